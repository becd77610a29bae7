/*
 * Car detail page of the user panel, built from a MobCarBean passed as an argument. initViews
 * shows either the purchase detail (HTML) with a buy label, or the remark with an OK label,
 * depending on whether the car can be bought. The button calls buyCar. For a logged-in user and a
 * buyable car, buyCar posts to "mall/buyCar", toasts the server message and dismisses through the
 * chat room listener when the result is 1. Otherwise the button just dismisses.
 */
package app.chatroom.mob;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvidor.natives.ivp.mobile.bean.MobCarBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.HashMap;

import org.json.JSONObject;

import app.api.ApiFactory;
import app.core.Logger2;
import app.core.ToastUtil;
import http.RtHttpClient;
import listener.ChatRoomListener;
import app.network2.ErrorHandlingObserver;
import api2.BetParamsBuilder;

import base.BaseFragment;

public class MobCarFragment extends BaseFragment {
    public final static String LOG_TAG = "MobHostFragment";

    public Context attachedContext;
    public ChatRoomListener callback;

    /**
     * Default bean, kept when the arguments carry no car.
     */
    public MobCarBean car = new MobCarBean();

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_fragment_mob_car;
    }

    @Override
    public void initViews(View root) {
        TextView carDetailText = (TextView) root.findViewById(R.id.ivp_mob_user_car_detail);
        Button buyButton = (Button) root.findViewById(R.id.ivp_mob_user_car_buy);
        // Replaces the default bean. newInstance omits "carBean" when given null, in which case
        // the default bean is kept.
        MobCarBean argCar = (MobCarBean) getArguments().getSerializable("carBean");
        if (argCar != null) {
            car = argCar;
        }
        carDetailText.setText(car.getCarDesc());

        // The buyable flag decides both the detail text and the button label, and buyCar checks it
        // again.
        if (car.isCanBuy()) {
            carDetailText.setText(Html.fromHtml(car.getBuyDeatilStr()));
            buyButton.setText(R.string.imi_common_user_car_buy);
        } else {
            carDetailText.setText(car.getRemark());
            buyButton.setText(R.string.imi_common_user_badge_ok);
        }

        buyButton.setOnClickListener(v -> buyCar());

    }

    /**
     * Always sets an arguments bundle, even when empty, so initViews can call getArguments()
     * directly.
     */
    public static MobCarFragment newInstance(MobCarBean mobCar) {
        MobCarFragment carFragment = new MobCarFragment();
        Bundle bundle = new Bundle();
        if (mobCar != null) {
            bundle.putSerializable("carBean", mobCar);
        }
        carFragment.setArguments(bundle);
        return carFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
        // callback is set only when the host context implements ChatRoomListener.
        if (context instanceof ChatRoomListener) {
            callback = (ChatRoomListener) context;
        }
    }


    private void buyCar() {
        // A uid of 0 or less means not logged in. The user gets a toast and no request is sent.
        if (getUid2() <= 0) {
            ToastUtil.showToastRes(attachedContext.getApplicationContext(), R.string.imi_chatroom_not_login_prompt);
            return;
        }

        if (car.isCanBuy()) {
            // Sends the uid, the car id and the session id as the purchase parameters.
            HashMap<String, String> params = BetParamsBuilder.buildBuyCarParams(String.valueOf(getUid2()), car.getCarId() + "", getUser().getSessionId());
            RtHttpClient.getInstance().setObservable(ApiFactory.requestPath(params, "mall/buyCar", 4))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {

                        @Override
                        public void onNext(JSONObject object) {
                            Logger2.info(LOG_TAG, "Buy Car Post Result : data = " + object.toString());
                            // A result of 1 closes the panel. The server's msg is toasted whatever
                            // the result.
                            if (object.optInt("result") == 1) {
                                callback.dismiss();
                            }
                            ToastUtil.showToast(attachedContext.getApplicationContext(), object.optString("msg"));
                        }
                    });
        } else {
            // For a car that cannot be bought, the button only closes the panel.
            callback.dismiss();
        }
    }
}
