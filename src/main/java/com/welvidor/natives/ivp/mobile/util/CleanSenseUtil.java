/*
 * Keeps one shared record of the live room's state and the measured height of its header, reached
 * through a lazily created instance. The state starts at PREPARE, and the height stays zero until
 * updateLiveHeaderHeight measures a view.
 */
package com.welvidor.natives.ivp.mobile.util;

import android.view.View;

import app.core.Logger2;
import app.core.ScreenUtil;

public class CleanSenseUtil {
    public static final String TAG = "CleanSenseUtil";
    public static CleanSenseUtil instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static CleanSenseUtil getInstance() {
        if (instance == null) {
            instance = new CleanSenseUtil();
        }
        return instance;
    }

    /**
     * True only for LIVING_CLEAN, and isLiving is false in that state.
     */
    public boolean isLivingClean() {
        return liveState == LIVE_STATE.LIVING_CLEAN;
    }

    public boolean isLiving() {
        return liveState == LIVE_STATE.LIVING ;
    }

    public float liveHeaderHeight;

    public float getLiveHeaderHeight() {
        return liveHeaderHeight;
    }

    public  LIVE_STATE getLiveState() {
        return liveState;
    }

    /**
     * Writes through the shared instance rather than this, setting PREPARE.
     */
    public void resetState(){
        instance.liveState= LIVE_STATE.PREPARE;
    }

    /**
     * Stores the view's measured height plus addHeight, e.g. 120 and 24 give 144.0.
     */
    public void updateLiveHeaderHeight(View mLiveHeader,int addHeight){
        liveHeaderHeight = ScreenUtil.getViewHeight(mLiveHeader) + addHeight;
        Logger2.debug(TAG,"liveHeaderHeight:"+liveHeaderHeight);
    }

    public enum LIVE_STATE {
        PREPARE,
        LIVING,
        LIVING_CLEAN,
        FINISH
    }

    public LIVE_STATE liveState = LIVE_STATE.PREPARE;

    public void setLiveState(LIVE_STATE liveState) {
        if (this.liveState != liveState) {
            this.liveState = liveState;
        }
    }

}
