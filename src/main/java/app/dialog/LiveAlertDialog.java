/*
 * Builds a message dialog with up to two buttons from a fixed layout. The Builder collects texts,
 * listeners, theme and flags through chained setters. create inflates the layout, wires whichever
 * buttons have text, hides the rest, applies gravity and message, and sets the cancel flags. Each
 * built-in button calls its listener with the dialog and the matching button constant, then
 * dismisses; a caller's own single button reuses the positive listener without dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.welvidor.natives.ivp.sdk.R;

public class LiveAlertDialog extends Dialog {

    public LiveAlertDialog(Context context) {
        super(context);
    }

    public LiveAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Needs the content set by create, since it looks up tv_message within the dialog.
     */
    public void setMessage(CharSequence message) {
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }

    /**
     * Builder class for creating AlertDialog objects.
     */
    public static class Builder {
        public Context context;
        public String title;
        public CharSequence message;
        public String positiveText;
        public String negativeText;
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;
        public boolean cancelable;
        public View customView;
        /**
         * -1 keeps the layout's own gravity; any other value is applied to the message view.
         */
        public int gravity = -1;//default detect this value in set text
        public boolean canceledOnTouchOutside = true;
        /**
         * A caller's own button, which create wires to the positive listener.
         */
        public Button singleButton;
        /**
         * 0 makes create use the imi_dialog style.
         */
        public int themeRes;

        public Builder(Context context) {
            this.context = context;
        }

        public LiveAlertDialog create() {
            final LiveAlertDialog dialog;
            if (themeRes != 0) {
                dialog = new LiveAlertDialog(context, themeRes);
            } else {
                dialog = new LiveAlertDialog(context, R.style.imi_dialog);
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the layout params are supplied when it is added.
            View content = inflater.inflate(R.layout.live_alert_dialog, null);
            dialog.addContentView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null text hides the button, while an empty string still shows it.
            if (positiveText != null) {
                ((Button) content.findViewById(R.id.btn_positiveButton)).setText(positiveText);
                content.findViewById(R.id.btn_positiveButton).setOnClickListener(
                        v -> {
                            // The listener may be null; the dialog is dismissed after it runs
                            // either way.
                            if (positiveListener != null) {
                                positiveListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                            dialog.dismiss();
                        });
            } else {
                content.findViewById(R.id.btn_positiveButton).setVisibility(View.GONE);
            }

            if (negativeText != null) {
                ((Button) content.findViewById(R.id.btn_negativeButton)).setText(negativeText);
                content.findViewById(R.id.btn_negativeButton).setOnClickListener(
                        v -> {
                            if (negativeListener != null) {
                                negativeListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                            dialog.dismiss();
                        });
            } else {
                content.findViewById(R.id.btn_negativeButton).setVisibility(View.GONE);
            }


            // The divider between the buttons stays visible only when both texts are set.
            if (positiveText == null || negativeText == null) {
                content.findViewById(R.id.line_live_dialog_buttons).setVisibility(View.GONE);
            }

            // This button calls the positive listener but doesn't dismiss the dialog.
            if (singleButton != null) {
                singleButton.setOnClickListener(v -> {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            TextView msgView = ((TextView) content.findViewById(R.id.tv_message));
            if (gravity != -1) {
                msgView.setGravity(gravity);
            }
            // A null message leaves whatever text the layout provides.
            if (message != null) {
                msgView.setText(message);
            }

            dialog.setContentView(content);
            dialog.setCancelable(cancelable);
            // Dialog turns cancelable back on when this is true, so with the default true the
            // dialog can still be cancelled after setCancelable(false) unless
            // setCanceledOnTouchOutside(false) is also called.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        /**
         * Set cancelable flag.
         */
        public Builder setCancelable(boolean flag) {
            this.cancelable = flag;
            return this;
        }

        /**
         * Set content custom view.
         */
        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int resId) {
            message = (String) context.getText(resId);
            return this;
        }

        /**
         * Set the Dialog message
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         */
        public Builder setNegativeButton(int resId, OnClickListener listener) {
            negativeText = (String) context.getText(resId);
            negativeListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         */
        public Builder setPositiveButton(int resId, OnClickListener listener) {
            positiveText = (String) context.getText(resId);
            positiveListener = listener;
            return this;
        }

        /**
         * Shares positiveListener with setPositiveButton, so whichever is called last sets the
         * listener for both.
         */
        public Builder setSingleButton(Button button, OnClickListener listener) {
            singleButton = button;
            positiveListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setThemeRes(@StyleRes int themeRes) {
            this.themeRes = themeRes;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setTitle(int resId) {
            this.title = (String) context.getText(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
