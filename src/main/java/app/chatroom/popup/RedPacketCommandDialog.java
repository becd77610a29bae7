/*
 * Lets the user pick a normal or a command red packet, and for the command type collects and
 * checks the text before handing it to the listener. The dialog opens on the choice layout;
 * choosing the command type swaps in the input layout. Send falls back to the hint when the box is
 * empty, rejects text under five characters or containing sensitive words, and otherwise calls
 * onSend and closes.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import app.core.ToastUtil;

import app.util2.EmojiUtil;

public class RedPacketCommandDialog extends Dialog implements View.OnClickListener {
    public LinearLayout chooseLayout;
    public LinearLayout commandLayout;
    public EditText inputEdit;
    public RedPacketCommandListener listener;
    public String hint;

    public RedPacketCommandDialog(Context context, String hint, RedPacketCommandListener listener) {
        super(context, R.style.imi_GiftStarDialog);
        this.listener = listener;
        // A null or empty hint is stored as an empty string.
        this.hint = TextUtils.isEmpty(hint) ? "" : hint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_room_send_redpackage_dialog);
        initViews();
    }

    private void initViews() {
        chooseLayout = findViewById(R.id.ll_choose);
        commandLayout = findViewById(R.id.ll_command);
        inputEdit = findViewById(R.id.et_msg);
        inputEdit.setHint(hint);

        findViewById(R.id.btn_type_normal).setOnClickListener(this);
        findViewById(R.id.btn_type_command).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.imgbtn_close).setOnClickListener(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (265 * CommonData.gifScale);
        lp.height = (int) (260 * CommonData.gifScale);
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Normal type tells the listener, if set, and closes the dialog.
        if (id == R.id.btn_type_normal) {
            if (listener != null) {
                listener.onTypeNormal();
            }
            dismiss();
        } else if (id == R.id.btn_type_command) {
            // Command type keeps the dialog open and replaces the choice buttons with the input
            // field.
            commandLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.GONE);
            inputEdit.requestFocus();

        } else if (id == R.id.btn_send) {
            // Empty input uses the hint as the command, trimmed the same way. Example: empty input
            // with hint "ab" gives length 2, so the too-short toast appears and the dialog stays
            // open.
            String content = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                content = inputEdit.getHint().toString().trim();
            }
            // The five-character minimum is checked before the sensitive-word count, and either
            // failure returns without closing.
            if (content.length() < 5) {
                ToastUtil.showRes(getContext(), R.string.imi_red_command_at_least_tip);
                return;
            } else if (EmojiUtil.countSensitiveWords(getContext().getResources(), content) > 0) {
                ToastUtil.showRes(getContext(), R.string.imi_red_command_sensitive_word_tip);
                return;
            }
            // Called without a null check, so a listener must be set for the send path.
            this.listener.onSend(content);
            dismiss();
        } else if (id == R.id.imgbtn_close) {
            dismiss();
        }
    }

    public boolean isChineseChar(char c) {
        // Both bounds are inclusive, so 0x4E00 and 0x9FA5 themselves return true.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public interface RedPacketCommandListener {
        void onTypeNormal();

        void onSend(String content);
    }
}
