/*
 * Collects bank-account details for the second certification step and submits them. The holder
 * name comes from the activity, province, city and bank are chosen in pickers, branch and account
 * number are typed in, and an agreement checkbox must be ticked. initEvent wires the clicks and
 * starts loadProvinceBank, which fills the lists, builds both pickers, then calls loadRequestData
 * so restoreData can refill the fields from saved values. Picker selections write into requestBean
 * straight away, while checkInput copies typed fields in only once they pass validation. Every
 * request is bound to the view lifetime, so no callback runs after DESTROY_VIEW.
 */
package app.certification;

import android.content.Context;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.certification.BankBean;
import com.welvidor.natives.ivp.common.bean.certification.CityBean;
import com.welvidor.natives.ivp.common.bean.certification.ProvinceBankResponse;
import com.welvidor.natives.ivp.common.bean.certification.ProvinceBean;
import com.welvidor.natives.ivp.common.bean.certification.Step2RequestBean;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.smallmike.weimai.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;

import java.util.ArrayList;

import http.RtHttpClient;

import app.api.LiveApi;

import api2.RequestParams;

import api2.UrlBuilder;

import app.core.Logger2;

import app.core.ToastUtil;

import com.bigkoo.pickerview.OptionsPickerView;

import app.network2.ErrorHandlingObserver;

import app.util2.ClipboardHelper;

