/*
 * Application subclass that sets up the app's process-wide services each time the process starts.
 * attachBaseContext installs MultiDex first. onCreate then turns logging off, sets the shared
 * context and opens the database only in the main process. It then runs the SDK setup steps in a
 * fixed sequence: analytics, sharing, Cocos2dx, notification channels with RongIm and push, screen
 * metrics, data dirs, X5, routing, crash recovery and one-key login. Push is tied to DalneLin and
 * LogRouter callbacks, so registration data refreshes and the host id in focus changes when those
 * fire. Screen size goes into CommonData statics for other screens to read.
 */
package com.welvidor.natives.ivp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bumptech.glide.MemoryCategory;
import com.welvidor.natives.ivp.push.Push;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.zxy.recovery.core.Recovery;

import java.util.List;

import app.core.AppContext;
import app.core.DatabaseHolder;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.dalnelin.DalneLinHolder;
import app.dalnelin.DalneLinInternal;
import app.dalnelin.LogRouter;
import app.rongim.RongImManager;
import app.util2.ShareHelper;
import base.CommonData;
import androidx.multidex.MultiDex;
import login.ShanYanManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.cocos2dx.lib.Cocos2dxHelper;

public class IvpApplication extends Application {

    /**
     * 创建通知渠道
     */
    private void createNotificationChannels() {
        // Channels exist only from Android 8.0 (API 26), so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel.
            CharSequence name = "消息推送";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Notifications must name "channel_id_01" to land in this default-importance channel.
            // Creating it again on a later start keeps the settings the channel already has.
            NotificationChannel mChannel = new NotificationChannel("channel_id_01", name, importance);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
            Logger2.info("OppoPush", "==> createNotificationChannel");

            // 创建前台服务通知渠道
            CharSequence foregroundChannelName = "前台服务通知";
            // LOW importance lets the foreground-service notification show without making a sound.
            int foregroundImportance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel foregroundChannel = new NotificationChannel(
                    "foreground_channel_id", foregroundChannelName, foregroundImportance);
            notificationManager.createNotificationChannel(foregroundChannel);
        }
    }

    /**
     * ARouter.init needs the application context and is called late in onCreate, after the SDKs
     * above.
     */
    private void initSdkPlugins() {
        // 注册路由服务
        ARouter.init(this);
    }

    private void initShareSdk() {
        // 读取测试开关（结果未使用）
        SharedPrefs.getNamed("share_data").getBoolean("isTest", false);

        // Each share request is routed by toWhere: 0 to shareToQqWithImage, 1 to shareToQzone, 2
        // to the session helper and 3 to the timeline helper. Any other value is dropped and
        // nothing is shared.
        DalneLinHolder.initInstance()
                .setPackageName(getPackageName())
                .setBindLauncher((Activity activity, String content, String linkTitle, String imgUrl,
                                  String link, int toWhere) -> {
            if (toWhere == 0) {
                ShareHelper.shareToQqWithImage(activity, content, linkTitle, imgUrl, link);
            } else if (toWhere == 1) {
                ShareHelper.shareToQzone(activity, content, linkTitle, imgUrl, link);
            } else if (toWhere == 2) {
                ShareHelper.shareToWechatSessionWithThumb(activity, content, linkTitle, imgUrl, link);
            } else if (toWhere == 3) {
                ShareHelper.shareToWechatTimelineWithThumb(activity, content, linkTitle, imgUrl, link);
            }
        });
    }

    private void disableLogging() {
        Logger2.setEnabled(false);
    }

    private void initPush() {
        // Push is initialised before the dispatcher callback and listener are set, so their calls
        // into Push find it ready.
        Push.getInstance().init(this);

        PushAgent.DEBUG = false;

        // When DalneLin fires this callback, push refreshes its register id from the network, then
        // its zone, then its alias.
        DalneLinInternal.getInstance().setMediaDispatcher(() -> {
            Push.getInstance().updateRegisterIdByNet();
            Push.getInstance().setZone();
            Push.getInstance().addAlias();
        });

        // LogRouter监听
        LogRouter.setListener(new LogRouter.LogListener() {

            // Both events focus push on the given host id. The flag passed is false for info and
            // true for warning.
            @Override
            public void onInfo(String hostId) {
                Push.getInstance().focusHostId(hostId, false);
            }

            @Override
            public void onWarning(String hostId) {
                Push.getInstance().focusHostId(hostId, true);
            }

        });
    }

    private void initCrashRecovery() {
        // On a crash the app restarts silently (RESTART mode) instead of showing a recovery
        // screen. Stack restore and background recovery are off.
        Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(false)
                .recoverEnabled(true)
                .silent(true, Recovery.SilentMode.RESTART)
                .init(this);
    }

    /**
     * Public and static, so other code can refresh the metrics with any Context. Example: a screen
     * 1080 px wide at density 3.0 gives screenWidth and gifSpecialCount 1080, and screenDensity
     * and gifScale 3.0.
     */
    public static void initScreenMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        CommonData.screenHeight = displayMetrics.heightPixels;
        CommonData.screenWidth = displayMetrics.widthPixels;
        CommonData.screenDensity = displayMetrics.density;
        // the gift panels are laid out from these: the screen's width in px and its density
        CommonData.gifSpecialCount = displayMetrics.widthPixels;
        CommonData.gifScale = displayMetrics.density;
    }

    private void initOneKeyLogin() {
        ShanYanManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID",
                (code, result) -> {
                    Logger2.debug("shanyan", "init code=" + code + "result=" + result);
                    // Only result code 1022 stores "one_key" as true; any other code stores false.
                    // The flag therefore reflects the latest init attempt.
                    SharedPrefs.getDefault().put("one_key", code == 1022);
                });
    }

    private void initUmeng() {
        UMConfigure.init(this, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Scans the running processes for the current pid and requires its name to equal the package
     * name, which is the default name of the main process. A secondary process with a suffixed
     * name gets false, and so does a scan with no match.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run right after super.attachBaseContext, before onCreate uses
        // classes that may sit in secondary dex files.
        MultiDex.install(this);
    }

    /**
     * Channels are created before RongIm and push, so any notification posted during their setup
     * already has its channel.
     */
    public void initComponents() {
        createNotificationChannels();
        RongImManager.init(this);
        initPush();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Logging is switched off before every later step, so Logger2 calls made during setup
        // (such as in createNotificationChannels) follow the disabled setting.
        disableLogging();

        AppContext.init(this);

        // onCreate runs in every process of the app. Only DatabaseHolder.init is limited to the
        // main process; every other step below runs in each process.
        if (isMainProcess()) {
            // 只在主进程初始化
            DatabaseHolder.init(this);
        }

        // The LOW memory category makes Glide's memory cache and bitmap pool smaller than their
        // defaults.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);

        initUmeng();

        initShareSdk();
        Cocos2dxHelper.initByApplication(this);
        initComponents();

        initScreenMetrics(this);

        CommonData.initDataDirs(this);

        // The null callback means the result of X5 setup is not observed here.
        QbSdk.initX5Environment(this, null);

        initSdkPlugins();

        initCrashRecovery();

        initOneKeyLogin();
    }
}
