package bind;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.smallmike.weimai.R;

/**
 * Shown after a mobile number is bound: tells the user the new-user prize is ready and hands the
 * "receive" tap to the listener, which claims the prize and dismisses the dialog.
 */
public class BindDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnConfirmListener listener;

    public BindDialog(Context context, int themeResId, OnConfirmListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind);
        setCancelable(false);
        findViewById(R.id.btn_dialog_bind_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
