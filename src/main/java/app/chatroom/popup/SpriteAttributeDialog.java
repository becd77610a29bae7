/*
 * Offers four choices for a sprite and submits the tapped one to the server together with the
 * sprite id. Each button maps to a fixed choice id constant, and the dialog closes when the
 * response arrives, after showing its message.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import http.RtHttpClient;

import org.json.JSONObject;

import app.api.ShowApi;

import app.core.ToastUtil;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

public class SpriteAttributeDialog extends Dialog implements View.OnClickListener {

    /**
     * These four consecutive values are what is sent as the choice; the other number passed to
     * fetchShowDetail is a separate argument.
     */
    public static final int choiceAId = 1944;
    public static final int choiceBId = 1945;
    public static final int choiceCId = 1946;
    public static final int choiceDId = 1947;
    public String spriteId;
    public Context context;

    public SpriteAttributeDialog(Context context, String spriteId) {
        super(context, R.style.imi_GiftStarDialog);
        this.context = context;
        this.spriteId = spriteId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_chatroom_set_sprite_attributes);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_choice_a).setOnClickListener(this);
        findViewById(R.id.btn_choice_b).setOnClickListener(this);
        findViewById(R.id.btn_choice_c).setOnClickListener(this);
        findViewById(R.id.btn_choice_d).setOnClickListener(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixed 342 by 275 base size, scaled by CommonData.gifScale.
        lp.width = (int) (342 * CommonData.gifScale);
        lp.height = (int) (275 * CommonData.gifScale);
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view does nothing.
        int id = v.getId();
        if (id == R.id.btn_choice_a) {
            submitChoice(choiceAId);
        } else if (id == R.id.btn_choice_b) {
            submitChoice(choiceBId);
        } else if (id == R.id.btn_choice_c) {
            submitChoice(choiceCId);
        } else if (id == R.id.btn_choice_d) {
            submitChoice(choiceDId);
        }
    }

    /**
     * Every tap starts a new request, and the dialog stays open until one of them reaches onNext.
     */
    private void submitChoice(int choice) {
        RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(RequestParams.spriteAttributeParams(spriteId, choice), 2364))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        // The response message is shown whatever the outcome; optString gives an
                        // empty string when the field is absent.
                        ToastUtil.showText(context, object.optString("message"));
                        SpriteAttributeDialog.this.dismiss();
                    }
                });
    }

}
