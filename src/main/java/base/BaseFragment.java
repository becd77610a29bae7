/*
 * Base for fragments. onAttach stores the context and writes the class's simple name into a static
 * field. onCreateView inflates getLayoutId2, binds views, optionally registers on the event bus
 * and calls afterCreateView. onViewCreated runs initIntent, initView, initViews and initEvent in
 * that order. It also offers login and user lookups, keyboard helpers, and a loading overlay added
 * on first use.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.sdk.R;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import app.util.UserSession;

public abstract class BaseFragment extends com.trello.rxlifecycle3.components.support.RxFragment {
    public Context context;
    public Unbinder unbinder;
    public View rootView;

    /**
     * Static, so all fragments share it. It holds the simple class name of whichever fragment
     * attached most recently.
     */
    public static String fragmentName;

    public View loadingLayout;
    public View loadingProgress;

    @LayoutRes
    public abstract int getLayoutId2();

    @Override
    public void onAttach(Context context) {
        this.context = context;
        fragmentName = getClass().getSimpleName();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId2(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        if (useEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Runs after binding and event bus registration, but before the view is returned and
        // before onViewCreated's hooks.
        afterCreateView();

        return rootView;
    }

    public void afterCreateView() {
        //do nothing.
    }

    public User getUser() {
        return UserSession.getUser();
    }

    public int getUid2() {
        return UserSession.getUidOrDefault();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Intent data is read before views are set up, and listeners are attached last.
        initIntent();
        initView();
        initViews(view);
        initEvent();
    }

    public void initViews(View rootView) {

    }

    public void initIntent() {
        //do nothing.
    }

    public void initView() {
        //do nothing.
    }

    public void initEvent() {
        //do nothing.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Unbinds after unregistering, so no event arrives once the views are unbound.
        unbinder.unbind();
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public boolean isLoggedIn() {
        // A uid greater than 0 counts as logged in.
        return getUid2() > 0;
    }

    public void showKeyboard(View view) {
        KeyboardUtil.showKeyboard(view);
    }

    public void hideKeyboard(View view) {
        KeyboardUtil.hideKeyboard(view);
    }


    private void addLoadingLayout() {
        // The overlay is added only for a ViewGroup root. A ScrollView root gets it in its single
        // child, and inflate returns that container.
        if (rootView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) rootView;
            ViewGroup childView = parentView;
            if (rootView instanceof ScrollView) {
                childView = (ViewGroup) ((ScrollView) rootView).getChildAt(0);
            }
            loadingLayout = LayoutInflater.from(context).inflate(R.layout.layout_loading, childView);
            loadingProgress = loadingLayout.findViewById(R.id.loading_progress);
        }
    }

    public void showLoading() {
        // The overlay is inflated on the first call only. Later calls reuse it.
        if (loadingLayout == null) {
            addLoadingLayout();
        }
        loadingProgress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Does nothing until showLoading has added the overlay.
        if (loadingLayout != null) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public void toggleLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }
}
