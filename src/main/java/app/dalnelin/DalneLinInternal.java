/*
 * Implements DalneLin on one static instance. requestAuth reuses a stored token for 24 hours;
 * otherwise it clears login data, posts an auth request, saves the returned user, and reports 0 or
 * -1 to the callback. Launches go to the media push and play screens or, through an explicit
 * component, to a profile screen in the package held in packageName. Bind and media dispatch go to
 * hooks set from outside: launchBind does nothing until setBindLauncher has run, and
 * setMediaDispatcher must run before dispatchMedia.
 */
package app.dalnelin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.UserSession;

import com.welvidor.natives.ivp.mobile.IvpHostMediaPushActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;

import java.util.HashMap;

import org.json.JSONObject;

import api2.RequestParams;

import app.api.ShowApi;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;

import base.CommonData;

import http.RtHttpClient;

import hooks.AuthCallback;
import hooks.BindLauncher;
import hooks.MediaDispatcher;

/**
 * Singleton behind DalneLin. It is created by getOrCreate and read back through getInstance.
 */
public class DalneLinInternal implements DalneLin {
    public static DalneLinInternal instance;
    public static final String TAG = "DalneLinInternal";

    /**
     * Package that startProfile targets; setPackageName replaces it.
     */
    public String packageName = "com.welvidor.natives";
    public String bindActivityName = "com.welvidor.natives.ivp.IvpBindMobileActivity";

    public MediaDispatcher mediaDispatcher;
    public BindLauncher bindLauncher;

    public static DalneLinInternal getInstance() {
        if (instance == null) {
            throw new NullPointerException("please instance the dalnelin in the custom application");
        }
        return instance;
    }

    public static DalneLin getOrCreate() {
        if (instance == null) {
            instance = new DalneLinInternal();
        }
        return instance;
    }

    private void startMediaPlayActivity(
            Context context, int uid, String videoUrl, String audioUrl
    ) {
        IvpUserMediaPlayActivity.launch(context, uid, videoUrl, audioUrl);
    }

    @Override
    public void setBindLauncher(BindLauncher launcher) {
        this.bindLauncher = launcher;
    }

    @Override
    public DalneLin setPackageName(String packageName) {
        // Writes to the static instance and returns it, so calls can be chained on the shared
        // object.
        instance.packageName = packageName;
        return instance;
    }


    @Override
    public void startMediaPush(Context context) {
        // Room id, user id and push URL are read from UserSession each time this is called.
        IvpHostMediaPushActivity.launchActivity(
                context,
                UserSession.getMobileRoomId2(),
                UserSession.getUidOrDefault(),
                UserSession.getMediaUpUrl2()
        );
    }

    @Override
    public void requestAuth(String uid, AuthCallback hook) {
        // A repeat call with the same token within 24 hours answers 0 at once, with no network
        // request.
        if (isAlreadyAuthed(uid)) {
            hook.onResult(0);
        } else {
            // Stores the new token and the current time before the request, so the 24-hour window
            // starts when the request is sent, not when it succeeds.
            clearLastLoginData(uid);
            HashMap<String, Object> params = RequestParams.buildAuthParams(uid, 1L);
            // only the parameter names are logged, the values carry the access token
            Logger2.debug(TAG, params.keySet().toString());
            RtHttpClient
                    .getInstance()
                    .setObservable(ShowApi.fetchRoomInfo(params, 2314))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable ex) {
                            // The callback gets -1 before the base observer handles the error.
                            hook.onResult(-1);
                            super.onError(ex);
                        }

                        @Override
                        public void onNext(JSONObject o) {
                            // The response user is saved through CommonData before the callback
                            // gets 0.
                            CommonData.saveUser(o, "", "", "");
                            hook.onResult(0);
                        }
                    });
        }
    }

    private void clearLastLoginData(String uid) {
        CommonData.clearLoginData();
        CommonData.saveAccessToken(uid);
        CommonData.saveExpiresIn(System.currentTimeMillis());
    }

    private boolean isAlreadyAuthed(String uid) {
        // Needs a positive stored uid, the same token, and a stored time less than 86,400,000 ms
        // old. For example, a token stored at 10:00 still passes at 09:59 the next day, but a call
        // at 10:01 authenticates again.
        return UserSession.getUidOrDefault() > 0
                && uid.equals(CommonData.getAccessToken())
                && System.currentTimeMillis() - CommonData.getExpiresIn() < 24 * 60 * 60 * 1000L;
    }

    @Override
    public boolean isAuthenticated() {
        // Only a flag value of exactly 1 counts as authenticated.
        return UserSession.getUser().getIsAuthenticated() == 1;
    }

    public void launchBind(
            Activity from, String uid, String phone, String nickname, String scene, int requestCode
    ) {
        // Without a launcher the call does nothing.
        if (bindLauncher != null) {
            bindLauncher.launch(from, uid, phone, nickname, scene, requestCode);
        }
    }

    public void setMediaDispatcher(MediaDispatcher dispatcher) {
        this.mediaDispatcher = dispatcher;
    }

    public void startProfile(Context context, int uid, String nickname) {
        Intent intent = new Intent();
        // The explicit component opens the profile screen in the configured package. If no such
        // activity exists, the ActivityNotFoundException is printed and nothing opens.
        ComponentName componentName = new ComponentName(
                instance.packageName,
                "com.welvidor.natives.ivp.IvpProfileActivity"
        );
        intent.setComponent(componentName);
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putString("nickname", nickname);
        intent.putExtras(bundle);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void dispatchMedia() {
        // Throws NullPointerException if setMediaDispatcher has not been called.
        mediaDispatcher.dispatch();
    }
}
