/*
 * Walks the user through a certification flow of three displayed stages (identity info, bank card
 * info, done) by swapping fragments in one container. initView builds the step indicator and shows
 * step one. initEvent then asks the server for the audit status, which may jump to step four, show
 * a server message, or mark step five and close. showStep is the single entry point for changing
 * step: it records currentStep, refreshes the indicator, scrolls to the top, and shows the
 * matching fragment while hiding the others. Before step four, the user must press back twice
 * within two seconds to leave.
 */
package com.welvidor.natives.ivp.mainpage.found.child;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.certification.CertificationStateResponse;
import com.welvidor.natives.ivp.mainpage.widget.stepview.HorizontalStepView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import api2.RequestParams;

import app.api.LiveApi;
import app.certification.CertificationStep1Fragment;
import app.certification.Step2Fragment;
import app.certification.Step4Fragment;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.state.StatusHolder;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IvpCertificationActivity extends BaseActivity {

    /**
     * Step numbers used by showStep and updateStepView; there is no step 3, and step 5 shows the
     * same fragment as step 4.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FIVE = 5;

    public CertificationStep1Fragment step1Fragment;
    public Step2Fragment step2Fragment;
    public Step4Fragment step4Fragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    public HorizontalStepView stepView;
    public ScrollView scrollView;
    /**
     * Last value passed to showStep; onKeyDown compares it with 4.
     */
    public int currentStep;
    public List<StatusHolder> stepList = new ArrayList<>();
    public StatusHolder infoStep, bankStep, doneStep, bankCardStep;
    /**
     * Static, so it is shared by every instance of this activity; true means the exit hint was
     * shown less than two seconds ago.
     */
    public static Boolean exitPending = false;
    public TextView tipView;
    public View lineView;
    public String pendingText;
    public Double balance;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IvpCertificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_certification;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // From step four on, back behaves normally. Before that, the first press shows a hint and
        // a second press within two seconds finishes. The method returns false for those presses
        // and for any key other than back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentStep >= 4) {
                return super.onKeyDown(keyCode, event);
            } else {
                showExitHint();
            }
        }

        return false;
    }

    private void showExitHint() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.show(this, R.string.imi_certification_exit);
            // The timer thread resets the flag after 2000 ms and then cancels itself so its thread
            // ends; until then, a second back press finishes the activity.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        fragmentManager = getSupportFragmentManager();
        stepView = (HorizontalStepView) findViewById(R.id.step_view);
        tipView = (TextView) findViewById(R.id.ivp_certification_tip);
        lineView = findViewById(R.id.line);
        initSteps();
    }

    @Override
    public void initEvent() {
        // Runs after initView, so step one is already showing while the status request is in
        // flight; the reply can only move the screen on from there.
        checkAuditStatus();
    }

    public void checkAuditStatus() {
        RtHttpClient.getInstance().setObservable(LiveApi.fetchCarList(RequestParams.certificationState(), 2328)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<CertificationStateResponse>() {
                    @Override
                    public void onNext(CertificationStateResponse response) {
                        // Status values other than -1, 0, 1 and 2 leave the screen as it is.
                        // Status 2 keeps the current step and reveals the tip and divider with the
                        // server's message.
                        if (response.getAuditStatus() == -1) {
                            // 保持默认的第一步
                        } else if (response.getAuditStatus() == 0) {
                            // 跳转到第四步
                            showStep(4);
                        } else if (response.getAuditStatus() == 2) {
                            // 显示服务端返回的提示
                            getTipView(IvpCertificationActivity.this).setVisibility(View.VISIBLE);
                            getTipView(IvpCertificationActivity.this).setText(response.getMessage());
                            getLineView(IvpCertificationActivity.this).setVisibility(View.VISIBLE);
                        } else if (response.getAuditStatus() == 1) {
                            // 跳第五步并关闭页面
                            showStep(5);
                            ToastUtil.show(IvpCertificationActivity.this, R.string.imi_certification_success);
                            // The activity closes right after the success toast, so showStep(5)
                            // only updates the indicator and fragments of a screen that is
                            // leaving.
                            finish();
                        }
                    }
                });
    }

    /**
     * The three StatusHolder objects are kept as fields so updateStepView can change their
     * statuses in place; showStep(1) then sets their starting values.
     */
    public void initSteps() {
        infoStep = new StatusHolder("身份信息");
        bankStep = new StatusHolder("银行卡信息");
        doneStep = new StatusHolder("完成");
        stepList.add(infoStep);
        stepList.add(bankStep);
        stepList.add(doneStep);
        stepView.setSteps(stepList);
        showStep(1);
    }

    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Order matters here. The transaction must be begun before hideFragments, which adds hide
     * operations to it, and the matching show comes after, so the chosen fragment ends up visible.
     * Each fragment is created and added once under a tag, then only shown or hidden. A step with
     * no case, such as 3, hides every fragment.
     */
    public void showStep(int step) {
        currentStep = step;
        updateStepView(step);
        scrollToTop();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments();
        switch (step) {
            case STEP_ONE:
                if (step1Fragment == null) {
                    step1Fragment = new CertificationStep1Fragment();
                    fragmentTransaction.add(R.id.main_content, step1Fragment, "step1Fragment");
                }
                fragmentTransaction.show(step1Fragment);
                break;
            case STEP_TWO:
                if (step2Fragment == null) {
                    step2Fragment = new Step2Fragment();
                    fragmentTransaction.add(R.id.main_content, step2Fragment, "step2Fragment");
                }
                fragmentTransaction.show(step2Fragment);
                break;
            case STEP_FOUR:
                if (step4Fragment == null) {
                    step4Fragment = new Step4Fragment();
                    fragmentTransaction.add(R.id.main_content, step4Fragment, "step4Fragment");
                }
                fragmentTransaction.show(step4Fragment);
                break;
            case STEP_FIVE:
                // Step five reuses the step-four fragment; only the indicator differs.
                if (step4Fragment == null) {
                    step4Fragment = new Step4Fragment();
                    fragmentTransaction.add(R.id.main_content, step4Fragment, "step4Fragment");
                }
                fragmentTransaction.show(step4Fragment);
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragments() {
        if (step1Fragment != null) {
            fragmentTransaction.hide(step1Fragment);
        }
        if (step2Fragment != null) {
            fragmentTransaction.hide(step2Fragment);
        }
        if (step4Fragment != null) {
            fragmentTransaction.hide(step4Fragment);
        }
    }

    // 设置stepview状态
    private void updateStepView(int step) {
        // Stages before the given step get status 1, the current stage gets 0, and later ones get
        // -1. For example, step 2 gives 1, 0, -1. An unknown step leaves all three unchanged.
        switch (step) {
            case STEP_ONE:
                infoStep.setStatus(0);
                bankStep.setStatus(-1);
                doneStep.setStatus(-1);
                break;
            case STEP_TWO:
                infoStep.setStatus(1);
                bankStep.setStatus(0);
                doneStep.setStatus(-1);
                break;
            case STEP_FOUR:
                infoStep.setStatus(1);
                bankStep.setStatus(1);
                doneStep.setStatus(0);
                break;
            case STEP_FIVE:
                infoStep.setStatus(1);
                bankStep.setStatus(1);
                doneStep.setStatus(1);
                break;
            default:
                break;
        }
        // The list is rebuilt in the same order and passed again, so the step view redraws with
        // the new statuses.
        stepList.clear();
        stepList.add(infoStep);
        stepList.add(bankStep);
        stepList.add(doneStep);
        stepView.setSteps(stepList);
    }

    /**
     * Focusability is turned on first because requestFocus has no effect on a view that cannot
     * take focus.
     */
    public void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }


    /**
     * Stores the value in the shared static flag and returns the same value.
     */
    public static Boolean setExitPending(Boolean exitPending) {
        IvpCertificationActivity.exitPending = exitPending;
        return exitPending;
    }

    /**
     * This accessor and getLineView let the network observer reach the tip and divider views of
     * the outer activity.
     */
    public static TextView getTipView(IvpCertificationActivity ivpCertificationActivity) {
        return ivpCertificationActivity.tipView;
    }

    public static View getLineView(IvpCertificationActivity ivpCertificationActivity) {
        return ivpCertificationActivity.lineView;
    }

}
