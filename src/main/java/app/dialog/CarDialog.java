/*
 * Shows a car's big image, name and description in a dialog and, when the server allows it, lets a
 * logged-in user buy it. showCar stores the id, sets the layout and calls initViews, which finds
 * the views, loads the image and requests the car list. The matching entry fills the text and sets
 * canBuy, which later decides what the buy button does. A purchase sends the user id, car id and
 * session id to mall/buyCar and toasts the server message.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiFactory;
import app.api.LiveApi;
import api2.BetParamsBuilder;
import api2.RequestParams;
import api2.UrlBuilder;
import app.chat.BaseChatroomActivity;
import app.core.ToastUtil;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import http.RtHttpClient;

import com.welvidor.natives.ivp.common.bean.response.CarListResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CarDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "UserCarDialog";

    /**
     * Starts empty, so a buy tap before the car list arrives, or when the id is not found, takes
     * the dismiss branch.
     */
    public String canBuy = "";
    public int carId;
    public Button buyButton;
    public Context context;

    public TextView nameView;
    public TextView descView;
    public TextView getMethodView;

    public CarDialog(BaseChatroomActivity context) {
        super(context);
        this.context = context;
    }

    public void loadAvatar(ImageView avatarView, String url) {
        BitmapHelper.loadUrl(context, avatarView, url);
    }

    /**
     * Each entry with a matching id rewrites the views, so the last duplicate wins; with no match
     * the button keeps its layout text and canBuy stays empty.
     */
    private void loadCarInfo() {
        RtHttpClient.getInstance().setObservable(LiveApi.fetchAudienceList(
                RequestParams.userParams(UserSession.getUidOrDefault(), "0"), 2184)
        ).subscribe(new ErrorHandlingObserver<CarListResponse>() {
            @Override
            public void onNext(CarListResponse response) {
                List<CarListResponse.CarInfosBean> carInfos = response.getCarInfos();
                for (CarListResponse.CarInfosBean car : carInfos) {
                    if (car.getId() == carId) {
                        nameView.setText(car.getName());
                        descView.setText(car.getDesc());

                        CarListResponse.CarInfosBean.GetMethodBean getMethod = car.getGetMethod();
                        canBuy = String.valueOf(getMethod.getCanBuy());//是否可以购买 1可以，0不可以
                        String value = context.getString(R.string.imi_userinfo_car_value);
                        // The price goes through Html.fromHtml so it renders in the given color;
                        // for gold 500 and days 30 the line reads the value label, a colored 500,
                        // then /30 and the day label.
                        String gold = "<font color=\"#7fff0000\">" + getMethod.getGold() + "</font>";
                        String day = "/" + getMethod.getDays()
                                + context.getString(R.string.imi_userinfo_car_day);
                        // A buyable car gets the buy label and the price line; otherwise the
                        // button reads as a plain confirm and the remark text replaces the price.
                        if ("1".equalsIgnoreCase(canBuy)) {
                            buyButton.setText(R.string.imi_common_user_car_buy);
                            getMethodView.setText(Html.fromHtml(value + gold + day));
                        } else {
                            buyButton.setText(R.string.imi_common_user_badge_ok);
                            getMethodView.setText(getMethod.getRemark());
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        nameView = (TextView) findViewById(R.id.tv_car_name);
        descView = (TextView) findViewById(R.id.tv_car_desc);
        getMethodView = (TextView) findViewById(R.id.tv_car_get);

        findViewById(R.id.iv_car_close).setOnClickListener(this);

        //car buy
        FrameLayout carBuy = (FrameLayout) findViewById(R.id.fl_car_buy);
        buyButton = (Button) findViewById(R.id.btn_car_buy);
        buyButton.setOnClickListener(this);

        //load avatar
        ImageView ivCar = (ImageView) findViewById(R.id.iv_car_avatar);
        String uri = UrlBuilder.getCarPngBigUrl(carId);
        loadAvatar(ivCar, uri);

        // Called last so the text views and buyButton exist before the response writes to them.
        loadCarInfo();
    }

    public void showCar(int carId) {
        this.carId = carId;
        setContentView(R.layout.ivp_common_userinfo_car);
        initViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_car_close) {
            dismiss();
        } else if (id == R.id.btn_car_buy) {
            // A uid of zero or below counts as not logged in and only shows a prompt; the dialog
            // stays open.
            if (UserSession.getUidOrDefault() <= 0) {
                ToastUtil.showRes(R.string.imi_chatroom_not_login_prompt);
                return;
            }
            if ("1".equalsIgnoreCase(canBuy)) {
                HashMap<String, String> carBuyParamsEntity =
                        BetParamsBuilder.buyCarParams(String.valueOf(UserSession.getUidOrDefault())
                                , carId + "", UserSession.getUser().getSessionId());

                RtHttpClient.getInstance().setObservable(
                        ApiFactory.requestPath(carBuyParamsEntity, "mall/buyCar", 4)
                ).subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Only result 1 closes the dialog; the server message is shown whatever
                        // the result.
                        if (jsonObject.optInt("result") == 1) {
                            dismiss();
                        }
                        ToastUtil.show(jsonObject.optString("msg"));
                    }
                });
            } else {
                dismiss();
            }
        }
    }

    public CarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
