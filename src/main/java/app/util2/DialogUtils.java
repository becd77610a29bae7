/*
 * Builds and shows ready-made alert dialogs and sizes dialog windows. Most show methods create a
 * LiveAlertDialog through its Builder, show it at once and return it so the caller can dismiss it
 * later. They use the shared tip title unless a title is passed or left out. showOkDialog and
 * showTeenagerModeDialog return nothing; the teenager-mode dialog inflates its own layout into an
 * androidx AlertDialog and themes it for portrait or landscape. setDialogSize and
 * setDefaultDialogSize resize any dialog's window, converting dp to pixels with
 * CommonData.screenDensity.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import app.dialog.LiveAlertDialog;

/**
 * 自定义Dialog工具类，提高弹框的自定义
 *
 */

public class DialogUtils {

    /**
     * 自定义Dialog尺寸，使用默认值
     */
    public static void setDefaultDialogSize(Dialog dialog) {
        // Fixed default of 340 by 420 dp; at a density of 2.0 this becomes 680 by 840 pixels.
        setDialogSize(dialog, 340, 420);
    }

    /**
     * 自定义Dialog尺寸
     *
     * @param width  dp
     * @param height dp
     */
    public static void setDialogSize(Dialog dialog, int width, int height) {
        // When the dialog has no window, the size is left unchanged and no error is raised.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The cast to int truncates, so 341 dp at density 1.5 gives 511 pixels, not 512.
            lp.width = (int) (width * CommonData.screenDensity);
            lp.height = (int) (height * CommonData.screenDensity);
            // The changed attributes only reach the window once they are written back with
            // setAttributes.
            window.setAttributes(lp);
        }
    }

    /**
     * 显示两个按钮的提示弹框
     */
    public static Dialog showTwoButtonDialog(Context context, int message,
                                             int positive, int negative, DialogInterface.OnClickListener listener) {
        // Message and button labels are string resource ids. The negative button gets a null
        // listener, so listener only runs for the positive button.
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null).create();
        // Shown before returning, so the caller always gets a dialog that is already visible.
        dialog.show();
        return dialog;
    }

    /**
     * 显示一个按钮的提示弹框
     */
    public static Dialog showMessageDialog(Context context, int message,
                                           int positive, DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip).setMessage(message)
                .setPositiveButton(positive, listener).create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示两个按钮的提示弹框
     */
    public static Dialog showCharSequenceDialog(Context context, CharSequence message,
                                                int positive, int negative,
                                                DialogInterface.OnClickListener listener) {
        // Same as showTwoButtonDialog, but the message is a CharSequence instead of a resource id,
        // so styled text can be passed.
        Dialog dialog = new LiveAlertDialog.Builder(context).setTitle(R.string.imi_const_tip_tip)
                .setMessage(message).setPositiveButton(positive, listener)
                .setNegativeButton(negative, null).create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示一个按钮的提示弹框
     */
    public static Dialog showStringDialog(Context context, String message,
                                          int positive, DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip).setMessage(message)
                .setPositiveButton(positive, listener).create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示一个按钮的提示弹框，传入标题
     */
    public static Dialog showTitledDialog(Context context, String title,
                                          String message, int positive) {
        // The only helper here with a caller-supplied title; its single button has a null
        // listener.
        Dialog dialog = new LiveAlertDialog.Builder(context).setTitle(title)
                .setMessage(message).setPositiveButton(positive, null).create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示一个按钮的提示弹框
     */
    public static void showOkDialog(Context context, String message) {
        // The dialog is not returned, so the caller cannot dismiss it in code.
        new LiveAlertDialog.Builder(context).setTitle(R.string.imi_const_tip_tip)
                .setMessage(message).setPositiveButton(R.string.imi_common_button_ok, null)
                .create().show();
    }

    /**
     * 显示一个按钮的提示弹框
     *
     * @return 返回弹框的实例
     */
    public static Dialog showNonCancelableDialog(Context context, int message,
                                                 int positive, DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip).setMessage(message)
                .setPositiveButton(positive, listener).create();

        dialog.show();
        // Called after show(). Only touches outside the window are stopped from cancelling the
        // dialog; setCancelable is not changed here.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * 自定义Dialog，不显示标题
     */
    public static Dialog showNoTitleDialog(Context context, String message, int positive, DialogInterface.OnClickListener listener) {
        // Unlike the other helpers, setTitle is not called.
        Dialog dialog = new LiveAlertDialog.Builder(context).setMessage(message).setPositiveButton(positive, listener).create();
        dialog.show();
        return dialog;
    }

    /**
     * 少儿模式弹出窗口
     */
    public static void showTeenagerModeDialog(Context context, boolean isPortrait) {
        // Uses the androidx AlertDialog rather than LiveAlertDialog, and all content comes from
        // the inflated dialog_teenager layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.dialog_teenager, null);
        ImageView iv_dialog_teenager_bg = (ImageView) dialogView.findViewById(R.id.iv_dialog_teenager_bg);
        ImageView iv_dialog_teenager_icon = (ImageView) dialogView.findViewById(R.id.iv_dialog_teenager_icon);
        TextView tv_dialog_teenager_open = (TextView) dialogView.findViewById(R.id.tv_dialog_teenager_open);
        TextView tv_dialog_teenager_tip = (TextView) dialogView.findViewById(R.id.tv_dialog_teenager_tip);
        TextView tv_dialog_teenager_cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_teenager_cancel);
        TextView tv_dialog_teenager_nav = (TextView) dialogView.findViewById(R.id.tv_dialog_teenager_nav);

        // Portrait gets the live_dark background, the black icon drawable and white text.
        // Landscape gets a white background, the open icon and black text.
        if (isPortrait) {
            iv_dialog_teenager_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.live_dark));
            iv_dialog_teenager_icon.setBackgroundResource(R.drawable.teenager_mode_black);
            tv_dialog_teenager_tip.setTextColor(Color.WHITE);
            tv_dialog_teenager_open.setTextColor(Color.WHITE);
            tv_dialog_teenager_cancel.setTextColor(Color.WHITE);
            tv_dialog_teenager_nav.setTextColor(Color.WHITE);
        } else {
            iv_dialog_teenager_bg.setBackgroundColor(Color.WHITE);
            iv_dialog_teenager_icon.setBackgroundResource(R.drawable.teenager_mode_open);
            tv_dialog_teenager_tip.setTextColor(Color.BLACK);
            tv_dialog_teenager_open.setTextColor(Color.BLACK);
            tv_dialog_teenager_cancel.setTextColor(Color.BLACK);
            tv_dialog_teenager_nav.setTextColor(Color.BLACK);
        }


        AlertDialog dialog = builder.setView(dialogView).create();

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show around
            // the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Listeners are attached after create() because the lambdas capture the created dialog.
        tv_dialog_teenager_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_dialog_teenager_nav.setOnClickListener(v -> {
            dialog.dismiss();
            // Dismisses first, then calls RoomNavigator.openTeenagerPassword(true).
            RoomNavigator.openTeenagerPassword(true);
        });

        dialog.show();
    }
}
