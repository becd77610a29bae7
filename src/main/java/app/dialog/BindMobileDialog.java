/*
 * Shows a hint dialog whose bind action routes to the bind-mobile screen through ARouter and whose
 * close action only dismisses; the one-argument constructor applies the imi_dialog style.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvidor.natives.ivp.sdk.R;

import com.alibaba.android.arouter.launcher.ARouter;

public class BindMobileDialog extends Dialog implements View.OnClickListener {
    public BindMobileDialog(@NonNull Context context) {
        this(context, R.style.imi_dialog);
    }

    public BindMobileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind) {
            // The route path must match a destination registered with ARouter; the dialog is
            // dismissed right after navigation starts.
            ARouter.getInstance().build("/app/activity/bind_mobile").navigation();
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_mobile_hint);
        findViewById(R.id.tv_bind).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }
}
