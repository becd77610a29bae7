/*
 * Holds the state of a voice call's gift panel as LiveData for the dialog to observe. Construction
 * reads the user's currency choice, sets labels and the starting balance, and starts loading
 * gifts. setSelectedGift marks one gift, and sendGift sends it to the other party, then updates
 * the balance and asks to hide the panel, or on a result error reports STATUS_INSUFFICIENT and
 * asks for a recharge. Values are set with setValue, so these calls must run on the main thread.
 */
package app.velnero;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smallmike.weimai.R;
import com.welvidor.ivp.core.api.model.AudioSendGiftResponse;
import com.welvidor.ivp.core.data.VelneRo;
import com.welvidor.ivp.core.api.model.VelneRoListResponse;
import com.welvidor.ivp.core.data.AudioCallInfo;
import com.welvidor.natives.ivp.audio.gift.VelneRoModel;
import com.welvidor.natives.ivp.common.http.ApiException;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.SharedPrefs;
import app.net.mapper.ResponseDataMapper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import audio.binding.AudioCallConfig;
import http.NetManager;

/**
 * The gift panel of a voice call: the gift list, the chosen gift, the balance in the currency the
 * user pays calls with (conch or gold), and sending a gift to the other side of the call.
 */
public class VelneRoViewModel extends ViewModel {

    /** callStatus after a send: the gift went out. */
    public static final int STATUS_GIFT_SENT = 0;
    /** callStatus after a send: the balance does not cover the gift. */
    public static final int STATUS_INSUFFICIENT = 1;

    private final Resources resources;
    private final AudioCallInfo callInfo;
    /**
     * Read once at construction; changing the preference later does not switch this panel's
     * currency.
     */
    private final boolean useConch;

    private final MutableLiveData<ArrayList<VelneRoModel>> giftList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> rechargeRequest = new MutableLiveData<>();
    /**
     * Holds STATUS_GIFT_SENT or STATUS_INSUFFICIENT after a send.
     */
    private final MutableLiveData<Integer> callStatus = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reset = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hide = new MutableLiveData<>();
    private final MutableLiveData<String> balanceTextLive = new MutableLiveData<>();
    private final MutableLiveData<String> mineLabelLive = new MutableLiveData<>();
    private final MutableLiveData<String> payLabelLive = new MutableLiveData<>();

    /**
     * Null until a gift is chosen; sendGift refuses to send without one.
     */
    private VelneRoModel selectedGift;
    /**
     * Both balances start at 0 and change only through the setters or a successful send, so
     * refreshBalance shows 0 before they are set.
     */
    private long conchAmount;
    private long goldAmount;

    public VelneRoViewModel(Resources resources, AudioCallInfo callInfo) {
        this.resources = resources;
        this.callInfo = callInfo;
        // The key carries the user id, so each account keeps its own choice; a key that was never
        // set means conch.
        this.useConch = SharedPrefs.getDefault().getBoolean("audio_currency" + UserSession.getUidOrDefault(), true);
        mineLabelLive.setValue(resources.getString(useConch ? R.string.im_mine_conch : R.string.im_mine_gold));
        payLabelLive.setValue(resources.getString(useConch ? R.string.im_exchange : R.string.im_pay));
        // The call info's balance is shown until refreshBalance or setCurrencyAmount replaces it.
        balanceTextLive.setValue(callInfo.getBalance());
        // Runs last, after the labels and balance are set.
        loadGifts();
    }

