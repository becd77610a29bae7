/*
 * Holds the state of an IM gift panel and exposes it as read-only LiveData, each backed by a
 * private MutableLiveData that only this class writes. Construction reads the stored user's gold
 * and conch balances and the pay-with-conch and no-ranking preferences, then starts the gift list
 * download. The pay mode drives the balance text, the pay button label and the mine label. The
 * toggle methods ask the server first and set the new flag only on result 0. sendGift posts the
 * selected gift for the target user and turns the reply into a balance, tip or warning update, so
 * setSelectedGift must be called before it.
 */
package app.gift3;

import android.content.res.Resources;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.api.ShowApi;
import app.block.BlockList;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.gift2.GiftDao;
import app.gift2.GiftListUtil;
import app.network2.ErrorHandlingObserver;
import app.util2.JsonUtils;
import app.util2.RechargeRouter;
import api2.RequestParams;
import base.CommonData;
import com.welvidor.ivp.core.api.model.IMResult;
import com.welvidor.ivp.core.api.model.IMSendGiftResponse;
import com.welvidor.ivp.core.data.Gift;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.response.GiftRaw;
import com.welvidor.rongim.R;
import com.welvidor.rongim.gift.IMGiftItem;
import http.ApiFactory;
import http.RtHttpClient;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * IM 礼物 ViewModel，承载状态与数据加载逻辑。
 */
public final class ImGiftViewModel extends ViewModel {
    /**
     * Used to resolve the mapped label strings and the shield tip text.
     */
    private final Resources resources;
    /**
     * Recipient of sent gifts; its id and its block tag go into each sendGift request.
     */
    private final IMUser target;
    private final String roomId;

    /**
     * Written only by loadGiftList; it keeps no value if the reply has no data and neither the
     * luxury list nor the local table holds gifts.
     */
    private MutableLiveData<ArrayList<IMGiftItem>> giftList = new MutableLiveData<>();
    @NotNull
    private final LiveData<ArrayList<IMGiftItem>> giftListLive = giftList;

    private final MutableLiveData<Boolean> _useConch = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> useConchLive = _useConch;

    private final MutableLiveData<Boolean> _noRanking = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> noRankingLive = _noRanking;

    private final MutableLiveData<Boolean> _insufficientBalance = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> insufficientBalanceLive = _insufficientBalance;

    private final MutableLiveData<Boolean> _exchangeDialog = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> exchangeDialogLive = _exchangeDialog;

    /**
     * Transformations.map recomputes while observed, so the label follows each pay mode change:
     * true gives the exchange string, false the pay string.
     */
    @NotNull
    private final LiveData<String> payButtonText = Transformations.map(useConchLive, new Function<Boolean, String>() {
        @Override
        public String apply(Boolean input) {
            Intrinsics.checkNotNullExpressionValue(input, "it");
            return input ? resources.getString(R.string.im_exchange) : resources.getString(R.string.im_pay);
        }
    });

    /**
     * Same mapping as the pay button: conch mode shows the conch label, gold mode the gold label.
     */
    @NotNull
    private final LiveData<String> mineLabel = Transformations.map(useConchLive, new Function<Boolean, String>() {
        @Override
        public String apply(Boolean input) {
            Intrinsics.checkNotNullExpressionValue(input, "it");
            return input ? resources.getString(R.string.im_mine_conch) : resources.getString(R.string.im_mine_gold);
        }
    });

    private final MutableLiveData<String> _balanceText = new MutableLiveData<>();
    @NotNull
    private final LiveData<String> balanceTextLive = _balanceText;

    private final MutableLiveData<String> _giftTip = new MutableLiveData<>();
    @NotNull
    private final LiveData<String> giftTipLive = _giftTip;

    private final MutableLiveData<String> _shieldTip = new MutableLiveData<>();
    @NotNull
    private final LiveData<String> shieldTipLive = _shieldTip;

    private final MutableLiveData<Boolean> _sending = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> sendingLive = _sending;

    private final MutableLiveData<Boolean> _rechargeRequested = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> rechargeRequestedLive = _rechargeRequested;

    /**
     * Gold balance, shown when conch mode is off while conchAmount is shown when it is on; both
     * start from the stored user and are replaced by a successful send or the setters.
     */
    private long virtualCurrency;
    private long conchAmount;
    @Nullable
    private IMGiftItem selectedGift;

