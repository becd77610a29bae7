/*
 * Builds a dialog with a message, a confirm button and an optional cancel button from settings
 * gathered on Builder, whose setters each return the builder for chaining. create inflates the
 * layout and fills in the texts. It wires each button to call its listener, if one is set, with
 * the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, then dismiss the dialog. The theme is
 * R.style.imi_dialog unless setTheme is called before create.
 */
package app.roller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.welvidor.natives.ivp.sdk.R;

public class RollerDialog extends Dialog {

    public RollerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public int themeResId;
        public Context context;
        public boolean cancelable;
        public String message;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean canceledOnTouchOutside;

        /**
         * Keeps the context that create uses to inflate the layout and that the resource-id
         * setters use to resolve text.
         */
        public Builder(Context context) {
            this.context = context;
            themeResId = R.style.imi_dialog;
        }

        /**
         * Reads the builder fields at call time, so every setter must run before this; each call
         * builds a new dialog.
         */
        public RollerDialog create() {
            RollerDialog dialog = new RollerDialog(context, themeResId);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_roller, null);
            dialog.addContentView(view, new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_roller_content);
            Button btnConfirm = (Button) view.findViewById(R.id.btn_dialog_roller_confirm);
            Button btnCancel = (Button) view.findViewById(R.id.btn_dialog_roller_cancel);
            View line = view.findViewById(R.id.line_dialog_roller_vertical);
            // Without positiveText, the confirm button keeps its text from the layout.
            if (positiveText != null) btnConfirm.setText(positiveText);
            ((Button) view.findViewById(R.id.btn_dialog_roller_confirm)).setOnClickListener((View v) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, BUTTON_POSITIVE);
                }
                dialog.dismiss();
            });
            // canceledOnTouchOutside first sets whether the cancel button and divider show; a
            // non-null negativeText then shows them anyway, so negative text alone is enough to
            // show cancel.
            if (canceledOnTouchOutside) {
                line.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                line.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(negativeText);
            }
            ((Button) view.findViewById(R.id.btn_dialog_roller_cancel)).setOnClickListener((View v) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                }
                dialog.dismiss();
            });
            // A null message leaves the layout's own text in place.
            if (message != null) tv.setText(message);
            dialog.setContentView(view);
            // Back-key cancelling follows the builder flag, which defaults to false.
            dialog.setCancelable(cancelable);
            // Outside touches always cancel here; the canceledOnTouchOutside field only decides
            // whether the cancel button shows.
            dialog.setCanceledOnTouchOutside(true);


            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * getText returns a CharSequence that is cast to String, so the resource is expected to
         * hold plain, unstyled text.
         */
        public Builder setMessage(int resId) {
            message = (String) context.getText(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets only the text; a click then just dismisses unless negativeListener was set by
         * another call.
         */
        public Builder setNegativeButton(int resId) {
            negativeText = (String) context.getText(resId);
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener onClickListener) {
            negativeText = (String) context.getText(resId);
            negativeListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
            negativeText = text;
            negativeListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener onClickListener) {
            positiveText = (String) context.getText(resId);
            positiveListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            positiveText = text;
            positiveListener = onClickListener;
            return this;
        }

        /**
         * Takes effect only if called before create, which passes themeResId to the dialog
         * constructor.
         */
        public Builder setTheme(@StyleRes int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * Despite the name, create uses this only to decide whether the cancel button and divider
         * are shown.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }

}