    public LiveData<ArrayList<VelneRoModel>> getGiftList() {
        return giftList;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** True asks the dialog to offer the exchange/recharge. */
    public LiveData<Boolean> getRechargeRequest() {
        return rechargeRequest;
    }

    public LiveData<Integer> getCallStatus() {
        return callStatus;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getReset() {
        return reset;
    }

    public LiveData<Boolean> getHide() {
        return hide;
    }

    public LiveData<String> getBalanceTextLive() {
        return balanceTextLive;
    }

    public LiveData<String> getMineLabelLive() {
        return mineLabelLive;
    }

    public LiveData<String> getPayLabelLive() {
        return payLabelLive;
    }

    /** The stored list shows at once; the backend's list replaces it and is stored. */
    private void loadGifts() {
        ArrayList<VelneRo> stored = VelneRoStore.instance.getGifts();
        // With no stored gifts, the list stays unset until the backend answers.
        if (stored != null && !stored.isEmpty()) {
            giftList.setValue(toModels(stored));
        }
        loading.setValue(true);
        NetManager.defaultApi().getGiftList(NetManager.toAudioBody(new HashMap<>()))
                .flatMap(new ResponseDataMapper<>())
                .subscribe(new ErrorHandlingObserver<VelneRoListResponse>() {
                    @Override
                    public void onNext(VelneRoListResponse response) {
                        loading.setValue(false);
                        // A null icon path keeps the previously saved one.
                        if (response.getGiftShowPath() != null) {
                            SharedPrefs.getDefault().put(AudioCallConfig.getVelneRoIconUrlKey(), response.getGiftShowPath());
                        }
                        // A null list keeps whatever is already shown and stored.
                        if (response.getGiftList() != null) {
                            VelneRoStore.instance.saveGifts(response.getGiftList());
                            giftList.setValue(toModels(response.getGiftList()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // loading is cleared after the base handling so the spinner does not stay
                        // on after a failure.
                        super.onError(throwable);
                        loading.setValue(false);
                    }
                });
    }

    /**
     * Keeps the backend's order, which the pager adapter relies on to cut pages.
     */
    private static ArrayList<VelneRoModel> toModels(ArrayList<VelneRo> gifts) {
        ArrayList<VelneRoModel> models = new ArrayList<>();
        for (VelneRo gift : gifts) {
            models.add(VelneRoMapper.toModel(gift));
        }
        return models;
    }

    public void setSelectedGift(VelneRoModel gift) {
        selectedGift = gift;
        ArrayList<VelneRoModel> list = giftList.getValue();
        if (list != null) {
            for (VelneRoModel model : list) {
                // Every model's flag is rewritten, so passing null clears all selections.
                model.setSelected(gift != null && model.getGiftSn() == gift.getGiftSn());
            }
        }
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }

    public void setGoldAmount(long goldAmount) {
        this.goldAmount = goldAmount;
    }

    /** Shows the balance of the currency calls are paid with. */
    public void refreshBalance() {
        // Shows only the paying currency's amount as a decimal string; the other balance is kept
        // but not shown.
        balanceTextLive.setValue(String.valueOf(useConch ? conchAmount : goldAmount));
    }

    /** A balance the call server pushed, already in the paying currency. */
    public void setCurrencyAmount(String amount) {
        balanceTextLive.setValue(amount);
    }

    /** After an exchange the panel starts over with its new balance. */
    public void onBalanceExchanged() {
        reset.setValue(true);
    }

    public void checkBalance() {
        // Only raises the request; the dialog decides what to offer.
        rechargeRequest.setValue(true);
    }

    public void sendGift() {
        if (selectedGift == null) {
            // Nothing is sent without a selection; only a message is posted.
            message.setValue("请选择礼物");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", callInfo.getAliasId());
        map.put("giftId", selectedGift.getGiftSn());
        // A send always carries exactly one piece of the gift.
        map.put("num", 1);
        map.put("inviteId", callInfo.getInviteId());
        loading.setValue(true);
        NetManager.defaultApi().sendGift(NetManager.toAudioBody(map))
                .flatMap(new ResponseDataMapper<>())
                .subscribe(new ErrorHandlingObserver<AudioSendGiftResponse>() {
                    @Override
                    public void onNext(AudioSendGiftResponse response) {
                        loading.setValue(false);
                        // The amount returned after the send goes into the field of the paying
                        // currency, and refreshBalance then shows it.
                        if (useConch) {
                            conchAmount = response.getAmount();
                        } else {
                            goldAmount = response.getAmount();
                        }
                        refreshBalance();
                        // Status is posted before hide, so observers see the result before the
                        // panel closes.
                        callStatus.setValue(STATUS_GIFT_SENT);
                        hide.setValue(true);
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        loading.setValue(false);
                        // Any API result error is reported as an insufficient balance, and a
                        // recharge is requested.
                        callStatus.setValue(STATUS_INSUFFICIENT);
                        rechargeRequest.setValue(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Other failures only clear loading; callStatus stays unchanged.
                        loading.setValue(false);
                    }
                });
    }
}
