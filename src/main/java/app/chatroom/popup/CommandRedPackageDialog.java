/*
 * Shows a red-package command string with a get button and a close button. Get calls the optional
 * GetListener and then dismisses; close only dismisses. The command and the listener are set at
 * construction and bound to the views once the content view exists.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

public class CommandRedPackageDialog extends Dialog implements View.OnClickListener {
    public String command;
    public GetListener callback;

    public CommandRedPackageDialog(Context context, String command, GetListener callback) {
        super(context, R.style.imi_GiftStarDialog);
        this.command = command;
        this.callback = callback;
    }

    /**
     * Must run after setContentView, because the lookups below resolve against the inflated
     * layout. The window size is scaled from fixed dp by CommonData.screenDensity; for example,
     * density 3 gives 720 by 951 pixels.
     */
    private void bindViews() {
        TextView title = (TextView) findViewById(R.id.tv_command);
        title.setText(command);
        findViewById(R.id.btn_get).setOnClickListener(this);
        findViewById(R.id.imgbtn_close).setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (240 * CommonData.screenDensity);
        params.height = (int) (317 * CommonData.screenDensity);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_get) {
            if (callback != null) {
                callback.onGetClick();
            }
            dismiss();
        } else if (i == R.id.imgbtn_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_command_redpackage);
        bindViews();
    }

    public interface GetListener {
        void onGetClick();
    }
}
