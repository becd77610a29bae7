/*
 * Nickname editor that returns the saved name to the caller under the "nickname" extra. The field
 * is prefilled from the intent, fully selected, and limited to 20 by LengthLimitWatcher with a
 * live counter; long-press is disabled. The done menu item trims the text, rejects names under
 * four bytes, and asks for confirmation before posting the change (request 1008). On success the
 * date of the edit is stored per uid in preferences and the screen closes.
 */
package com.welvidor.natives.ivp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import api2.RequestParams;

import app.api.ShowApi;
import watcher.LengthLimitWatcher;
import app.dialog.CustomAlertDialog;
import app.network2.ErrorHandlingObserver;
import app.util2.PrefUtils;

import base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import http.RtHttpClient;

import org.json.JSONObject;

public class IvpEditNickActivity extends BaseActivity {

    public ClearEditText nickEdit;

    public String nickname;

    private void submitNickname() {
        HashMap<String, Object> params = RequestParams.updateNickParams(getUid(), nickname, 0);
        // The loading indicator shows on subscribe and hides on terminate, so it covers both
        // success and error.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 1008).doOnSubscribe(disposable -> showLoading()).doOnTerminate(() -> hideLoading())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onNext(JSONObject jsonObject) {
                Intent intentResult = new Intent();
                intentResult.putExtra("nickname", nickname);
                setResult(RESULT_OK, intentResult);
                // numberOfEdit holds the uid, so the key is "lastEditNick-" plus the uid, and the
                // value is today's date as yyyy-MM-dd.
                int numberOfEdit = getUid();
                Calendar calendar = Calendar.getInstance();
                String thisDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
                PrefUtils.putString("lastEditNick-" + numberOfEdit, thisDate);
                finish();
            }

        });
    }

    public void showEditConfirmDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(getString(R.string.imi_const_tip_tip))
                .setMessage(getString(R.string.imi_edit_nick_once_day))
                .setPositiveButton(R.string.imi_edit_nick_yes, (dialog, which) -> {
                    submitNickname();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.imi_edit_nick_no, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nickEdit = findViewById(R.id.et_nick);

        TextView textView = findViewById(R.id.tv_len);
        String nick = getIntent().getStringExtra("nickname");

        // Blocking long-press removes the copy and paste menu, so text can only be typed in.
        nickEdit.setLongClickable(false); // 禁止粘贴复制等功能
        LengthLimitWatcher textWatcher = new LengthLimitWatcher(nickEdit, null);
        textWatcher.setMaxLength(20);
        textWatcher.setCounterView(textView);
        nickEdit.addTextChangedListener(textWatcher);

        nickEdit.setText(nick);
        // Selecting the whole current name lets the first keystroke replace it.
        nickEdit.setSelection(0, nick.length());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_edit_nick;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveNick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no logged-in uid (zero or below), the screen closes on each resume.
        if (getUid() <= 0) {
            finish();
        }
    }

    public void saveNick() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any toast or dialog appears.
        inputMethodManager.hideSoftInputFromWindow(nickEdit.getWindowToken(), 0);
        nickname = nickEdit.getText().toString().trim();
        // Length is counted in bytes of the default charset, which is UTF-8 on Android. "abc" is 3
        // bytes and is rejected, while two CJK characters are 6 bytes and pass.
        if (nickname.getBytes().length < 4) {
            showToast(getString(R.string.imi_toast_edit_nick_length_min));
        } else {
            showEditConfirmDialog();
        }
    }
}
