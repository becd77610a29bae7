/*
 * Shared base for app screens. onCreate runs a fixed sequence: the beforeOnCreate hook, a push
 * onto the shared activity stack, orientation from the landscape flag, optional event bus
 * registration, push start-up, action bar setup, the content view from getLayoutId, view binding,
 * status bar styling, and then the initIntent, initView and initEvent hooks. Subclasses change
 * behaviour by overriding these hooks and flags. A flag only takes effect if it is set before the
 * step that reads it. Around this it offers helpers for toasts, image loading, login and recharge
 * navigation, login and balance prompts, a connectivity receiver that drives
 * onNetworkConnected/onNetworkDisconnected, and an overlay loading spinner.
 */
package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.sdk.R;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

import app.core.ActivityStack;
import app.core.Logger3;
import app.core.ToastUtil;
import app.dalnelin.BitmapHelper;
import app.util.UserSession;
import app.util2.DialogUtils;
import app.util2.DialogUtils2;
import app.util2.KeyboardHeightWatcher;
import app.util2.RechargeRouter;
import app.util2.RoomNavigator;

public abstract class BaseActivity extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity {
    /**
     * Set to this in onCreate after event bus registration and push start-up, so it is null until
     * then. loadImageFromUrl and enterChatroom pass it on.
     */
    public Activity mContext;
    /**
     * Read once in onCreate right after initStatusBar. unLightStatusBar has an effect only if it
     * runs before that point, for example in beforeOnCreate or initStatusBar.
     */
    public boolean statusBarLightMode = true;
    /**
     * Read in onCreate just after super.onCreate, so setLandscape must be called from
     * beforeOnCreate to change the orientation.
     */
    public boolean landscape;

    /**
     * Null until showLoading first adds the overlay. Because the overlay is inflated into a root,
     * this holds that root (the content child), not the overlay itself.
     */
    public View mLoadingLayout;
    public View mLoadingProgress;

    /**
     * Non-null only between startNetworkStateReceiver and the next onPause.
     */
    public ConnectivityReceiver mConnReceiver;

    /**
     * Request code remembered by the login prompts for onLoginClick. It is never reset, and 0
     * selects the plain doLogin().
     */
    public int mReqCode;
    /**
     * Built on the first balance prompt and reused by later ones.
     */
    public Dialog chargeDialog;

    /**
     * Only updated once addKeyboardListener has been called; until then it stays false.
     */
    public boolean keyboardShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the hook can set landscape or statusBarLightMode in time.
        // mContext is still null here.
        beforeOnCreate();
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().pushActivity(this);

        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // repeated calls harmless.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        mContext = this;

