/*
 * Hosts the login screens: a one-key login page driven through ShanYanManager, plus account,
 * phone, verification-code, password and info fragments swapped into one container. beforeOnCreate
 * may pre-open the one-key page, initView captures the fragment manager, and initEvent wires the
 * view-model observers and a back-stack listener that keeps currentFragment, loginType2, the login
 * button and LoginWayView in step with the top fragment. Buttons, EventBus events and one-key
 * callbacks all funnel into the show* methods, and each of them pushes a fragment onto the back
 * stack. onKeyDown then decides by tag whether Back pops one screen, clears them all or is
 * swallowed, and a LoginSuccessEvent closes the one-key page and finishes the activity.
 */
package com.welvidor.ivp.login.login;

import login.LoginViewBuilder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;
import com.welvidor.ivp.login.account.AccountLoginFragment;
import com.welvidor.ivp.login.code.VerificationCodeFragment;
import com.welvidor.ivp.login.info.NickAvatarFragment;
import com.welvidor.ivp.login.password.RetrievePwdFragment;
import com.welvidor.ivp.login.phone.PhoneLoginFragment;
import com.welvidor.ivp.login.widget.LoginWayView;
import com.welvidor.ivp.login.widget.ProtocolView;
import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent;
import com.welvidor.natives.ivp.common.bean.response.ShanYanLoginStatus;

import java.util.Iterator;
import java.util.List;

import login.ShanYanManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

import app.util.StatusBarUtils;

import app.core.Logger2;
import app.core.Logger3;
import app.core.ScreenUtil;
import app.core.SharedPrefs;
import app.core.ToastUtil;


import app.util2.ActionThrottle;
import app.util2.JsonUtils;

import login2.LoginThirdEvent;
import login2.ThirdPartLoginActivity;

@Route(path = "/login/activity/login")
public class LoginActivity extends ThirdPartLoginActivity implements View.OnClickListener {

    //登录界面 几个tag
    public static final String TAG_ACCOUNT = "account";
    public static final String TAG_PHONE = "phone";
    public static final String TAG_CODE = "code";
    public static final String TAG_PASSWORD = "password";
    public static final String TAG_INFO = "info";

    // login type
    public static final String loginTypeKey = "KEY_LOGIN_TYPE";
    /**
     * Values for loginType2, which is handed on to the phone, wx and qq logins; apart from
     * setLoginType, only TYPE_PHONE is ever assigned within this class.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_CODE = 3;

    @BindView(R2.id.root_login)
    public ConstraintLayout mRoot;
    @BindView(R2.id.login_way_view)
    public LoginWayView mLoginWayView;

    @BindView(R2.id.protocol_login)
    public ProtocolView mProtocolView;

    @BindView(R2.id.btn_login_official)
    public Button mBtnLogin;

    /**
     * Set in initView; updateFragmentState and every fragment switch dereference it, so initEvent
     * has to run after initView.
     */
    public FragmentManager fragmentManager;
    public boolean openAccountOnStart;
    public int pendingLoginType;
    /**
     * Topmost non-glide fragment as last seen by the back-stack listener, or null when the stack
     * is empty; onKeyDown reads it to choose the Back behaviour.
     */
    public Fragment currentFragment;
    public Object loginSession;

    @Override
    public void beforeOnCreate() {
        // Runs before the views exist: when the intent asks for the account screen the one-key
        // page is skipped, otherwise it is opened straight away if enabled.
        openAccountOnStart = getIntent().getBooleanExtra("nav_account", false);
        if (!openAccountOnStart) {
            startOneKeyLogin();
        }
    }

