/*
 * Shows the reported user's avatar, level icon and nickname with a list of reasons, and on confirm
 * sends a report request and closes once a result arrives. Only the nine-argument constructor
 * fills the user fields; the other two leave them at their defaults, which initViews then uses as
 * they are. The chosen reason is kept as a radio button id in selectedRadioId, and that button's
 * label is what gets sent.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.UserSession;

import com.welvidor.natives.ivp.sdk.R;

import java.util.HashMap;

import app.dalnelin.BitmapHelper;

import http.RtHttpClient;

import app.core.Logger2;
import app.core.ToastUtil;

import api2.RequestParams;

import app.util2.LevelFormatter;

import app.network2.ErrorHandlingObserver;

import app.api.ShowApi;

public class ReportDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "ReportDialog";
    public String reportedUserId;
    public int userId;
    public String nickname;//被举报者昵称
    public String avatarUrl;
    public int maleLevel;
    public int femaleLevel;
    public boolean isMale;
    public int selectedRadioId;
    public Context context;

    public ReportDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ReportDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ReportDialog(Context context, int themeResId, String reportedUserId, int userId, String nickname,
                        String avatarUrl, int maleLevel, int femaleLevel, boolean isMale) {
        super(context, themeResId);
        this.context = context;
        this.reportedUserId = reportedUserId;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.maleLevel = maleLevel;
        this.femaleLevel = femaleLevel;
        this.isMale = isMale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_room_report);
        initViews();
    }

    private void initViews() {
        ImageView ivAvatar = findViewById(R.id.iv_userinfo_avatar);
        BitmapHelper.loadUrl(context, ivAvatar, avatarUrl);

        TextView tvNick = findViewById(R.id.tv_nick);
        // isMale picks which level table and field are used; the other level field is ignored.
        if (isMale) {
            tvNick.setCompoundDrawablesWithIntrinsicBounds(LevelFormatter.getMaleLevelIcon(maleLevel), 0, 0, 0);
        } else {
            tvNick.setCompoundDrawablesWithIntrinsicBounds(LevelFormatter.getFemaleLevelIcon(femaleLevel), 0, 0, 0);
        }
        tvNick.setText(nickname);

        findViewById(R.id.iv_report_close).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        RadioGroup radioGroup = findViewById(R.id.radioGroup_report);
        // Records the last checked button so onClick can read its label.
        radioGroup.setOnCheckedChangeListener((group, radioButtonId) -> {
            selectedRadioId = radioButtonId;
            Logger2.debug(TAG, "radioButtonId =" + radioButtonId);
        });
        // The first reason is the default until the user checks another button.
        selectedRadioId = R.id.radioButton_1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_report_close || v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_ok) {
            // The reason sent is the visible label of the checked button, not its id.
            String reportReason = ((RadioButton) findViewById(selectedRadioId)).getText().toString();
            // The reporter's uid and nickname come from UserSession, alongside the reported user's
            // fields passed to the constructor.
            HashMap<String, Object> params = RequestParams.reportParams(userId, nickname,
                    UserSession.getUidOrDefault(), UserSession.getUser().getNickName(), reportedUserId, reportReason);
            RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(params, 2203))
                    .subscribe(new ErrorHandlingObserver() {
                        // The dialog closes only from onNext, so it stays open if no result is
                        // delivered.
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.show(R.string.imi_room_report_success);
                            ReportDialog.this.dismiss();
                        }
                    });
        }
    }

}
