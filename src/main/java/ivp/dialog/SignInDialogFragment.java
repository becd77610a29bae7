/*
 * Shows a week of sign-in days in a three-column grid and lets the user claim the current day. The
 * status comes from a parcelable argument read in onAttach. Tapping the take view sends a sign-in
 * request. Result 1 marks the returned day as signed: days one to six flip the item's status and
 * fly five shell icons across the root layout, while day seven hides the content, plays a
 * scale-and-shake animation and dismisses. Result 2 opens a prompt leading to mobile binding.
 * callbackPending is set at the end of the shake animation, so the completion callback runs on the
 * dismiss that animation triggers.
 */
package ivp.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.IvpBindMobileActivity;
import com.welvidor.natives.ivp.common.bean.response.SignInPrizeResponse;
import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.welvidor.rongim.R;

import base.BaseDialogFragment;

import ui.SignInAdapter;

import app.api.LiveApi;
import app.core.Logger;
import app.core.ScreenUtil;
import app.core.ToastUtil;
import app.dialog.CustomAlertDialog;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import http.RtHttpClient;
import androidx.core.content.ContextCompat;
import callback.SignInCallback;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SignInDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RecyclerView weekRecycler;
    public ImageView animView;
    public View contentView;
    public RelativeLayout rootLayout;
    public ImageView boxTookView;
    public TextView takeView;
    public Button closeButton;
    public SignInAdapter adapter;
    public Context hostContext;

    /**
     * Read from the arguments under "sign_in_response" in onAttach; initData throws if it is still
     * null when the view is created.
     */
    public SignInStatusResponse response;
    public List<SignInStatusResponse.SignInBean> signInList;
    /**
     * Kept so flyPrizeToBox can find the laid-out grid cell of a given day.
     */
    public GridLayoutManager layoutManager;

    /**
     * Built on the first result-2 response and reused on later ones.
     */
    public CustomAlertDialog dialog;

    // Set when the day-seven animation ends; the callback fires on the next dismiss.
    public boolean callbackPending;
    /**
     * May be null, in which case onDismiss skips the completion call.
     */
    public SignInCallback callback;

    @Override
    public int getLayoutId() {
        return com.smallmike.weimai.R.layout.ivp_dialog_sign_in;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views must be bound before initData sets backgrounds, and signInList
        // must be assigned before setupRecycler hands it to the adapter.
        initViews(view);
        initData();
        setupRecycler();
        initEvent();
    }

    @Override
    public void initViews(View view) {
        rootLayout = view.findViewById(com.smallmike.weimai.R.id.root);
        weekRecycler = view.findViewById(com.smallmike.weimai.R.id.rv_week);
        boxTookView = view.findViewById(com.smallmike.weimai.R.id.iv_sign_in_box_took);
        takeView = view.findViewById(com.smallmike.weimai.R.id.tv_sign_in_take);
        closeButton = view.findViewById(com.smallmike.weimai.R.id.btn_sign_in_close);
        animView = view.findViewById(com.smallmike.weimai.R.id.iv_sign_in_anim);
        contentView = view.findViewById(com.smallmike.weimai.R.id.ll_sign_in_content);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.hostContext = context;
        Bundle bundle = getArguments();
        // Without arguments, response stays null and initData throws.
        if (bundle != null) {
            response = bundle.getParcelable("sign_in_response");
        }
    }

    private void requestSignIn() {
        HashMap<String, Object> params = RequestParams.forUid(getUid());

        // The uid and the code 2374 go to fetchGiftList. The response message is toasted whatever
        // the result. Result 1 passes the returned day on, result 2 asks for mobile binding, and
        // any other result only shows the toast.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchGiftList(params, 2374)).subscribe(new ErrorHandlingObserver<SignInPrizeResponse>() {
            @Override
            public void onNext(SignInPrizeResponse response) {
                ToastUtil.show(getHostContext(SignInDialogFragment.this), response.getMessage());
                if (response.getResult() == 1) {
                    dispatchSignInDay(SignInDialogFragment.this, response.getDay());
                } else if (response.getResult() == 2) {
                    dispatchBindMobile(SignInDialogFragment.this);
                }
            }
        });
    }

    /**
     * day is 1-based, so day 3 reads index 2, sets its status to 1 and flies from grid position 2.
     * A day outside 1 to the list size throws on get. Day seven leaves the bean's status unchanged
     * and plays the shake instead. Either branch switches the take view to the inactive
     * background.
     */
    private void markDaySigned(int day) {
        SignInStatusResponse.SignInBean bean = signInList.get(day - 1);
        if (day <= 6) {
            bean.setStatus(1);
            adapter.notifyDataSetChanged();
            flyPrizeToBox(day);
        } else if (day == 7) {
            playShakeAnimation();
        }
        updateTakeBackground(1);
    }

    private void flyPrizeToBox(int day) {

        // The prize image in the cell at index day - 1 is the start point. The cell must be laid
        // out for findViewByPosition to return it.
        ImageView startView = (ImageView) layoutManager.findViewByPosition(day - 1).findViewById(com.smallmike.weimai.R.id.iv_sign_in_prize);

        int[] screenLocation = new int[2];
        startView.getLocationOnScreen(screenLocation);
        int startViewX = screenLocation[0];
        int startViewY = screenLocation[1];

        Logger.info("LocationOnScreen:" + startViewX + "," + startViewY);

        Drawable dollarDrawable = ContextCompat.getDrawable(hostContext, com.smallmike.weimai.R.drawable.ivp_dialog_sign_in_shell);

        int dollarWidth = dollarDrawable.getIntrinsicWidth();
        int dollarHeight = dollarDrawable.getIntrinsicHeight();
        int dollarStatusBarHeight = ScreenUtil.getStatusBarHeight(hostContext);

        // The icon is centered over the prize image, and the status bar height is subtracted from
        // the screen y before it is used as a top margin. For example, x 100, image width 60 and
        // icon width 40 give a left margin of 100 + 30 - 20 = 110.
        final int dollarStartX = startViewX + startView.getWidth() / 2 - dollarWidth / 2;
        final int dollarStartY = startViewY + startView.getHeight() / 2
                - dollarHeight / 2 - dollarStatusBarHeight;

        // These are translation offsets, not positions. With screen width 1080, startViewX 100 and
        // icon width 40, the offset is 1080 - 100 - 20 = 960, moving the icon from 110 to 1070.
        final int dollarEndX = ScreenUtil.getScreenWidth(hostContext) - startViewX - dollarWidth / 2;
        final int dollarEndY = ScreenUtil.getScreenHeight(hostContext) - (startViewY - dollarStatusBarHeight) - dollarHeight / 2;

        AnimatorSet wholeMotion = new AnimatorSet();
        // Five icons start together from the same point, with durations of 400, 500, 600, 700 and
        // 800 ms, so they arrive one after another.
        for (int i = 0; i < 5; i++) {
            ImageView dollar = createFlyView(dollarDrawable, dollarStartX, dollarStartY);
            AnimatorSet individualMotion = createFlyAnimator(dollar, dollarEndX, dollarEndY, 400 + i * 100);
            rootLayout.addView(dollar);
            wholeMotion.play(individualMotion);
        }
        wholeMotion.start();
    }

    @NonNull
    private ImageView createFlyView(Drawable dollarDrawable, int dollarStartX, int dollarStartY) {
        ImageView dollar = new ImageView(hostContext);
        dollar.setImageDrawable(dollarDrawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(dollarStartX, dollarStartY, 0, 0);
        dollar.setLayoutParams(params);
        return dollar;
    }

    private AnimatorSet createFlyAnimator(View dollar, int toX, int toY, long duration) {
        // With a single value, each animator runs from the view's current translation, which is 0
        // for a new icon, to the target.
        ObjectAnimator transX = ObjectAnimator.ofFloat(dollar, "translationX", toX);
        ObjectAnimator transY = ObjectAnimator.ofFloat(dollar, "translationY", toY);

        AnimatorSet individualMotion = new AnimatorSet();
        individualMotion.playTogether(transX, transY);
        individualMotion.setDuration(duration);
        return individualMotion;
    }

    /**
     * Hides the content so only animView is seen. The scale dips to 0.9, rises to 1.1 and holds
     * while the rotation alternates between -3 and 3 degrees. The ten keyframes are spread over
     * 1000 ms.
     */
    private void playShakeAnimation() {
        contentView.setVisibility(View.GONE);
        ObjectAnimator zoomInX = ObjectAnimator.ofFloat(animView, "scaleX", 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f);
        ObjectAnimator zoomInY = ObjectAnimator.ofFloat(animView, "scaleY", 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f);
        ObjectAnimator shakeRotate = ObjectAnimator.ofFloat(animView, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0);
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(zoomInX, zoomInY, shakeRotate);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is set before dismiss so that onDismiss sees it and fires the callback.
                callbackPending = true;
                dismiss();
            }
        });
        anim.setDuration(1000).start();
    }

    /**
     * The overall status picks the take background, and the status of the last list entry drives
     * the badge. This requires a non-empty list.
     */
    private void initData() {
        if (response == null) {
            throw new IllegalArgumentException("You should set arguments when creating SignInDialogFragment");
        }
        updateTakeBackground(response.getStatus());
        signInList = response.getList();
        int lastDayStatus = signInList.get(signInList.size() - 1).getStatus();
        updateTakeBadge(lastDayStatus);
    }

    private void updateTakeBadge(int status) {
        if (status == 1) {
            boxTookView.setVisibility(View.VISIBLE);
        } else {
            boxTookView.setVisibility(View.GONE);
        }
    }

    private void updateTakeBackground(int status) {
        // Statuses other than 0 and 1 leave the background unchanged.
        if (status == 0) {
            takeView.setBackgroundResource(com.smallmike.weimai.R.drawable.ivp_dialog_sign_in_take_active);
        } else if (status == 1) {
            takeView.setBackgroundResource(com.smallmike.weimai.R.drawable.ivp_dialog_sign_in_take_inactive);
        }
    }

    private void setupRecycler() {
        // Three columns lay seven days out as rows of 3, 3 and 1.
        layoutManager = new GridLayoutManager(hostContext, 3);
        weekRecycler.setLayoutManager(layoutManager);
        adapter = new SignInAdapter(signInList);
        weekRecycler.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        takeView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window animation style is applied each time the dialog starts; a null window is
        // skipped.
        Window setterWindow = getDialog().getWindow();
        if (setterWindow != null) {
            setterWindow.setWindowAnimations(R.style.imi_SignInDialog_anim);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.smallmike.weimai.R.id.btn_sign_in_close) {
            dismiss();
        } else if (id == com.smallmike.weimai.R.id.tv_sign_in_take) {
            requestSignIn();
        }
    }

    private void showBindMobileDialog() {

        // The lambda's own dialog parameter shadows this field. The negative button has no
        // listener, and the positive button opens the bind-mobile screen with the host context.
        if (dialog == null) {
            dialog = new CustomAlertDialog.Builder(hostContext)
                    .setTitle(getResources().getString(R.string.imi_const_tip_tip))
                    .setMessage(getString(com.smallmike.weimai.R.string.imi_sign_in_condition))
                    .setNegativeButton(getResources().getString(R.string.imi_certification_check_mobile_num_false), null)
                    .setPositiveButton(getResources().getString(R.string.imi_certification_check_mobile_num_true),
                            (dialog, which) -> IvpBindMobileActivity.start(hostContext))
                    .create();
        }
        dialog.show();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callbackPending && callback != null) {
            callback.onSignInComplete();
            // The flag is cleared after the call, so a later dismiss does not repeat it.
            callbackPending = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.imi_dialog);
    }

    /**
     * These static helpers are what the request observer uses to reach markDaySigned,
     * showBindMobileDialog and hostContext.
     */
    public static void dispatchSignInDay(SignInDialogFragment dialog, int day) {
        dialog.markDaySigned(day);
    }

    public static void dispatchBindMobile(SignInDialogFragment dialog) {
        dialog.showBindMobileDialog();
    }

    public static Context getHostContext(SignInDialogFragment dialog) {
        return dialog.hostContext;
    }

    public void setCallback(SignInCallback callback) {
        this.callback = callback;
    }

}