    /**
     * The order of steps matters: balances are loaded before the balance text is built, and the
     * list request is started last.
     */
    public ImGiftViewModel(@NotNull Resources resources, @NotNull IMUser target, @NotNull String roomId) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.resources = resources;
        this.target = target;
        this.roomId = roomId;
        virtualCurrency = loadVirtualCurrency();
        conchAmount = loadConchAmount();
        // Must be set before updateBalanceText, because formatBalance throws a
        // NullPointerException while this flag has no value.
        _useConch.setValue(readPayWithConch());
        updateBalanceText();
        _noRanking.setValue(readNoRankSetting());
        // Asynchronous; giftListLive has no value until the response arrives.
        loadGiftList();
    }

    private boolean readNoRankSetting() {
        return SharedPrefs.getDefault().getBoolean("im_no_rank");
    }

    private boolean readPayWithConch() {
        // Only a stored value of 1 selects conch payment.
        return SharedPrefs.getDefault().getInt("im_pay") == 1;
    }

    private long loadConchAmount() {
        User u = app.util.UserDao.getUser();
        Intrinsics.checkNotNullExpressionValue(u, "UserDao.getUser()");
        return u.getConchAmount();
    }

    private long loadVirtualCurrency() {
        User u = app.util.UserDao.getUser();
        Intrinsics.checkNotNullExpressionValue(u, "UserDao.getUser()");
        return u.getVirtualCurrency();
    }

    /**
     * Requests the gift list and publishes it, saving fresh server gifts locally together with the
     * returned version.
     */
    private void loadGiftList() {
        io.objectbox.Box giftBox = app.core.DatabaseHolder.getDatabase().boxFor(Gift.class);
        Intrinsics.checkNotNullExpressionValue(giftBox, "giftBox");
        // An empty local gift table requests the full list
        String version = giftBox.isEmpty() ? "0" : CommonData.getGiftVersion();
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchRoomInfo(RequestParams.giftListParams(version), 1090))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject json) {
                        Intrinsics.checkNotNullParameter(json, "json");
                        // Read from preferences at reply time rather than from the LiveData, and
                        // used to map each gift item for the current pay mode.
                        final boolean useConch = SharedPrefs.getDefault().getInt("im_pay") == 1;
                        JSONObject data = json.optJSONObject("data");
                        // Without a data object the list falls back to the in-memory luxury gifts,
                        // then to gifts already stored locally.
                        if (data == null) {
                            List<GiftInfo> imGifts = CommonData.luxuryGifts;
                            if (imGifts != null && imGifts.size() > 0) {
                                giftList.setValue(GiftItemMapper.INSTANCE.convertGiftInfos(imGifts, useConch));
                            } else if (GiftDao.queryIMGiftList().size() > 0) {
                                List<Gift> scrollDataList = GiftDao.queryIMGiftList();
                                Intrinsics.checkNotNullExpressionValue(scrollDataList, "GiftDao.queryIMGiftList()");
                                ArrayList<IMGiftItem> currentViewGiftList = GiftItemMapper.INSTANCE.convertGifts(scrollDataList, useConch);
                                giftList.setValue(currentViewGiftList);
                            }
                            return;
                        }
                        // The list arrives as a JSON string inside data and is parsed with
                        // GiftRawListType so the element type is kept.
                        List<GiftRaw> giftRawList = JsonUtils.fromJsonList(
                                data.optString("giftList"),
                                new GiftRawListType().getType());
                        List<Gift> localGifts = GiftListUtil.rawGiftToLocal(giftRawList);
                        Intrinsics.checkNotNullExpressionValue(localGifts, "GiftListUtil.rawGiftToLocal(giftRawList)");
                        // Gifts are stored before the version is saved, so the saved version only
                        // follows a stored list.
                        GiftDao.saveGifts(localGifts);
                        giftList.setValue(GiftItemMapper.INSTANCE.convertGifts(localGifts, useConch));
                        CommonData.saveGiftVersion(json.optString("version"));
                    }
                });
    }

    public final void dismissExchangeDialog() {
        _exchangeDialog.setValue(false);
    }

    public final void dismissInsufficientBalance() {
        _insufficientBalance.setValue(false);
    }

    /**
     * Asks the server to flip the no-ranking flag. For example, a current false gives settingCode
     * 1, and result 0 then sets the flag to true and stores it under im_no_rank. Results 1 and 2
     * show a toast and re-post the unchanged old value; any other result changes nothing. A
     * missing flag value throws a NullPointerException, but the constructor always sets one.
     */
    public final void toggleNoRank() {
        Boolean value = noRankingLive.getValue();
        if (value == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(value, "noRanking.value!!");
        final int settingCode = !value ? 1 : 0;
        ApiFactory.getMcApi().setNoRecord(settingCode).subscribe(new ErrorHandlingObserver<IMResult>() {
            @Override
            public void onNext(@NotNull IMResult response) {
                Intrinsics.checkNotNullParameter(response, "response");
                switch (response.getResult()) {
                    case 0:
                        _noRanking.setValue(settingCode == 1);
                        // Stores the value just set, so it must follow setValue.
                        SharedPrefs.getDefault().put("im_no_rank", noRankingLive.getValue());
                        break;
                    case 1:
                        ToastUtil.showText("VIP\u7b49\u7ea7\u4e0d\u591f");
                        _noRanking.setValue(settingCode != 1);
                        break;
                    case 2:
                        ToastUtil.showText("\u5904\u7406\u5931\u8d25");
                        _noRanking.setValue(settingCode != 1);
                        break;
                }
            }
        });
    }

    /**
     * Asks the server to flip the pay mode, with 1 for conch and 0 for gold. For example, a
     * current false sends 1; result 0 sets the flag true, refreshes the balance text, stores 1
     * under im_pay and posts the event. Results 1 and 2 toast and re-post the old value; other
     * results change nothing.
     */
    public final void toggleUseConch() {
        Boolean value = useConchLive.getValue();
        if (value == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(value, "useConch.value!!");
        final int payInt = !value ? 1 : 0;
        ApiFactory.getMcApi().setConchPay(payInt).subscribe(new ErrorHandlingObserver<IMResult>() {
            @Override
            public void onNext(@NotNull IMResult response) {
                Intrinsics.checkNotNullParameter(response, "response");
                switch (response.getResult()) {
                    case 0:
                        _useConch.setValue(payInt == 1);
                        // Switches the shown amount between conchAmount and virtualCurrency to
                        // match the new mode.
                        updateBalanceText();
                        SharedPrefs.getDefault().put("im_pay", payInt);
                        // Sticky, so subscribers that register later still get the latest pay
                        // type.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new GiftPayTypeEvent(payInt));
                        break;
                    case 1:
                        ToastUtil.showText("VIP\u7b49\u7ea7\u4e0d\u591f");
                        _useConch.setValue(payInt != 1);
                        break;
                    case 2:
                        ToastUtil.showText("\u5904\u7406\u5931\u8d25");
                        _useConch.setValue(payInt != 1);
                        break;
                }
            }
        });
    }

    public final void openRecharge() {
        RechargeRouter.navigateToRecharge(roomId, 71);
    }

    /**
     * Conch mode raises the exchange dialog flag, which dismissExchangeDialog clears; gold mode
     * raises the recharge flag and opens recharge. Nothing happens while the mode has no value.
     */
    public final void checkBalanceForPay() {
        Boolean value = useConchLive.getValue();
        if (value != null) {
            Intrinsics.checkNotNullExpressionValue(value, "it");
            if (value) {
                _exchangeDialog.setValue(true);
            } else {
                _rechargeRequested.setValue(true);
                openRecharge();
            }
        }
    }

    /**
     * Sends the selected gift to the target and applies the server result to balances and tips.
     */
    public final void sendGift() {
        _sending.setValue(true);
        if (selectedGift == null) {
            return;
        }
        // The target's block tag travels with the request.
        final int blockTag = BlockList.INSTANCE.getBlockTag(target);
        // Captured so a tip can still be built if the selection is cleared while the request runs.
        final IMGiftItem sentGift = selectedGift;
        ApiFactory.getMcApi().sendGift(String.valueOf(target.getId()), String.valueOf(selectedGift == null ? null : selectedGift.getGiftId()), blockTag)
                .subscribe(new ErrorHandlingObserver<IMSendGiftResponse>() {
                    @Override
                    public void onNext(@NotNull IMSendGiftResponse imSendGiftResponse) {
                        Intrinsics.checkNotNullParameter(imSendGiftResponse, "response");
                        switch (imSendGiftResponse.getResult()) {
                            case 0:
                                // The returned currency is the new balance of the mode in use; for
                                // example, a reply of 120 in conch mode sets conchAmount to 120
                                // and shows "120".
                                long balance = imSendGiftResponse.getCurrency();
                                Boolean value = useConchLive.getValue();
                                if (value == null) {
                                    Intrinsics.throwNpe();
                                }
                                Intrinsics.checkNotNullExpressionValue(value, "useConch.value!!");
                                if (value) {
                                    conchAmount = balance;
                                } else {
                                    virtualCurrency = balance;
                                }
                                _balanceText.setValue(String.valueOf(balance));
                                // The current selection is preferred, and the sent gift is used
                                // when it has been cleared.
                                IMGiftItem item = selectedGift != null ? selectedGift : sentGift;
                                if (item == null) {
                                    Intrinsics.throwNpe();
                                }
                                // The tip key combines the gift item with the usn from the
                                // response.
                                _giftTip.setValue(GiftKeyCodec.INSTANCE.buildGiftKey(item, imSendGiftResponse.getUsn()));
                                break;
                            // Insufficient funds: conch mode only shows a toast, while gold mode
                            // raises insufficientBalance, which dismissInsufficientBalance clears.
                            case 1:
                                Boolean usesConch = useConchLive.getValue();
                                if (usesConch == null) {
                                    Intrinsics.throwNpe();
                                }
                                Intrinsics.checkNotNullExpressionValue(usesConch, "useConch.value!!");
                                if (usesConch) {
                                    ToastUtil.showTextRes(R.string.imi_roller_shellfish_no_enough);
                                } else {
                                    _insufficientBalance.setValue(true);
                                }
                                break;
                            // Result 3 posts the shield message; results not listed here leave all
                            // state as it is.
                            case 3:
                                _shieldTip.setValue(resources.getString(R.string.im_chat_can_not_reach_shield_by_other_gift));
                                break;
                        }
                    }
                });
    }

    public final void setSelectedGift(@Nullable IMGiftItem gift) {
        selectedGift = gift;
    }

    /**
     * The setters only store the amount; call updateBalanceText afterwards to refresh the shown
     * text.
     */
    public final void setConchAmount(long amount) {
        conchAmount = amount;
    }

    public final void setVirtualCurrency(long amount) {
        virtualCurrency = amount;
    }

    public final void updateBalanceText() {
        _balanceText.setValue(formatBalance());
    }

    /**
     * Returns the amount for the current mode, for example conchAmount 30 in conch mode gives
     * "30"; it throws a NullPointerException if the mode has no value.
     */
    private String formatBalance() {
        Boolean use = useConchLive.getValue();
        if (use == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(use, "useConch.value!!");
        return use ? String.valueOf(conchAmount) : String.valueOf(virtualCurrency);
    }

    @NotNull
    public final LiveData<String> getPayButtonText() {
        return payButtonText;
    }

    @NotNull
    public final LiveData<String> getMineLabel() {
        return mineLabel;
    }

    @NotNull
    public final LiveData<Boolean> getUseConchLive() {
        return useConchLive;
    }

    @NotNull
    public final LiveData<ArrayList<IMGiftItem>> getGiftListLive() {
        return giftListLive;
    }

    @NotNull
    public final LiveData<Boolean> getNoRankingLive() {
        return noRankingLive;
    }

    @NotNull
    public final LiveData<String> getBalanceTextLive() {
        return balanceTextLive;
    }

    @NotNull
    public final LiveData<String> getShieldTipLive() {
        return shieldTipLive;
    }

    @NotNull
    public final LiveData<String> getGiftTipLive() {
        return giftTipLive;
    }

    @NotNull
    public final LiveData<Boolean> getRechargeRequestedLive() {
        return rechargeRequestedLive;
    }

    @NotNull
    public final LiveData<Boolean> getSendingLive() {
        return sendingLive;
    }

    @NotNull
    public final LiveData<Boolean> getExchangeDialogLive() {
        return exchangeDialogLive;
    }

    @NotNull
    public final LiveData<Boolean> getInsufficientBalanceLive() {
        return insufficientBalanceLive;
    }
}
