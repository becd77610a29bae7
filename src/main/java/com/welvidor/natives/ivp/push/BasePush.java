/*
 * Shared base for the device push channels: it holds the context, the channel code `type` and the
 * registration id, picks a zone tag, and sends the registration id to the server for the logged-in
 * user. `init` must run before `setZone`, because `setZone` reads resources through the stored
 * context. `updateRegisterIdByNet(int)` forwards to the no-argument upload only when the code
 * matches this channel and `isSameRegisterId()` is false. When the server answers result 2 with
 * host ids, channels with code 4 or 5 follow each host again through `Push` on a background
 * thread.
 */
package com.welvidor.natives.ivp.push;

import android.content.Context;
import android.text.TextUtils;

import app.util.UserSession;

import app.api.ShowApi;

import com.welvidor.natives.ivp.R;

import java.util.HashMap;

import http.RtHttpClient;

import app.core.Logger2;

import app.network2.ErrorHandlingObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api2.RequestParams;

import app.util2.AppConfig;

public abstract class BasePush implements Ipush {
    public Context context;

    public static String MI_REGISTER_ID = "mi_register_id";
    public static String OPPO_REGISTER_ID = "oppo_register_id";
    public static String VIVO_REGISTER_ID = "vivo_register_id";
    public static String HUAWEI_REGISTER_ID = "huawei_register_id";
    public static String UMENG_REGISTER_ID = "umeng_register_id";

    /**
     * Channel code, compared with the `Push.TYPE_*` values (1 to 5); it is also sent along with
     * the registration id.
     */
    public int type;
    public String registerId;

    /**
     * Set only by `setZone`.
     */
    public String zoneTag;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void unInit(Context applicationContext) {
    }

    @Override
    public void setZone() {
        // Divide type 1 picks `imi_zone_1`; any other value, including 0, picks `imi_zone_2`.
        if (AppConfig.getDivideType() == 1) {
            zoneTag = this.context.getResources().getString(R.string.imi_zone_1);
        } else {
            zoneTag = this.context.getResources().getString(R.string.imi_zone_2);
        }
        Logger2.debug(Push.TAG, "setZone: ProtocolUtils.currentDivide:" + AppConfig.getDivideType());
    }

    @Override
    public void focusHostId(String id, boolean focus) {
    }

    @Override
    public void updateRegisterIdByNet() {
        // Without a registration id there is nothing to upload, so no request is sent.
        if (TextUtils.isEmpty(getRegisterId())) {
            Logger2.error(Push.TAG, "==> in updateRegisterIdByNet() : getRegisterId() isEmpty");
            return;
        }
        int userId = UserSession.getUidOrDefault();
        // A uid of 0 or below is treated as not logged in, and only an error is logged.
        if (userId > 0) {
            HashMap<String, Object> hashMap = RequestParams.registerIdParams(userId, type, getRegisterId());
            // The request is asynchronous; its answer arrives later in `onNext`.
            RtHttpClient.getInstance()
                    .setObservable(ShowApi.fetchRoomInfo(hashMap, 2319))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(Push.TAG, " upload success token = --------:" + getRegisterId());
                            int result = jsonObject.optInt("result");
                            JSONArray followList = jsonObject.optJSONArray("followList");
                            // Only result 2 with a non-empty `followList` triggers re-following,
                            // and only for the vivo (4) and Huawei (5) codes.
                            if (result == 2 && followList != null && followList.length() > 0) {
                                if (type == 5 || type == 4) {
                                    updateVivoHuaweiFollowList(followList);
                                }
                            }
                        }
                    });
            // This runs right after subscribing, before any answer has arrived.
            Logger2.debug(Push.TAG, "==> in updateRegisterIdByNet(): send 2319 (register_id) with userid = " + userId);
        } else {
            Logger2.error(Push.TAG, "==> in updateRegisterIdByNet(): user has not login,userid = " + userId);
        }
    }

    private void updateVivoHuaweiFollowList(final JSONArray followList) {
        // Runs on its own thread because each host waits 6 seconds, so a list of 10 hosts takes
        // about 60 seconds. A bad entry or an interrupt is caught per host, and the loop moves on
        // to the next one.
        new Thread(() -> {
            for (int i = 0; i < followList.length(); i++) {
                try {
                    String hostId = followList.getString(i);
                    Push.getInstance().focusHostId(hostId, true);
                    Logger2.debug(Push.TAG, "==> focusHostId: " + hostId);
                    Thread.sleep(1000 * 6);
                } catch (JSONException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void updateRegisterIdByNet(int type) {
        // Calls for another channel code are ignored entirely.
        if (this.type == type) {
            if (!isSameRegisterId()) {
                Logger2.debug(Push.TAG, "in updateRegisterIdByNet(int type) !isSameRegisterId()");
                updateRegisterIdByNet();
            } else {
                Logger2.error(Push.TAG, "in updateRegisterIdByNet(int type) isSameRegisterId()");
            }
        }
    }
}