        // Any exception from the action bar setup is only printed, so a theme without an action
        // bar cannot abort onCreate.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setIcon(R.mipmap.ivp_common_app_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the default 0, no content view is set. This also keeps showLoading from adding its
        // overlay.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        // Binding runs after setContentView so that the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        // initStatusBar runs before the light-mode check, so an override can still call
        // unLightStatusBar and skip the white light status bar.
        initStatusBar();
        if (statusBarLightMode) {
            app.util.StatusBarUtils.setLightMode(this);
            app.util.StatusBarUtils.setColor(this, Color.WHITE);
        }
        // Intent data is read before views are built. BaseRoomActivity relies on this: its
        // initView uses the room id that its initIntent filled in.
        initIntent();
        initView();
        initEvent();
    }

    public void initIntent() {
    }

    public void beforeOnCreate() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only while useEventBus still returns true, so an override must return the
        // same value for the activity's whole life.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean useEventBus() {
        return false;
    }

    public void initStatusBar() {
    }

    public void onNetworkConnected() {
    }

    public void onNetworkDisconnected() {

    }

    public int getLayoutId() {
        return 0;
    }

    public void initView() {

    }

    public void initEvent() {
        //do nothing.
    }

    @Override
    public void setTitle(int titleId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the screen, but the item still goes to super and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(int resId) {
        ToastUtil.show(resId);
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    /**
     * Defaults ignoreSize to false, so the image goes through BitmapHelper.loadUrlSafe.
     */
    public void loadImageFromUrl(ImageView imageView, String url) {
        loadImageFromUrl(imageView, url, false);
    }

    public void loadImageFromUrl(ImageView imageView, String url, boolean ignoreSize) {
        if (ignoreSize) {
            BitmapHelper.loadUrl(mContext, imageView, url);
        } else {
            BitmapHelper.loadUrlSafe(mContext, imageView, url);
        }
    }

    /**
     * size is passed to the sized BitmapHelper loaders. ignoreSize picks between the no-fade
     * loader and the safe loader.
     */
    public void loadImageFromUrl(ImageView imageView, String url, boolean ignoreSize, int size) {
        if (ignoreSize) {
            BitmapHelper.loadUrlSizedNoFade(mContext, imageView, url, size);
        } else {
            BitmapHelper.loadUrlSizedSafe(mContext, imageView, url, size);
        }
    }

    /**
     * Clears stored login data before opening the login screen; the no-argument doLogin only opens
     * it.
     */
    public void doLogin(int requestCode) {
        CommonData.clearLoginData();
        RoomNavigator.openLogin();
    }

    /**
     * A uid of 0 or less counts as not logged in and sends the user to login instead of paying.
     * Otherwise token goes to the recharge route as the "roomId" extra, and the result comes back
     * to activity under requestCode.
     */
    public void doPay(Activity activity, String token, int requestCode) {
        if (getUid() <= 0) {
            doLogin();
            return;
        }

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/sdk/activity/recharge")
                .withString("roomId", token)
                .navigation(activity, requestCode);
    }

    public int getUid() {
        return UserSession.getUidOrDefault();
    }

    public User getCurrentUser() {
        return UserSession.getUser();
    }


    public void doLogin() {
        RoomNavigator.openLogin();
    }

    public void enterChatroom(int roomId) {
        RoomNavigator.openRoom(mContext, String.valueOf(roomId));
    }

    public void enterChatroom(int roomId, String roomKey, int roomType, String roomImg, int appId) {
        RoomNavigator.enterRoomChecked(this, roomId, roomKey, roomType, roomImg, appId);
    }

    public void enterChatroom(String roomId) {
        RoomNavigator.openRoom(mContext, roomId);
    }

    public void enterChatroom(String roomId, String appId, String roomType) {
        RoomNavigator.openRoomWithHistory(mContext, roomId, appId, roomType);
    }

    /**
     * className must be a full class name inside this app's own package, since the package comes
     * from getPackageName.
     */
    public void startActivityFromIvp(String className) {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), className);
        startActivity(intent);
    }

    public void unLightStatusBar() {
        statusBarLightMode = false;
    }

    /**
     * popBackStack only queues a pop, so the count stays the same while the loop runs. With 3
     * entries, exactly 3 pops are queued.
     */
    public void clearBackStack() {
        androidx.fragment.app.FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }

    /**
     * 开启网络状态的监听
     */
    public void startNetworkStateReceiver() {
        //检测网络状态广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // A new receiver is made on each call. stopNetworkStateReceiver, called from onPause,
        // unregisters only the latest one.
        mConnReceiver = new ConnectivityReceiver();

        registerReceiver(mConnReceiver, filter);
    }

    /**
     * 关闭网络状态的监听
     */
    private void stopNetworkStateReceiver() {
        // The null check makes this a no-op when monitoring was never started or has already
        // stopped.
        if (mConnReceiver != null) {
            unregisterReceiver(mConnReceiver);
            mConnReceiver = null;
        }
    }

    /**
     * An inner (non-static) class, so it can call the owning activity's
     * onNetworkConnected/onNetworkDisconnected hooks.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    // On Android Q and later, the active network's capabilities decide the state.
                    // No active network gives null capabilities and counts as disconnected.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (capabilities == null) {
                            onNetworkDisconnected();
                        } else {
                            boolean cellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                            boolean wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                            boolean ethernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                            Logger3.info(cellular + ", " + wifi + ", " + ethernet);
                            // Only cellular, Wi-Fi or Ethernet transports count as connected. A
                            // network with none of them, for example Bluetooth only, reports
                            // disconnected.
                            if (cellular || wifi || ethernet) {
                                onNetworkConnected();
                            } else {
                                onNetworkDisconnected();
                            }
                        }
                    } else {
                        // Older releases check only the mobile and Wi-Fi networks. Either one
                        // being connected is enough.
                        NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if ((gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected())) {
                            onNetworkConnected();
                        } else {
                            onNetworkDisconnected();
                        }
                    }

                }
            }
        }
    }

    public void showLiveLoginPromptDlg(int requestCode) {
        // Stored first because the dialog's positive button reaches onLoginClick, which reads
        // mReqCode.
        mReqCode = requestCode;
        showLiveLoginDialog();
    }

    public void showLiveLoginDialog() {
        // Same strings and click action as showLoginDialog, but built through
        // DialogUtils.showTwoButtonDialog instead of DialogUtils2.
        DialogUtils.showTwoButtonDialog(this, R.string.imi_login_prompt_dlg_msg,
                R.string.imi_login_prompt_dlg_now,
                R.string.imi_login_prompt_dlg_wait,
                (dialog, which) -> onLoginClick());
    }

    public void showLoginPromptDlg(int requestCode) {
        mReqCode = requestCode;
        showLoginDialog();
    }

    public void showLoginDialog() {
        DialogUtils2.showConfirmDialog(this, R.string.imi_login_prompt_dlg_msg,
                R.string.imi_login_prompt_dlg_now,
                R.string.imi_login_prompt_dlg_wait,
                (dialog, which) -> onLoginClick());
    }

    public void onLoginClick() {
        // Example: after showLoginPromptDlg(100), mReqCode is 100, so doLogin(100) runs and also
        // clears login data. With 0, only the login screen opens.
        if (mReqCode == 0) {
            doLogin();
        } else {
            doLogin(mReqCode);
        }
    }

    public void onBalanceClick(String token) {
        // The fixed 31 is passed through to RechargeRouter unchanged.
        RechargeRouter.navigateToRecharge(token, 31);
    }

    public void showBalancePromtDlg(String roomToken) {
        showBalanceDialog(roomToken);
    }

    public void showBalanceDialog(String roomToken) {
        // The dialog is made once, and its click captures the roomToken of that first call. Later
        // calls only show it again if hidden, and their token is not used.
        if (chargeDialog == null) {
            chargeDialog = DialogUtils2.showNonCancelableDialog(this,
                    R.string.imi_const_tip_charge, R.string.imi_const_tip_yes,
                    (dialog, which) -> onBalanceClick(roomToken));
        } else if (!chargeDialog.isShowing()) {
            chargeDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Network monitoring ends at every pause, and nothing here restarts it on resume.
        stopNetworkStateReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void addLoadingLayout() {
        // android.R.id.content holds the view given to setContentView. The overlay goes into its
        // first child, or into the single child of a ScrollView or NestedScrollView, because those
        // hold only one direct child.
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup childView = (ViewGroup) contentView.getChildAt(0);
        if (childView instanceof ScrollView || childView instanceof androidx.core.widget.NestedScrollView) {
            childView = (ViewGroup) childView.getChildAt(0);
        }
        // With no child to hold it, nothing is inflated and both fields stay null, so showLoading
        // shows nothing.
        if (childView != null) {
            // inflate with a root attaches the overlay and returns that root, so findViewById
            // searches the whole content child for the progress view.
            mLoadingLayout = LayoutInflater.from(this).inflate(R.layout.layout_loading, childView);
            mLoadingProgress = mLoadingLayout.findViewById(R.id.loading_progress);
        }
    }

    public void showLoading() {
        // The overlay is only added for screens with a layout id, and only on the first call.
        if (getLayoutId() > 0 && mLoadingLayout == null) {
            addLoadingLayout();
        }
        if (mLoadingProgress != null) {
            mLoadingProgress.setVisibility(View.VISIBLE);
        }
    }

    public void toggleLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void hideLoading() {
        // Does nothing before the overlay exists.
        if (mLoadingLayout != null && mLoadingProgress != null) {
            mLoadingProgress.setVisibility(View.GONE);
        }
    }

    public void setLandscape() {
        landscape = true;
    }

    public void addKeyboardListener() {
        // The watcher is only held by this local variable. Its listener keeps keyboardShowing in
        // step with the keyboard.
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(this);
        watcher.addListener(new KeyboardHeightWatcher.KeyboardHeightListener() {
            @Override
            public void onKeyboardOpened(int keyboardHeightInPx) {
                Logger3.info("Keyboard shown");
                keyboardShowing = true;
            }

            @Override
            public void onKeyboardClosed() {
                Logger3.info("Keyboard hide");
                keyboardShowing = false;
            }
        });

    }
}
