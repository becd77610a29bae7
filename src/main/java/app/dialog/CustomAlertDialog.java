/*
 * Builds an alert dialog from a fixed layout with a title, a message area and up to two buttons.
 * Callers set fields through the chained Builder setters and then call create, which inflates the
 * layout, applies each option in turn and returns the dialog without showing it. Buttons with no
 * text are hidden, and each shown button runs its listener and then dismisses. The message area
 * shows a string, a span or a custom view, in that order of precedence.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

/**
 * Adds no behavior of its own; everything it shows is set up by Builder.create.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects options in public fields and applies nothing until create, so setter order matters
     * only where two setters share a field.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public SpanUtils messageSpan;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable;
        public int themeResId;
        public View contentView;
        public boolean hideTitle;

        /**
         * A button from outside the layout; create gives it a click handler that calls
         * positiveListener but does not dismiss the dialog.
         */
        public Button singleButton;

        /**
         * Zero means the layout's own gravity is kept.
         */
        public int messageGravity;
        /**
         * A Boolean so that null can mean not set.
         */
        public Boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new dialog from the current field values.
         */
        public CustomAlertDialog create() {
            // instantiate the dialog with the custom Theme
            final CustomAlertDialog dialog;
            // A theme id of 0 means none was given, so the imi_dialog style is used.
            if (themeResId != 0) {
                dialog = new CustomAlertDialog(context, themeResId);
            } else {
                dialog = new CustomAlertDialog(context, R.style.imi_dialog);
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.ivp_common_custom_alertdialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // An empty or null title leaves the layout's own title text in place.
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            // 判断是否设置标题
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // 判断是否隐藏标题
            if (hideTitle) {
                // Also removes the background of the dialog container, not just the title.
                layout.findViewById(R.id.ll_custom_dialog).setBackgroundResource(0);
                tvTitle.setVisibility(View.GONE);
            }
            // set the positive button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.btn_positiveButton))
                        .setText(positiveText);
                // The listener is optional; the dialog is dismissed after it runs, so a listener
                // cannot keep the dialog open.
                layout.findViewById(R.id.btn_positiveButton)
                        .setOnClickListener(v -> {
                            if (positiveListener != null) {
                                positiveListener.onClick(dialog,
                                        android.content.DialogInterface.BUTTON_POSITIVE);
                            }
                            dialog.dismiss();
                        });
            } else {
                // if no confirm button just set the visibility to Gone
                layout.findViewById(R.id.btn_positiveButton).setVisibility(
                        View.GONE);
            }
            // set the negative button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.btn_negativeButton))
                        .setText(negativeText);
                // Same as the positive button: the listener gets BUTTON_NEGATIVE, then the dialog
                // is dismissed.
                layout.findViewById(R.id.btn_negativeButton)
                        .setOnClickListener(v -> {
                            if (negativeListener != null) {
                                negativeListener.onClick(dialog,
                                        android.content.DialogInterface.BUTTON_NEGATIVE);
                            }
                            dialog.dismiss();
                        });
            } else {
                // if no cancel button just set the visibility to Gone
                layout.findViewById(R.id.btn_negativeButton).setVisibility(
                        View.GONE);
            }

            // a single button gets a fixed-width button bar
            if (positiveText == null || negativeText == null) {
                // This runs when either button is missing, including when both are; the width is
                // 168 density units, so with a screen density of 2.0 the bar is 336 pixels wide.
                layout.findViewById(R.id.ll_btn).getLayoutParams().width
                        = (int) (CommonData.screenDensity * 168f);
            }

            if (singleButton != null) {
                // setSingleButton and setPositiveButton both write positiveListener, so whichever
                // is called last decides what both buttons run.
                singleButton.setOnClickListener(v -> {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // set the content message
            TextView tvMessage = layout.findViewById(R.id.tv_message);
            if (messageGravity != 0) {
                tvMessage.setGravity(messageGravity);
            }

            // A non-null message wins even if messageSpan or contentView is set; contentView is
            // used only when both are null, and then it replaces all children of ll_content.
            if (message != null) {
                tvMessage.setText(message);
            } else {
                if (messageSpan != null) {
                    tvMessage.setText(messageSpan.create());
                } else if (contentView != null) {
                    // if no message set
                    // add the contentView to the dialog body
                    ((LinearLayout) layout.findViewById(R.id.ll_content))
                            .removeAllViews();
                    ((LinearLayout) layout.findViewById(R.id.ll_content))
                            .addView(contentView,
                                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            // The inflated layout was already attached with addContentView above; this call sets
            // it again as the whole content.
            dialog.setContentView(layout);
            // cancelable defaults to false, so unless setCancelable(true) or an explicit
            // setCanceledOnTouchOutside is called, back and outside taps do not close the dialog.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // An explicit setCanceledOnTouchOutside wins over the value that cancelable gives.
            if (canceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            return dialog;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        /**
         * Resource ids are resolved right away with the Builder's context and cast to String.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessageSpan(SpanUtils messageSpan) {
            this.messageSpan = messageSpan;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int postiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(postiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * The button is not added to the layout; it only receives a click handler in create.
         */
        public Builder setSingleButton(Button button, DialogInterface.OnClickListener listener) {
            this.singleButton = button;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String postiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = postiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setStyle(@StyleRes int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
