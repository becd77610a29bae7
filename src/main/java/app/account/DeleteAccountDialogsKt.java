/*
 * Runs account deletion as a chain of dialogs. showDeleteAccountConfirm opens the countdown
 * confirm dialog, and its confirm opens DeleteAccountDialog. That dialog's confirm opens a
 * RecorderUtil dialog, which branches to either an invalid-account notice or a final confirmation.
 * Each step's listener opens the next, so the flow advances only when the user confirms. The final
 * confirm deletes the stored accounts of the current uid and calls navigateToLogin, which
 * AccountManagerAdapter also uses. The show* wrappers only delegate to the matching ...Dialog
 * methods.
 */
package app.account;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvidor.ivp.core.data.User;
import com.smallmike.weimai.R;

import base.CommonData;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import app.util.UserSession;
import app.util2.AccountDao;
import androidx.core.text.HtmlCompat;

public final class DeleteAccountDialogsKt {

    public static final void showFirstConfirm(final AppCompatActivity activity) {
        showFirstConfirmDialog(activity);
    }

    public static final void showSecondConfirm(final AppCompatActivity activity) {
        showSecondConfirmDialog(activity);
    }

    public static final void showFinalConfirm(final Context context) {
        showFinalConfirmDialog(context);
    }

    public static final void showInvalidAccount(final Context context) {
        showInvalidDialog(context);
    }

    public static final void navigateToLogin() {

        // Routes to the login screen with the "nav_account" flag and the given intent flags, and
        // clears login data through CommonData only after navigation has started.
        ARouter.getInstance().build("/login/activity/login")
                .withBoolean("nav_account", true).withFlags(268468224).navigation();
        CommonData.clearLoginData();
    }

    public static final void showDeleteAccountConfirm(@NotNull final AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        User user = UserSession.getUser();
        Intrinsics.checkNotNullExpressionValue(user, "UserDao.getUser()");
        String nickname = user.getNickName();
        int goodnum = user.getGoodnum();
        int userId = user.getUid();
        // goodnum replaces uid as the shown id whenever it is non-zero. For example, uid 1001 with
        // goodnum 888 shows 888, while goodnum 0 shows 1001.
        if (goodnum != 0) {
            userId = goodnum;
        }

        DeleteAccountConfirmDialog dialog = DeleteAccountConfirmDialog.Companion.newInstance(
                nickname,
                userId
        );

        dialog.setConfirmListener(new DeleteAccountConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming after the countdown moves on to the first of the DeleteAccountDialog
                // steps.
                showFirstConfirm(activity);
            }
        });

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        // The dialog is shown with a null tag, so it cannot be found later by tag.
        dialog.show(supportFragmentManager, null);
    }

    public static final void showFirstConfirmDialog(final AppCompatActivity activity) {
        final DeleteAccountDialog dialog = DeleteAccountDialog.companion.newInstance();
        dialog.setConfirmListener(new DeleteAccountDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showSecondConfirm(activity);
            }
        });

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        dialog.show(supportFragmentManager, null);
    }

    public static final void showSecondConfirmDialog(final AppCompatActivity activity) {
        RecorderUtil dialog = RecorderUtil.Companion.newInstance();
        // The RecorderUtil dialog reports one of two outcomes. An invalid account opens the
        // notice, and a final confirm opens the last confirmation.
        dialog.setRecorderListener(new RecorderUtil.RecorderListener() {
            @Override
            public void onInvalidAccount() {
                showInvalidAccount(activity);
            }

            @Override
            public void onFinalConfirm() {
                showFinalConfirm(activity);
            }
        });
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        dialog.show(supportFragmentManager, null);
    }

    public static final void showFinalConfirmDialog(Context context) {
        // The message embeds the session nickname from getNickName2 and is parsed as HTML below.
        String content = context.getString(R.string.delete_account_final_confirm_content,
                UserSession.getNickName2());
        Intrinsics.checkNotNullExpressionValue(content, "context.getString(R.stri…onfirm_content, nickname)");
        Spanned contentText = HtmlCompat.fromHtml(content, 63);
        Intrinsics.checkNotNullExpressionValue(contentText, "HtmlCompat.fromHtml(cont\u2026t.FROM_HTML_MODE_COMPACT)");
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_delete_account_final_confirm, null);
        Intrinsics.checkNotNullExpressionValue(contentView, "LayoutInflater.from(cont\u2026ount_final_confirm, null)");
        // setCancelable(false) stops back and outside taps from dismissing the dialog; the
        // btn_confirm handler below dismisses it.
        final AlertDialog dialog = (new AlertDialog.Builder(
                context)).setView(contentView).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(cont\u2026(false)\n        .create()");
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout's own background show.
            window.setBackgroundDrawableResource(com.welvidor.mock.R.color.imi_transparent);
        }

        TextView tvContent = (TextView) contentView.findViewById(R.id.final_confirm_content);
        Intrinsics.checkNotNullExpressionValue(tvContent, "tvContent");
        tvContent.setText(contentText);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog is dismissed first, then every stored account with the current uid is
                // deleted. The uid is read here, before navigateToLogin calls clearLoginData.
                dialog.dismiss();
                AccountDao.deleteAccountsByUserId(UserSession.getUidOrDefault());
                navigateToLogin();
            }
        });
        dialog.show();
    }

    public static final void showInvalidDialog(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_delete_account_invalid, null);
        // Unlike the final dialog, this one stays cancelable, and its button only dismisses it.
        final AlertDialog dialog = (new AlertDialog.Builder(context)).setView(contentView).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(cont\u2026w(view)\n        .create()");
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@Nullable View it) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
