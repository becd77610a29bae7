/*
 * Base for dialog fragments. onCreate applies style 1 with the theme from getThemeResId.
 * onCreateView removes the title, applies canceledOnTouchOutside, runs beforeCreateView, inflates
 * getLayoutId, binds views and optionally registers on the event bus. onViewCreated then runs
 * initView, initViews and initEvent. onActivityCreated does the dialog setup itself, wiring
 * detachable cancel and dismiss listeners, and onStart sizes the transparent window according to
 * getGravity. A lazily added loading overlay and a dismiss callback complete it.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

import app.base.DetachableCancelListener;
import app.base.DetachableDismissListener;
import app.core.Logger2;
import app.core.ScreenUtil;
import app.util.UserSession;

public abstract class BaseDialogFragment extends com.trello.rxlifecycle3.components.support.RxDialogFragment {
    public Context context;
    public Unbinder unbinder;
    public View rootView;
    /**
     * Read only in onCreateView, so setCanceledOnTouchOutside2 must be called before the view is
     * created.
     */
    public boolean canceledOnTouchOutside = true;
    /**
     * Called after super.onDismiss, each time the dialog is dismissed.
     */
    public DismissListener dismissListener;

    public View loadingLayout;
    public View loadingProgress;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void show(@NonNull androidx.fragment.app.FragmentManager manager, @Nullable String tag) {
        // Queues removal of this instance before show adds it. An instance already held by the
        // manager is taken off first, and both transactions run in order.
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }

    @LayoutRes
    /** Closes this dialog. */
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Closes this dialog once its work is done. Its callers, the fans-club pay dialogs, hand the
     * new end date to the screen below first, which stays open to show it.
     */
    public void finishActivity() {
        // The state-loss variant lets this run even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    public abstract int getLayoutId();

    public void initView() {
        //do nothing.
    }

    public void initViews(View view) {
        //do nothing.
    }

    public void initEvent() {
        //do nothing.
    }

    @Override
    public void onAttach(@NotNull Context context) {
        // Kept for ScreenUtil in onStart and for inflating the loading overlay.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 leaves the default dialog theme for style 1.
        setStyle(1, getThemeResId());
    }

    /**
     * 重写本方法增加自定义主题效果。
     *
     * @return Resird for custom Dialog theme.
     */
    public int getThemeResId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be removed before content is set. Here it comes first, ahead of
        // onActivityCreated putting the view into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger2.debug("onCreateView: " + canceledOnTouchOutside);
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        beforeCreateView();
        // Inflated without attaching. onActivityCreated requires the view to have no parent and
        // then makes it the dialog's content.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (useEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        return rootView;
    }

    public void beforeCreateView() {

    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shapes and corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            switch (getGravity()) {
                // Bottom gravity: full screen width, anchored to the bottom, with the dialog
                // animation style.
                case Gravity.BOTTOM:
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = ScreenUtil.getScreenWidth(context);
                    params.gravity = Gravity.BOTTOM;
                    window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
                    break;
                case Gravity.CENTER:
                    // Center gravity: full screen width and full height, laid out behind the
                    // status bar.
                    window.setLayout(ScreenUtil.getScreenWidth(context), WindowManager.LayoutParams.MATCH_PARENT);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    break;
            }
        }
    }

    public int getGravity() {
        // NO_GRAVITY matches neither case in onStart, so the window keeps the theme's size and
        // position.
        return Gravity.NO_GRAVITY;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // With no dialog (showsDialog is false), the fragment behaves as a plain fragment.
        if (getDialog() == null) {
            super.onActivityCreated(savedInstanceState);
        } else {
            // The value from getShowsDialog() is restored right after the super call.
            boolean mShowsDialog = getShowsDialog();
            // With showsDialog briefly false, super skips its dialog setup. The steps below do
            // that setup instead, and the saved flag is restored right after.
            setShowsDialog(false);
            super.onActivityCreated(savedInstanceState);
            setShowsDialog(mShowsDialog);
            Dialog mDialog = getDialog();
            View mRootView = getView();
            if (mRootView != null) {
                if (mRootView.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                mDialog.setContentView(mRootView);
            }
            androidx.fragment.app.FragmentActivity mActivity = getActivity();
            if (mActivity != null) {
                mDialog.setOwnerActivity(mActivity);
            }
            mDialog.setCancelable(isCancelable());
            // Wrapped listeners are set on the dialog, and then each one is tied to that dialog
            // through attachToDialog.
            DetachableCancelListener mOnCancelListener = DetachableCancelListener.wrap(this);
            DetachableDismissListener mOnDismissListener = DetachableDismissListener.wrap(this);
            mDialog.setOnCancelListener(mOnCancelListener);
            mDialog.setOnDismissListener(mOnDismissListener);
            mOnCancelListener.attachToDialog(mDialog);
            mOnDismissListener.attachToDialog(mDialog);
            if (savedInstanceState != null) {
                // The dialog's own state is restored from the bundle key the platform uses when it
                // saves a dialog.
                Bundle mSavedState = savedInstanceState.getBundle("android:savedDialogState");
                if (mSavedState != null) {
                    mDialog.onRestoreInstanceState(mSavedState);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews(view);
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views bound in onCreateView.
        unbinder.unbind();

        // Unregisters whenever registered, whatever useEventBus returns now.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public int getUid() {
        return UserSession.getUidOrDefault();
    }

    public void hideLoading() {
        // Does nothing until showLoading has added the overlay.
        if (loadingLayout != null) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public void setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public interface DismissListener {
        void onDismiss();
    }

    private void addLoadingLayout() {
        // The overlay is added only when the root is a ViewGroup. For a ScrollView root it goes
        // into the scroll view's single child.
        if (rootView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) rootView;
            ViewGroup childView = parentView;
            if (rootView instanceof ScrollView) {
                childView = (ViewGroup) ((ScrollView) rootView).getChildAt(0);
            }
            // inflate with a root returns that root, so loadingLayout is the container and the
            // progress view is looked up inside it.
            loadingLayout = LayoutInflater.from(context).inflate(R.layout.layout_loading, childView);
            loadingProgress = loadingLayout.findViewById(R.id.loading_progress);
        }
    }

    public void showLoading() {
        // The overlay is inflated on the first call only. Later calls just make the progress view
        // visible.
        if (loadingLayout == null) {
            addLoadingLayout();
        }
        loadingProgress.setVisibility(View.VISIBLE);
    }
}
