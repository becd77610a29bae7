/*
 * Shows a streamer's live-broadcast duration statistics for a date range passed in by the starting
 * intent. initIntent reads the two yyyy-MM-dd strings into fields, initView binds the text views
 * and builds the range heading from those fields, and initEvent fires one network request whose
 * result fills in the PC and mobile totals. initView relies on initIntent having already filled
 * the fields. The root layout is hidden in initView and shown only once the response has been
 * applied, so the screen never shows empty placeholders; if no result arrives it stays hidden.
 */
package com.welvidor.natives.ivp;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import api2.RequestParams;

import app.api.LiveApi;

import app.core.Logger2;

import app.network2.ErrorHandlingObserver;

import app.util2.DateUtil;

import base.BaseActivity;

import com.welvidor.natives.ivp.common.bean.LiveDurationResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import http.RtHttpClient;

import java.util.Date;
import java.util.HashMap;

public class IvpLiveDurationActivity extends BaseActivity {

    /**
     * Raw yyyy-MM-dd text from the intent, kept as a string because it is both shown in the
     * heading and sent unchanged as a request parameter.
     */
    private String startDate;

    private String endDate;

    private LinearLayout rootLayout;

    private TextView pcDuration;

    private TextView pcDurationEffectiveDays;

    private TextView mobileDuration;

    private TextView mobileDurationEffective;

    private TextView mobileDayEffective;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile_live_manager_duration;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
    }

    @Override
    public void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        // Hidden until onNext has filled every statistic view and makes it visible again.
        rootLayout.setVisibility(View.INVISIBLE);
        TextView timeHint = (TextView) findViewById(R.id.tv_time_hint);
        pcDuration = (TextView) findViewById(R.id.tv_pc_duration);
        pcDurationEffectiveDays = (TextView) findViewById(R.id.tv_pc_duration_effective_days);
        mobileDuration = (TextView) findViewById(R.id.tv_mobile_duration);
        mobileDurationEffective = (TextView) findViewById(R.id.tv_mobile_duration_effective);
        mobileDayEffective = (TextView) findViewById(R.id.tv_mobile_day_effective);

        // The strings are parsed only to compare the two days; these locals shadow the string
        // fields, which is why the heading below reads this.startDate.
        Date startDate = DateUtil.parseDate(this.startDate, "yyyy-MM-dd");
        Date endDate = DateUtil.parseDate(this.endDate, "yyyy-MM-dd");
        long startTime = startDate.getTime();
        long endTime = endDate.getTime();
        // When both extras name the same day, the heading shows that single date in the hint
        // colour instead of the from–to template.
        if (startTime == endTime) {
            timeHint.setText(this.startDate);
            timeHint.setTextColor(getResources().getColor(R.color.imi_live_duration_hint));
        } else {
            // The template takes the start and then the end string and may contain markup, hence
            // Html.fromHtml.
            timeHint.setText(
                    Html.fromHtml(getString(R.string.imi_profile_live_manager_duration_hint, this.startDate, this.endDate)));
        }
    }

    @Override
    public void initEvent() {
        loadLiveDuration();
    }

    private void loadLiveDuration() {
        // The range is sent exactly as received from the intent, together with the current user's
        // id.
        HashMap<String, Object> params = RequestParams.liveDurationParams(getUid(), startDate, endDate);
        // Loading shows on subscribe and hides when the stream terminates; bindUntilEvent(DESTROY)
        // disposes the request when the activity is destroyed, so the callback doesn't reach views
        // of a dead screen.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchSeatOrder(params, 2334)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<LiveDurationResponse>() {
                    @Override
                    public void onNext(LiveDurationResponse value) {
                        Logger2.debug(value.toString());
                        // PC and mobile totals share one hour/minute template; only the mobile
                        // side adds an effective-time line besides effective days.
                        pcDuration.setText(Html.fromHtml(
                                getString(R.string.imi_profile_live_manager_duration_all, value.getPcAllTimeHour(),
                                        value.getPcAllTimeMinute())));
                        pcDurationEffectiveDays.setText(Html.fromHtml(
                                getString(R.string.imi_profile_live_manager_duration_effective_days,
                                        value.getPcValidDay())));
                        mobileDuration.setText(Html.fromHtml(
                                getString(R.string.imi_profile_live_manager_duration_all, value.getMAllTimeHour(),
                                        value.getMAllTimeMinute())));
                        mobileDurationEffective.setText(Html.fromHtml(
                                getString(R.string.imi_profile_live_manager_duration_effective_mobile_live,
                                        value.getMValiedTimeHour(),
                                        value.getMValiedTimeMinute())));
                        mobileDayEffective.setText(Html.fromHtml(
                                getString(R.string.imi_profile_live_manager_duration_effective_days,
                                        value.getMValidDay())));
                        // Revealed only after all five views have been set, so a partial result is
                        // never visible.
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