    /**
     * Login type forwarded to phone, wx and qq logins; reset to TYPE_PHONE whenever the fragment
     * stack empties or the phone screen comes on top.
     */
    public int loginType2 = TYPE_PHONE;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        updateFragmentState();
        // A result carrying data moves on to the info fragment; a result with null data leaves the
        // current screen as it is.
        viewModel.getLoginResult().observe(this, (resource) -> {
            if (resource.getData() != null) {
                showInfoFragment();
            }
        });
        viewModel.getLoading().observe(this, this::toggleLoading);
        // Any network error from the view model drops the user onto phone login and closes the
        // one-key page.
        viewModel.getNetworkError().observe(this, (unit) -> fallbackToPhoneLogin());

    }

    private void updateFragmentState() {
        // Runs after every back-stack change to resync state with whatever fragment is now on top.
        fragmentManager.addOnBackStackChangedListener(()-> {
            List<Fragment> list = fragmentManager.getFragments();
            Iterator<Fragment> iterator = list.iterator();
            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                // Fragments whose tag contains "glide" are not login screens, so they are left out
                // before counting and before picking the top one.
                if (fragment.getTag() != null && fragment.getTag().contains("glide")) {
                    iterator.remove();
                }
            }

            Logger3.i("fragment size: " + list.size());
            // With no login fragment showing, the base screen is visible again, so the login
            // button becomes clickable and the type resets.
            if (list.size() == 0) {
                mBtnLogin.setClickable(true);
                loginType2 = TYPE_PHONE;
                currentFragment = null;
            } else {
                mBtnLogin.setClickable(false);
                // The last fragment in the list is treated as the visible one; an untagged top
                // fragment leaves the way view unchanged.
                currentFragment = list.get(list.size() - 1);
                if (currentFragment.getTag() == null) {
                    return;
                }
                int tagIndex = 0;
                // Tags are first mapped to an index, and an unknown tag gives -1, which matches no
                // case below and leaves the way view as it was. Example: pushing the
                // verification-code screen gives index 3, which hides the way view.
                switch (currentFragment.getTag()) {
                    case LoginActivity.TAG_ACCOUNT:
                        tagIndex = 0;
                        break;
                    case LoginActivity.TAG_PHONE:
                        tagIndex = 1;
                        break;
                    case LoginActivity.TAG_PASSWORD:
                        tagIndex = 2;
                        break;
                    case LoginActivity.TAG_CODE:
                        tagIndex = 3;
                        break;
                    case LoginActivity.TAG_INFO:
                        tagIndex = 4;
                        break;
                    default:
                        tagIndex = -1;
                        break;
                }

                switch (tagIndex){
                    case 0:
                        // Account maps to TYPE_PHONE, phone to TYPE_ACCOUNT, and password, code
                        // and info to TYPE_HIDDEN. initView also starts at TYPE_PHONE.
                        mLoginWayView.setType(LoginWayView.TYPE_PHONE);
                        break;
                    case 1: //phone
                        loginType2 = TYPE_PHONE;
                        mLoginWayView.setType(LoginWayView.TYPE_ACCOUNT);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        mLoginWayView.setType(LoginWayView.TYPE_HIDDEN);
                        break;
                }
            }

        });
    }


    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setStatusBar(mContext, true);
        // Pads the root down by the status bar height so the content starts below the status bar.
        mRoot.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    public void initView() {
        super.initView();
        mLoginWayView.setType(LoginWayView.TYPE_PHONE);
        getLifecycle().addObserver(mProtocolView);
        fragmentManager = getSupportFragmentManager();
        // Pairs with beforeOnCreate: when nav_account was set, the account screen is pushed at
        // once in place of the one-key page.
        if (openAccountOnStart) {
            showAccountLogin();
        }
    }

    public View accountButtonView;

    @OnClick({
            R2.id.btn_login_official,
            R2.id.iv_login_account,
            R2.id.iv_login_phone,
            R2.id.iv_login_wx,
            R2.id.iv_login_qq
    })
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The main button and the account icon both open account login.
        if (id == R.id.btn_login_official) {
            showAccountLogin();
        } else if (id == R.id.iv_login_account) {
            showAccountLogin();
        } else if (id == R.id.iv_login_phone) {
            // With the "one_key" preference on, the phone icon tries one-key login first;
            // otherwise it goes straight to the phone fragment.
            boolean one_key = SharedPrefs.getDefault().getBoolean("one_key");
            Logger2.debug("shanyan available: " + one_key);
            if (one_key) {
                oneKeyLoginWithLoading();
            } else {
                showPhoneLogin(loginType2);
            }
        } else if (id == R.id.iv_login_wx) {
            loginWithWx(loginType2);
        } else if (id == R.id.iv_login_qq) {
            loginWithQq(loginType2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent ignored) {
        Logger2.debug("onLoginSuccess: ");
        loginSession = null;
        ShanYanManager.getInstance().finishAuthActivity();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShanYanLogin(LoginThirdEvent event) {
        Logger2.debug("EventBus onShanYanLogin: " + event.toString());
        ShanYanManager.getInstance().finishAuthActivity();
        switch (event.getType()) {
            case 0:
                showAccountLogin();
                break;
            case 1:
                showPhoneLogin(1);
                break;
            case 3:
                loginWithQq(1);
                break;
            case 2:
                loginWithWx(1);
                break;
            default:
                break;
        }
    }

    /**
     * Silent pre-open used at startup: it does nothing unless the "one_key" preference is set,
     * and, unlike oneKeyLoginWithLoading, it shows no loading indicator and does not fall back to
     * phone login when the page fails to open.
     */
    private void startOneKeyLogin() {
        boolean one_key = SharedPrefs.getDefault().getBoolean("one_key");
        if (!one_key) {
            return;
        }

        //先设置一键登录页面样式
        ShanYanManager.getInstance().setLoginViewConfig(LoginViewBuilder.buildLoginView(getApplicationContext()));

        // 首先检测当前环境是否支持 一键登录
        ShanYanManager.getInstance().openLoginAuth(true,
                (code, result) -> {
                    Logger3.i("shanyan getOpenLoginAuthStatus code=" + code + ", result=" + result);
                    // Any open status other than 1000 just closes the one-key page, leaving the
                    // activity's own screen in place.
                    if (code != 1000) {
                        // 不支持一键登录  直接销毁shanyan
                        ShanYanManager.getInstance().finishAuthActivity();
                    }
                },
                (code, result) -> {
                    Logger3.log("shanyan getOneKeyLoginStatus code=" + code + ", result=" + result);
                    // Code 1000 carries JSON with the token, which goes to the view model, and the
                    // outcome arrives later through the loginResult observer in initEvent. Code
                    // 1011 is ignored, and any other code shows an error and falls back to phone
                    // login.
                    if (code == 1000) {
                        // 获取Token成功
                        ShanYanLoginStatus status = JsonUtils.fromJson(result, ShanYanLoginStatus.class);
                        viewModel.loginWithOneKey(status.getToken());

                    } else if (code != 1011) {
                        // 获取token未成功
                        showOneKeyError(code);
                        fallbackToPhoneLogin();
                    }
                });
    }

    private void loginWithQq(int fromType) {
        // A throttled repeat tap is ignored; the throttle is keyed by the button id, so wx taps
        // are tracked separately from qq taps.
        if (ActionThrottle.checkThrottleType(R.id.iv_login_qq)) {
            return;
        }
        loginByQq(fromType);

    }

    private void loginWithWx(int fromType) {
        if (ActionThrottle.checkThrottleType(R.id.iv_login_wx)) {
            return;
        }
        loginByWeChat(fromType);
    }

    /**
     * Overrides loginType2 until the stack empties or the phone screen comes on top, since both of
     * those reset it to TYPE_PHONE.
     */
    public void setLoginType(int type) {
        this.loginType2 = type;
    }

    /**
     * Interactive variant run from the phone icon: a loading indicator covers the wait and is
     * hidden once the open status arrives, whatever that status is.
     */
    private void oneKeyLoginWithLoading() {
        showLoading();

        //先设置一键登录页面样式
        ShanYanManager.getInstance().setLoginViewConfig(LoginViewBuilder.buildLoginView(getApplicationContext()));

        // 首先检测当前环境是否支持 一键登录
        ShanYanManager.getInstance().openLoginAuth(true,
                (code, result) -> {
                    Logger2.debug("shanyan", "getOpenLoginAuthStatus code=" + code + ", result=" + result);
                    // Once the one-key page opens, every pushed login fragment is cleared.
                    if (code == 1000) {
                        clearBackStack();
                    } else {
                        // A failure to open shows the error toast and falls back to the phone
                        // fragment.
                        showOneKeyError(code);

                        // 不支持一键登录  直接销毁shanyan
                        fallbackToPhoneLogin();
                    }
                    hideLoading();

                },
                (code, result) -> {
                    Logger2.debug("shanyan", "getOneKeyLoginStatus code=" + code + ", result=" + result);
                    // Same token handling as in startOneKeyLogin.
                    if (code == 1000) {
                        // 获取Token成功
                        ShanYanLoginStatus status = JsonUtils.fromJson(result, ShanYanLoginStatus.class);
                        viewModel.loginWithOneKey(status.getToken());

                    } else if (code != 1011) {
                        // 获取token未成功
                        showOneKeyError(code);
                        fallbackToPhoneLogin();
                    }
                });
    }

    private void fallbackToPhoneLogin() {
        showPhoneLogin(1);
        ShanYanManager.getInstance().finishAuthActivity();
    }

    private void replaceFragment(Fragment fragment, String tag) {
        // Each switch replaces the container's fragment and records an unnamed back-stack entry,
        // so one popBackStack undoes exactly one switch and the listener then sees the previous
        // screen. Example: account then code leaves two entries, and Back pops back to account.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    private void showOneKeyError(int code) {
        // Code 1006 gets the mobile-data message; every other code gets the general one-key
        // failure message.
        ToastUtil.error(code == 1006 ? "由于未开启移动3/4G数据，请使用手机验证码登录" : "一键登录启用失败，请使用手机验证码登录");
    }

    public void showAccountLogin() {
        replaceFragment(AccountLoginFragment.newInstance(), TAG_ACCOUNT);
    }

    public void showInfoFragment() {
        replaceFragment(NickAvatarFragment.newInstance(), TAG_INFO);
    }

    public void showVerificationCode(String phone) {
        replaceFragment(VerificationCodeFragment.newInstance(phone), TAG_CODE);
    }

    public void showPhoneLogin(int type) {
        replaceFragment(PhoneLoginFragment.newInstance(), TAG_PHONE);
    }

    public void showRetrievePassword(int type) {
        replaceFragment(RetrievePwdFragment.newInstance(type), TAG_PASSWORD);
    }

    /**
     * Uses the same tag as showVerificationCode, so the back-stack listener and onKeyDown treat
     * both code screens alike.
     */
    public void showVerificationCodeWithArgs(String countryCode, String phone, int type) {
        replaceFragment(VerificationCodeFragment.newInstanceWithPassword(countryCode,phone, type), TAG_CODE);
    }


    public void popBackStack() {
        // The pop is asynchronous, so currentFragment only changes once the back-stack listener
        // runs.
        fragmentManager.popBackStack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int tagIndex = 0;
        // Only Back with a tagged login fragment on top is handled here; otherwise the activity's
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null && currentFragment.getTag() != null) {
            Logger3.i("current fragment tag: " + currentFragment.getTag());

            if (currentFragment.getTag().contains("glide")) {
                return super.onKeyDown(keyCode, event);
            }
            switch (currentFragment.getTag()) {
                case LoginActivity.TAG_ACCOUNT:
                    tagIndex = 0;
                    break;
                case LoginActivity.TAG_PHONE:
                    tagIndex = 1;
                    break;
                case LoginActivity.TAG_INFO:
                    tagIndex = 2;
                    break;
                default:
                    tagIndex = -1;
                    break;
            }

            // Account and phone screens clear the whole stack back to the base screen (case 0
            // falls through into case 1), and the info screen swallows Back so it cannot be left
            // that way. Code, password and unknown tags pop one screen.
            switch (tagIndex) {
                case 0: //account
                    tagIndex = 0;
                case 1: //phone
                    clearBackStack();
                    return true;
                case 2:
                    return true;
                default:
                    popBackStack();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the one-key page and clears ShanYanManager's listeners; the callbacks passed to
        // openLoginAuth above capture this activity.
        ShanYanManager.getInstance().finishAuthActivity();
        // 销毁监听
        ShanYanManager.getInstance().removeAllListeners();
        loginSession = null;
    }

}
