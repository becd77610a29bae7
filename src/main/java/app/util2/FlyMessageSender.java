/*
 * Sends a room fly message taken from an input field, first showing a confirmation dialog until
 * the user ticks its don't-show-again box. The opt-out is kept as a boolean in a SharedPreferences
 * file named after RoomLayoutInitActivity. sendFromInput reads it and the dialog's OK button
 * writes it. Both paths end in one API request, and its amount or its charge error is passed to
 * the EventBusAware listener.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.api.ShowApi;
import app.util.UserSession;
import api2.RequestParams;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import http.RtHttpClient;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import app.listener.EventBusAware;

/**
 * Handles fly (broadcast) message sending logic for the room.
 *
 * <p>Manages the tips dialog, input validation, and API call.
 */
public class FlyMessageSender {

    /**
     * Receives the amount from a successful send and the charge prompt when the request fails with
     * code 10431.
     */
    public EventBusAware listener;
    public boolean enabled;

    public FlyMessageSender(EventBusAware callback, boolean enabled) {
        this.listener = callback;
        this.enabled = enabled;
    }

    /**
     * Send message from input EditText. Shows the tip dialog unless the user opted out of it.
     */
    public void sendFromInput(Context context, EditText inputEdit, String cid) {
        String chatMsg = inputEdit.getText().toString();
        SharedPreferences pref = context.getSharedPreferences(
                RoomLayoutInitActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        // The key defaults to false, so the dialog shows until OK is pressed with the box ticked.
        // The input is cleared before the dialog even when the text is empty, and the empty check
        // happens on OK.
        if (!pref.getBoolean(SHOW_TIPS_PREF_KEY, false)) {
            inputEdit.setText("");
            showFlyTipsDialog(context, chatMsg, pref, cid);
        } else {
            if (!TextUtils.isEmpty(chatMsg)) {
                inputEdit.setText("");
                sendFlyMessage(chatMsg, cid);
            } else {
                // With the dialog skipped, empty text is rejected here and the input is left as it
                // is.
                ToastUtil.show(R.string.imi_const_tip_fly_msg_notempty);
            }
        }
    }

    /**
     * Send fly message via API.
     */
    private void sendFlyMessage(String message, String cid) {
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.buildFlyMessageParams(
                        UserSession.getUidOrDefault(), UserSession.getUser().getNickName(),
                        0, "", message, cid),
                        1098))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject obj) {
                        // optLong yields 0 when the response has no amount field.
                        listener.flyTextupdateGiftGoldBean(obj.optLong("amount"));
                    }

                    @Override
                    public void onResultError(ApiException appException) {
                        // This error code is handled by asking the listener to show the charge
                        // flow for the room. Every other error goes to the default handling.
                        if (appException.getCode() == 10431) {
                            listener.flyTextshowCharge(cid);
                            return;
                        }
                        super.onResultError(appException);
                    }
                });
    }

    /**
     * Show tip dialog for fly messages.
     */
    private void showFlyTipsDialog(Context context, String message,
                                   SharedPreferences pref, String cid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_fly_msg, null);
        CheckBox checkBox = view.findViewById(R.id.dont_show_again_ckb);
        TextView msgContentTv = view.findViewById(R.id.msg_content_tv);
        AlertDialog dialog = builder.setView(view).create();
        Window dialogWin = dialog.getWindow();
        if (dialogWin != null) {
            dialogWin.setBackgroundDrawableResource(android.R.color.transparent);
        }
        view.findViewById(R.id.dlg_ok_btn).setOnClickListener(v -> {
            // commit writes synchronously. Storing the checkbox state means that pressing OK
            // without ticking it keeps the dialog appearing next time.
            pref.edit().putBoolean(SHOW_TIPS_PREF_KEY, checkBox.isChecked()).commit();
            if (!TextUtils.isEmpty(message)) {
                sendFlyMessage(message, cid);
            } else {
                ToastUtil.show(context.getString(R.string.imi_const_tip_fly_msg_notempty));
            }
            dialog.dismiss();
        });
        // Cancel neither sends nor changes the preference.
        view.findViewById(R.id.dlg_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * A stored value of true means the tips dialog is skipped.
     */
    public static final String SHOW_TIPS_PREF_KEY = "fly_msg_show_tips";
}
