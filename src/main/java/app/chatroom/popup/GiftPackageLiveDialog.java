/*
 * Runs the same claim flow as GiftPackageDialog, but with the live room layout and
 * GiftPackageAdapter2. Items show in a five-column grid. The user's rich level is checked against
 * the package type to grey the claim button at build time and to block a claim with a toast when
 * tapped. A passing claim sends a Message through MessageGiftListener before dismissing.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.core.ToastUtil;

import adapter.GiftPackageAdapter2;

import app.util2.LevelFormatter;

import chat.callback.MessageGiftListener;

/**
 * 礼包弹框
 */
public class GiftPackageLiveDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "GiftPackageDialog";
    public Context context;

    public MessageGiftListener messageSender;

    public ArrayList<GiftItemInfo> gifts;

    /**
     * index travels as arg1 in the claim message for regular packages; packageType selects both
     * the level rule and the message.
     */
    public int index;
    public int packageType;

    public GiftPackageLiveDialog(
            Context context,
            ArrayList<GiftItemInfo> gifts,
            int index, int packageType,
            MessageGiftListener msgSender) {
        super(context, R.style.imi_GiftStarDialog);

        this.context = context;
        this.index = index;
        this.packageType = packageType;
        this.gifts = gifts;
        messageSender = msgSender;
    }

    /**
     * True means blocked: types 1001, 1002 and 1003 need rich level 7, 9 and 11, and 100099 needs
     * 6; other types always pass. With isToast false nothing is shown; for example, type 1003 at
     * level 10 just returns true.
     */
    private boolean checkLevelLimit(boolean isToast) {
        int roomLevel = UserSession.getUser().getRichLevel();
        if (packageType == 1001 && roomLevel < 7) {
            if (isToast) {
                ToastUtil.showRes(R.string.imi_toast_giftpackage_limit_7);
            }
            return true;
        }
        if (packageType == 1002 && roomLevel < 9) {
            if (isToast) {
                ToastUtil.showRes(R.string.imi_toast_giftpackage_limit_9);
            }
            return true;
        }
        if (packageType == 1003 && roomLevel < 11) {
            if (isToast) {
                ToastUtil.showRes(R.string.imi_toast_giftpackage_limit_11);
            }
            return true;
        }
        if (packageType == 100099 && roomLevel < 6) {
            if (isToast) {
                String text = context.getString(R.string.imi_loot_gift_receive_not_reachable,
                        LevelFormatter.formatRichLevel(6));
                ToastUtil.showText(text);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The level check runs again on each tap rather than relying on the grey state set in
        // onCreate.
        if (id == R.id.btn_getgifts) {
            if (checkLevelLimit(true)) {
                return; // 不满足升级条件，不允许领取礼包
            }
            // Type 100099 sends what 1028 alone; all other types send 1031 with the index. The
            // dialog closes only after a message is sent.
            if (packageType == 100099) {
                Message msg = new Message();
                msg.what = 1028;
                messageSender.onSendMsg(msg);
            } else {
                Message msg = new Message();
                msg.what = 1031;
                msg.arg1 = index;
                messageSender.onSendMsg(msg);
            }
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_live_gift_package);

        // Five items per row, with the adapter built over the same list the dialog holds.
        GiftPackageAdapter2 adapter = new GiftPackageAdapter2(context, gifts);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
        recycler.setHasFixedSize(false);
        recycler.setAdapter(adapter);

        Button button = (Button) findViewById(R.id.btn_getgifts);
        button.setOnClickListener(this);
        if (checkLevelLimit(false)) {
            button.setBackgroundResource(R.drawable.ivp_common_giftpackage_get_gray);
            button.setTextColor(0xFFA8A8A8);
        }

        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this);
    }
}