public class Step2Fragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "CertificationStep2Fragm";

    /**
     * Replaced wholesale by the server's bean in loadRequestData; picker listeners and checkInput
     * read this field at call time, so later edits land in whichever bean is current.
     */
    private Step2RequestBean requestBean;
    private TextView warningTv;
    private FindItemLayout nameLayout;
    private FindItemLayout provinceLayout;
    private FindItemLayout cityLayout;
    private FindItemLayout bankLayout;
    private FindItemLayout bankNumLayout;
    private FindItemLayout bankBranchLayout;
    private AppCompatCheckBox checkBox;
    /**
     * Set in onAttach; initViews reads pendingText from it, so it must already be assigned when
     * views are built.
     */
    private IvpCertificationActivity activity;
    private Button preBtn;
    private Button nextBtn;
    /**
     * Stays null until province and bank data arrive, which is why onClick checks for null before
     * showing either picker.
     */
    private OptionsPickerView provincePicker;
    private OptionsPickerView bankPicker;
    private TextView checkTv;

    private ArrayList<BankBean> bankList = new ArrayList<>();
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    private ArrayList<CityBean> cityList = new ArrayList<>();
    /**
     * Parallel to provinceList: entry i holds the cities of province i, the two-level shape
     * setLinkedPicker needs for the first and second columns.
     */
    private ArrayList<ArrayList<CityBean>> cityListOfLists = new ArrayList<>();


    /**
     * Builds a single-column picker over the current bankList, so it must run after bankList is
     * filled; restoreData calls it again and replaces the earlier picker. The selected index
     * options1 picks both the label text and depositBank.
     */
    private void createBankPicker() {
        bankPicker = new OptionsPickerView<BankBean>(activity);
        bankPicker.setPicker(bankList);
        bankPicker.setCyclic(false, false, false);
        bankPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                bankLayout.setDetailTv(bankList.get(options1).getName());
                requestBean.setDepositBank(bankList.get(options1).getName());
            }

        });
    }

    private void createProvincePicker() {
        provincePicker = new OptionsPickerView<ProvinceBean>(activity);
        provincePicker.setLinkedPicker(provinceList, cityListOfLists, true);
        provincePicker.setCyclic(false, false, false);
        provincePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String provinceTx = provinceList.get(options1).getName();
                provinceLayout.setDetailTv(provinceTx);
                // options2 indexes into the chosen province's own city list, e.g. province 2 and
                // city 0 reads cityListOfLists.get(2).get(0).
                String cityTx = cityListOfLists.get(options1).get(options2).getName();
                cityLayout.setDetailTv(cityTx);
                Logger2.debug(TAG, "CITY LOCATION:" + cityListOfLists.get(options1).get(options2).getCode());
                // The city's numeric code is stored as a string; restoreData later parses it back
                // to find the picker positions.
                requestBean.setBankLocation(
                        String.valueOf(cityListOfLists.get(options1).get(options2).getCode()));
                Logger2.debug(TAG, "CITY LOCATION after:" + requestBean.getBankLocation());
            }
        });
    }

    /**
     * Listeners are registered on views that initViews has already found; the data load starts
     * last.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        nextBtn.setOnClickListener(this);
        preBtn.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        bankBranchLayout.setOnClickListener(this);
        bankNumLayout.setOnClickListener(this);
        checkTv.setOnClickListener(this);
        loadProvinceBank();
    }

    @Override
    public void initViews(View view) {
        requestBean = new Step2RequestBean();
        nextBtn = (Button) view.findViewById(R.id.step2_btn_next);
        preBtn = (Button) view.findViewById(R.id.step2_btn_pre);
        provinceLayout = (FindItemLayout) view.findViewById(R.id.step2_province);
        cityLayout = (FindItemLayout) view.findViewById(R.id.step2_city);
        bankLayout = (FindItemLayout) view.findViewById(R.id.step2_bank_name);
        bankNumLayout = (FindItemLayout) view.findViewById(R.id.step2_bank_num);
        bankBranchLayout = (FindItemLayout) view.findViewById(R.id.step2_bank_name_detail);
        nameLayout = (FindItemLayout) view.findViewById(R.id.step2_name);
        checkBox = (AppCompatCheckBox) view.findViewById(R.id.step2_check_box);
        checkTv = (TextView) view.findViewById(R.id.step2_check_tv);
        warningTv = (TextView) view.findViewById(R.id.step2_warning);
        // The name is only displayed; nothing in this class puts it into requestBean.
        nameLayout.setDetailTv(activity.pendingText);

        // Phone input type brings up a numeric keypad for the card number.
        bankNumLayout.getDetailEt().setInputType(InputType.TYPE_CLASS_PHONE);
        // The span covers index 0 up to 1 exclusive, so only the first character turns red.
        Spannable WordtoSpan = new SpannableString(warningTv.getText());
        WordtoSpan.setSpan(
                new ForegroundColorSpan(0xffff0000), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        warningTv.setText(WordtoSpan);
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. Bank, province
     * and city are checked by their displayed labels, not by requestBean. Branch and account are
     * copied into requestBean as each passes, so a later failure can leave them updated.
     */
    public boolean checkInput() {
        if (!isNotEmpty(bankLayout.getDetailTvString()) || !isNotEmpty(
                provinceLayout.getDetailTvString()) || !isNotEmpty(cityLayout.getDetailTvString())) {
            ToastUtil.showToast(context, com.welvidor.rongim.R.string.imi_certification_step2_location);
            return false;
        }
        if (!isNotEmpty(bankBranchLayout.getDetailEtString())) {
            ToastUtil.showToast(context, com.welvidor.rongim.R.string.imi_certification_step2_location_branch);
            return false;
        } else {
            requestBean.setBankBranch(bankBranchLayout.getDetailEtString());
        }
        // Length must be 15 to 19 inclusive: a 16-digit number passes, while 14 or 20 digits are
        // rejected.
        if (!isNotEmpty(bankNumLayout.getDetailEtString()) || bankNumLayout.getDetailEtString()
                .length() < 15 || bankNumLayout.getDetailEtString().length() > 19) {
            ToastUtil.showToast(context, com.welvidor.rongim.R.string.imi_certification_step2_bank_id);
            return false;
        } else {
            requestBean.setBankAccount(bankNumLayout.getDetailEtString());
        }
        // The agreement checkbox is checked last, so a filled form with the box unticked still
        // reaches the bean copies above.
        if (!checkBox.isChecked()) {
            ToastUtil.showToast(context, com.welvidor.mock.R.string.imi_certification_step2_check_checkbox);
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be IvpCertificationActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (IvpCertificationActivity) context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Province and city open the same linked picker because one selection sets both.
            case R.id.step2_province:
                if (provincePicker != null) {
                    provincePicker.show();
                }
                break;
            case R.id.step2_city:
                if (provincePicker != null) {
                    provincePicker.show();
                }
                break;
            case R.id.step2_bank_name:
                if (bankPicker != null) {
                    bankPicker.show();
                }
                break;
            case R.id.step2_bank_name_detail:
                // The row's edit field is handed to the activity and to ClipboardHelper.
                activity.focusEditText(bankBranchLayout.getDetailEt());
                ClipboardHelper.attach(context, bankBranchLayout.getDetailEt());
                break;
            case R.id.step2_bank_num:
                activity.focusEditText(bankNumLayout.getDetailEt());
                ClipboardHelper.attach(context, bankNumLayout.getDetailEt());
                break;
            case R.id.step2_check_tv:
                // The agreement text opens the notice page from UrlBuilder in the in-app web view
                // activity.
                IvpWebViewActivity.launch(context, UrlBuilder.getNoticeUrl(), "", null);
                break;
            case R.id.step2_btn_next:
                submit();
                break;
            case R.id.step2_btn_pre:
                // Returns the activity to step 1 without validating or saving anything.
                activity.showStep(1);
                break;
            default:
                break;
        }
    }

    /**
     * A province's lists and both pickers are built only inside onNext, so they exist only after a
     * successful response. loadRequestData is started from there, because restoreData searches
     * these lists to find picker positions.
     */
    public void loadProvinceBank() {
        RtHttpClient.getInstance().setObservable(
                LiveApi.fetchProvinceBanks(RequestParams.provinceBank(),
                        2331).compose(
                        bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(
                new ErrorHandlingObserver<ProvinceBankResponse>() {
                    @Override
                    public void onNext(ProvinceBankResponse response) {

                        for (ProvinceBean bean : response.getProvince()) {
                            provinceList.add(bean);
                            // Each province gets a fresh list so every entry in cityListOfLists is
                            // its own list of cities.
                            cityList = new ArrayList<>();
                            for (CityBean city : bean.getCityBeanList()) {
                                cityList.add(city);
                            }
                            cityListOfLists.add(cityList);
                        }
                        // bankList is replaced before createBankPicker runs, so the picker shows
                        // the server's banks.
                        bankList = response.getBank();

                        createProvincePicker();
                        createBankPicker();
                        loadRequestData();
                    }

                });
    }

    /**
     * Fetches previously saved step-2 values and makes them the current requestBean before
     * restoring them into the views.
     */
    private void loadRequestData() {
        RtHttpClient.getInstance().setObservable(
                LiveApi.fetchRoomNoticeBoard(RequestParams.stepRequest(2),
                        2330).compose(
                        bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(
                new ErrorHandlingObserver<Step2RequestBean>() {
                    @Override
                    public void onNext(Step2RequestBean bean) {
                        requestBean = bean;
                        restoreData();
                    }

                });
    }

    /**
     * Each field is restored only when its saved value is non-empty, so blanks leave the views as
     * they are. The bank is matched by name and the picker is rebuilt with that index preselected.
     */
    public void restoreData() {
        if (requestBean != null) {
            if (isNotEmpty(requestBean.getBankBranch())) {
                bankBranchLayout.setDetailEt(requestBean.getBankBranch());
            }
            if (isNotEmpty(requestBean.getBankAccount())) {
                bankNumLayout.setDetailEt(requestBean.getBankAccount());
            }
            if (isNotEmpty(requestBean.getDepositBank())) {
                bankLayout.setDetailTv(requestBean.getDepositBank());
                if (bankList != null) {
                    for (BankBean bean : bankList) {
                        if (bean.getName().equals(requestBean.getDepositBank())) {
                            int p = bankList.indexOf(bean);
                            createBankPicker();
                            bankPicker.setSelectOption(p);
                        }
                    }
                }
            }
            // The location string is parsed as an integer and matched against city codes, giving
            // the city index within its province's list. The province is then found as the one
            // whose list contains that city. For example, a match at index 3 of province 1's list
            // ends in setSelectOptions(1, 3). A non-numeric value throws inside the try, so it is
            // only logged.
            if (isNotEmpty(requestBean.getBankLocation())) {
                try {
                    int cityPosition = 0;
                    int provincePosition = 0;
                    CityBean defaultCity = null;
                    for (ArrayList<CityBean> beans : cityListOfLists) {
                        for (CityBean bean : beans) {
                            if (bean.getCode() == Integer.valueOf(requestBean.getBankLocation())) {
                                //find
                                cityLayout.setDetailTv(bean.getName());
                                cityPosition = beans.indexOf(bean);
                                defaultCity = bean;
                                break;
                            }
                        }
                    }

                    for (ProvinceBean bean : provinceList) {
                        if (bean.getCityBeanList().contains(defaultCity)) {
                            //find
                            provinceLayout.setDetailTv(bean.getName());
                            provincePosition = provinceList.indexOf(bean);
                            break;
                        }
                    }
                    createProvincePicker();
                    provincePicker.setSelectOptions(provincePosition, cityPosition);
                } catch (Exception e) {
                    Logger2.debug(TAG, "getBankLocation parse error");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends nothing unless checkInput passes, which also fills branch and account into
     * requestBean. Loading is shown on subscribe and hidden on terminate. Success moves the
     * activity to step 4. Error code 702 shows the server message and closes the activity; other
     * errors use the observer's default handling.
     */
    public void submit() {
        if (checkInput()) {
            RtHttpClient.getInstance().setObservable(
                    LiveApi.fetchLuckyBag(RequestParams.step2Submit(requestBean),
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

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_fragment_step2;
    }

}
