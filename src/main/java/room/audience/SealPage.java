/*
 * Shows one grid of seal choices. On a tap it checks the choice against the target's current seal
 * and the user's VIP and rich levels, may send a seal request, and dismisses the owning dialog.
 * The constructor picks the id set from resId and builds the grid. setRoomData must supply the
 * target before any tap, because applySeal and sendSealRequest both read roomData.
 */
package room.audience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.util.UserSession;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import io.reactivex.Observable;

import java.util.HashMap;

import http.RtHttpClient;

import org.json.JSONObject;

import app.api.ShowApi;
import app.core.Logger2;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;

import adapter.SealGridAdapter;

public class SealPage extends LinearLayout {
    public static final String TAG = "UserInfoSealPage";
    /**
     * These are the three fixed id sets behind resId 0, 1 and 2; only the third holds ids of 4101
     * and above.
     */
    public final int[] commonSealIds = new int[]{4001, 4002, 4003, 4004, 4005, 4006, 4007, 4008,
            4011, 4012, 4013, 4014, 4015, 4016, 4017};
    public final int[] greatSealIds = new int[]{4018, 4019, 4020, 4021, 4022, 4023, 4024, 4025,
            4026, 4027, 4028, 4029, 4030};
    public final int[] beanSealIds = new int[]{4101, 4102, 4103, 4104, 4105, 4106, 4107, 4108,
            4109, 4110, 4111, 4112};
    public int[] sealIds;
    public View pageView;
    public Context context;
    public RoomAudienceInfo roomData;
    public UserInfoSealDialog dialog;

    public SealPage(Context context, int resId, UserInfoSealDialog dialog) {
        super(context);
        this.context = context;
        this.dialog = dialog;
        pageView = LayoutInflater.from(context).inflate(R.layout.ivp_common_userinfo_seal_page, null);
        addView(pageView);

        setResId(resId);
        // setResId must run first, because the grid adapter and the click handler both read
        // sealIds.
        initGrid();
    }

    private void initGrid() {
        GridView sealGridView = (GridView) pageView.findViewById(R.id.gv_userinfo_seal);
        sealGridView.setAdapter(new SealGridAdapter(context, sealIds));
        // The handler reads sealIds at click time, while the grid adapter keeps the array it was
        // given. The dialog is dismissed whether or not a request is sent.
        sealGridView.setOnItemClickListener((parent, view, position, id) -> {
            Logger2.info(TAG, position + "_sealId>>" + sealIds[position]);
            int sId = sealIds[position];
            applySeal(sId);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    private void applySeal(int sealId) {
        int sId;
        Logger2.debug(TAG, "sealId>>" + sealId);
        // When the target's current seal is above 4100, any choice below 4100 only shows a toast.
        if (roomData.getSeal() > 4100) {
            //当前有高级盖章，不能用普通盖章
            if (sealId < 4100) {
                //提示：主播已经是高级装备，不能给他用普通装备
                ToastUtil.showToast(R.string.imi_room_seal_no_over_senior);
                return;
            }
        }
        if (sealId >= 4101) {
            //高级盖章，判断用户的vip等级和财富等级
            //vip至少V8
            int vip = UserSession.getVip2();
            int richLevel = UserSession.getUser().getRichLevel();
            Logger2.debug(TAG, "vip>>" + vip);
            Logger2.debug(TAG, "rich>>" + richLevel);
            // Example for sealId 4101: vip 8 with rich 27 sends 4301, vip 8 with rich 26 sends
            // 4201, vip 8 with rich 20 sends 4101, and vip 7 shows a toast and sends nothing.
            if (vip > 7 && richLevel > 26) {
                sId = sealId + 200;
            }
            else if (vip > 7 && richLevel > 25) {
                sId = sealId + 100;
            } else if (vip <= 7) {
                //提示：用户vip等级小于8,不能使用高级盖章
                ToastUtil.showToast(R.string.imi_room_seal_senior_seal_vip_limited);
                return;
            } else {
                sId = sealId;
            }
        } else if (sealId >= 4001 && sealId <= 4030) {
            //普通盖章
            sId = sealId;
        } else {
            // Ids below 4001, and those from 4031 through 4100, become 0, so no request is sent.
            sId = 0;
        }
        if (sId > 0) {
            sendSealRequest(sId);
        }
        Logger2.debug(TAG, "sId>>" + sId);
    }

    private void sendSealRequest(int sealId) {

        String key = "YOUR_API_KEY";
        // The request carries the current user's id and nickname, the target's id and name, the
        // adjusted seal id and key.
        HashMap<String, Object> params = RequestParams.buildSealParams(UserSession.getUidOrDefault(),
                UserSession.getUser().getNickName(),
                roomData.getId(), roomData.getName(), sealId, key);
        Observable<JSONObject> observable = ShowApi.fetchShowDetail(params, 1099);
        RtHttpClient.getInstance().setObservable(observable).subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // Error code 10431 shows the imi_const_tip_charge toast in place of
                        // ErrorHandlingObserver's default handling.
                        if (e.getCode() == 10431) {
                            ToastUtil.showToast(R.string.imi_const_tip_charge);
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject sealrst) {
                        long amount = sealrst.optLong("amount");
                    }
                }
        );

    }


    public void setResId(int num) {
        // Any value other than 0, 1 or 2 leaves sealIds as it was, which is null on a new page.
        if (num == 0) {
            sealIds = commonSealIds;
        } else if (num == 1) {
            sealIds = greatSealIds;
        } else if (num == 2) {
            sealIds = beanSealIds;
        }
    }

    public void setRoomData(RoomAudienceInfo info) {
        roomData = info;
    }

}
