/*
 * Third certification step: the user picks an amount from four values derived from the activity's
 * balance, and submit sends it. initViews builds the list, initMoneyPicker lazily creates one
 * picker over it, and a selection writes the amount as text into countLayout. checkMoney copies
 * that text into requestBean only at submit time.
 */
package app.certification;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.welvidor.natives.ivp.common.bean.certification.Step3RequestBean;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.welvidor.rongim.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;

import http.RtHttpClient;

import app.api.LiveApi;

import api2.RequestParams;

import app.core.Logger2;

import app.core.ToastUtil;

import com.bigkoo.pickerview.OptionsPickerView;

import app.network2.ErrorHandlingObserver;

public class Step3Fragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "CertificationStep3Fragm";

    private Step3RequestBean requestBean;
    private OptionsPickerView moneyPicker;
    private FindItemLayout countLayout;
    private Button preBtn;
    private Button nextBtn;
    /**
     * Filled once in initViews with four values in fixed order; picker indices map directly onto
     * it.
     */
    private ArrayList<Double> moneyList;
    private IvpCertificationActivity activity;

    private boolean checkMoney() {
        if (isNotEmpty(countLayout.getRightTvString())) {
            requestBean.setMoney(countLayout.getRightTvString());
            return true;
        } else {
            ToastUtil.showAppToast(R.string.imi_certification_step3_check_money);
            return false;
        }
    }


    /**
     * Creates the picker only once and reuses it afterwards, so it always reflects the list built
     * in initViews.
     */
    private void initMoneyPicker() {
        if (moneyPicker == null) {
            moneyPicker = new OptionsPickerView<Double>(activity);
            moneyPicker.setPicker(moneyList);
            moneyPicker.setCyclic(false, false, false);
            moneyPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // The label receives the Double's string form, which checkMoney later copies
                    // unchanged into requestBean.
                    countLayout.setRightTvString("" + moneyList.get(options1));
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        nextBtn.setOnClickListener(this);
        preBtn.setOnClickListener(this);
        countLayout.setOnClickListener(this);
    }

    @Override
    public void initViews(View view) {
        requestBean = new Step3RequestBean();
        moneyList = new ArrayList<>();

        Logger2.debug(TAG, "activity.bankCardLastTwoNum:" + activity.balance);
        // Each value is formatted to two decimals with Locale.US so the decimal point is a dot,
        // which Double.parseDouble requires. With balance 3.456 the list becomes 3.46, 4.46, 8.46
        // and 13.46.
        moneyList.add(Double.parseDouble(String.format(Locale.US, "%.2f", activity.balance + 0)));
        moneyList.add(Double.parseDouble(String.format(Locale.US, "%.2f", activity.balance + 1)));
        moneyList.add(Double.parseDouble(String.format(Locale.US, "%.2f", activity.balance + 5)));
        moneyList.add(Double.parseDouble(String.format(Locale.US, "%.2f", activity.balance + 10)));

        nextBtn = (Button) view.findViewById(com.smallmike.weimai.R.id.step3_btn_next);
        preBtn = (Button) view.findViewById(com.smallmike.weimai.R.id.step3_btn_pre);
        countLayout = (FindItemLayout) view.findViewById(com.smallmike.weimai.R.id.step3_count);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (IvpCertificationActivity) context;


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.smallmike.weimai.R.id.step3_count:
                initMoneyPicker();
                moneyPicker.show();
                break;
            case com.smallmike.weimai.R.id.step3_btn_next:
                submit();
                break;
            case com.smallmike.weimai.R.id.step3_btn_pre:
                // Going back to step 2 does not save the chosen amount.
                activity.showStep(2);
                break;
            default:
                break;
        }
    }

    @Deprecated
    private void loadRequestData() {
        RtHttpClient.getInstance().setObservable(
                LiveApi.fetchRoomRank(RequestParams.stepRequest(3),
                        2330).compose(
                        bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(
                new ErrorHandlingObserver<Step3RequestBean>() {
                    @Override
                    public void onNext(Step3RequestBean bean) {

                        requestBean = bean;
                        restoreData();
                    }

                });
    }

    /**
     * Sends nothing unless an amount is shown. Success moves the activity to step 4; error code
     * 702 shows the server message and closes the activity, and other errors use the default
     * handling.
     */
    private void submit() {
        if (checkMoney()) {
            RtHttpClient.getInstance().setObservable(
                    LiveApi.fetchLuckyBag(RequestParams.step3Submit(requestBean),
                            2329).doOnSubscribe(
                            ignored -> showLoading()).doOnTerminate(this::hideLoading)
                            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(
                    new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object basicBean) {
                            activity.showStep(4);
                        }

                        @Override
                        public void onResultError(ApiException e) {
                            if (e.getCode() == 702) {
                                ToastUtil.showMessage(context, e.getMessage());
                                activity.finish();
                            } else {
                                super.onResultError(e);
                            }
                        }
                    });
        }
    }

    /**
     * Looks up the saved amount in moneyList by Double equality, so it must equal one of the
     * rounded values exactly. A null or non-numeric amount throws in Double.valueOf, which the
     * catch only logs, leaving the view unchanged.
     */
    public void restoreData() {
        if (requestBean != null) {
            try {
                Double money = Double.valueOf(requestBean.getMoney());
                Logger2.debug(TAG, money + "");
                int p = moneyList.indexOf(money);
                countLayout.setRightTvString(requestBean.getMoney());
                initMoneyPicker();
                moneyPicker.setSelectOption(p);
            } catch (Exception e) {
                Logger2.debugNoTag("there is no menoy");
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId2() {
        return com.smallmike.weimai.R.layout.ivp_fragment_step3;
    }
}
