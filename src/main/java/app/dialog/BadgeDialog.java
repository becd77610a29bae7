/*
 * Shows a badge's big image and its name, description and how-to-get text in a dialog. A caller
 * constructs it and then calls showBadge, which sets the layout and wires the two dismissing
 * buttons. It then loads the image from the badge id and fetches a badge list whose matching entry
 * fills the three text views. The id is kept as a string in userId and parsed to an int both for
 * the image URL and for the list match.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.LiveApi;
import api2.RequestParams;
import api2.UrlBuilder;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import http.RtHttpClient;

import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class BadgeDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the id given to showBadge; it must parse as a decimal int, or Integer.valueOf in
     * initViews throws NumberFormatException.
     */
    public String userId;
    public Context context;
    public TextView nameView;
    public TextView descView;
    public TextView getMethodView;

    public BadgeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Requests the whole list and fills the text views from each entry whose id equals carId. The
     * loop does not stop at a match, so with duplicate ids the last one wins, and with no match
     * the views keep their layout text.
     */
    private void loadBadgeInfo(final int carId) {
        RtHttpClient.getInstance().setObservable(LiveApi.fetchGiftCategory(
                RequestParams.userParams(UserSession.getUidOrDefault(), "0"), 2183)
        ).subscribe(new ErrorHandlingObserver<BadgeListResponse>() {
            @Override
            public void onNext(BadgeListResponse response) {
                List<BadgeListResponse.BadgeInfosBean> badgeInfos = response.getBadgeInfos();
                for (BadgeListResponse.BadgeInfosBean car : badgeInfos) {
                    if (car.getId() == carId) {
                        nameView.setText(car.getName());
                        descView.setText(car.getDesc());
                        getMethodView.setText(car.getGetMethod());
                    }
                }
            }
        });
    }

    private void initViews() {
        ImageView ivBadge = (ImageView) findViewById(R.id.iv_badge_avatar);
        String uri = UrlBuilder.getBadgePngBigUrl(Integer.valueOf(userId));
        BitmapHelper.loadUrl(context, ivBadge, uri);
        nameView = (TextView) findViewById(R.id.tv_badge_name);
        descView = (TextView) findViewById(R.id.tv_badge_desc);
        getMethodView = (TextView) findViewById(R.id.tv_badge_get);
        findViewById(R.id.iv_badge_close).setOnClickListener(this);
        findViewById(R.id.ib_badge_ok).setOnClickListener(this);
        // Runs last so the text views are already found when the response writes to them.
        loadBadgeInfo(Integer.valueOf(userId));
    }

    public void showBadge(String badgeId) {
        this.userId = badgeId;
        setContentView(R.layout.ivp_common_userinfo_badge);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_badge_close || v.getId() == R.id.ib_badge_ok) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
