/*
 * Bottom dialog that lists exchangeable gifts, shows the user's conch balance and sends an
 * exchange of a chosen gift in a typed quantity. Arguments from newInstance are copied into fields
 * in onAttach; onViewCreated builds the adapter, restores the previous selection and amount, wires
 * item taps and starts the first store load. Item taps and the restored first load set giftSn,
 * which the exchange button needs. A successful exchange reloads the store, and that later reload
 * reports the new balance to the PackActionListener. Network calls are bound to the view's
 * lifetime, so their callbacks stop once the view is destroyed.
 */
package com.welvidor.natives.ivp.game.norsatia.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.CaldeLinRaw;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseDialogFragment;
import base.CommonData;

import app.caldelin.NorsatiaPackAdapter;

import api2.RequestParams;
import api2.UrlBuilder;

import app.core.Logger2;
import app.core.ToastUtil;

import app.net.mapper.ResponseCodeMapper;
import app.net.mapper.StringToJsonMapper;

import app.network2.ErrorHandlingObserver;

import http.ApiFactory;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 背包界面。
 */
public class NorsatiaPackDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public String hostId;
    public String userSecretKey;
    /**
     * Selection and amount from an earlier showing; a negative lastAmount means nothing to
     * restore, and since Bundle.getInt defaults to 0 an instance without these arguments restores
     * position 0 with amount 0.
     */
    public int lastPos;
    public int lastAmount;

    /**
     * Index of the gift last tapped or restored, reported to the listener when an exchange is
     * sent.
     */
    public int selectedPosition;
    /**
     * Stays 0 until a new item is tapped or the store loads with a restored selection; exchange is
     * refused while it is 0 or less.
     */
    public int giftSn;

    public NorsatiaPackAdapter adapter;
    /**
     * Gift list from the last load; tap handling and the restore index into it, so it must be
     * refilled on every load.
     */
    public List<CaldeLinRaw.FruitGift> giftList = new ArrayList<>();

    //螺丝数量
    @BindView(R2.id.tv_conch)
    public TextView mTvConch;

    //消耗螺丝数量
    @BindView(R2.id.tv_price)
    public TextView mTvPrice;

    //兑换数量
    @BindView(R2.id.et_giftNum)
    public EditText mEtGiftNum;

    @BindView(R2.id.recycler_norsatia_pack)
    public RecyclerView mRecyclerView;

    /**
     * Optional; every callback is null-checked, so the dialog also works without a listener.
     */
    public PackActionListener listener;

    public NorsatiaPackDialogFragment() {
        setStyle(2, 0);
    }

    public static NorsatiaPackDialogFragment newInstance(String hostId, String userSecretKey,
            int lastPos, int lastAmount) {
        NorsatiaPackDialogFragment packFragment = new NorsatiaPackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hostId", hostId);
        bundle.putString("userSecretKey", userSecretKey);
        bundle.putInt("lastPos", lastPos);
        bundle.putInt("lastAmount", lastAmount);
        packFragment.setArguments(bundle);
        return packFragment;
    }

    /**
     * Builds the form parameters, tells the listener the current selection and amount before the
     * request leaves, then posts the exchange. Only a response whose result field is 1 counts as
     * success: it shows a toast and reloads the store so the balance updates, while any other
     * result shows nothing.
     */
    private void exchangeGift(int giftId, int giftNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "mobile");
        params.put("userId", String.valueOf(getUid()));
        params.put("hostId", hostId);
        params.put("userSecretKey", userSecretKey);
        params.put("giftId", String.valueOf(giftId));
        params.put("nums", String.valueOf(giftNum));

        if (listener != null) {
            listener.onGiftSelected(selectedPosition, giftNum);
        }
        String url = UrlBuilder.getGameNorsatiaBaseUrl() + "user/giftExchange";
        ApiFactory.getPlainApi().post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject.optInt("result") == 1) {
                            ToastUtil.showToast(R.string.imi_toast_fruit_exchagne_success);
                            reloadStore(false);
                        }
                    }
                });
    }

    private void reloadStore(boolean initialLoad) {
        loadStore(initialLoad);
    }

    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        // remove a previous instance before showing again
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_norsatia_pack;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window attributes exist only once the dialog is created, hence this hook; the dialog
        // wraps its content, sits at the bottom and is lifted by 32 density-independent units,
        // e.g. 96 pixels at density 3.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.y = (int) (32 * CommonData.screenDensity);
            getDialog().getWindow().setAttributes(lp);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Logger2.debug("onAttach: ");
        // Arguments are read here, before onViewCreated, which relies on lastPos and lastAmount.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hostId = bundle.getString("hostId");
            userSecretKey = bundle.getString("userSecretKey");
            lastPos = bundle.getInt("lastPos");
            lastAmount = bundle.getInt("lastAmount");
        }
    }

    @OnClick({R2.id.iv_get_conch, R2.id.iv_exchange})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_get_conch) {
            // 螺丝充值
            dismiss();
            if (listener != null) {
                listener.onClickConch();
            }
        } else if (id == R.id.iv_exchange) {
            // 兑换
            String etStr = mEtGiftNum.getText().toString().trim();
            // Empty, non-numeric or out-of-int-range input leaves num at 0, e.g. "abc" or
            // "99999999999" gives 0; together with negatives such as "-2" it is refused by the
            // check below.
            int num = 0;
            if (!TextUtils.isEmpty(etStr)) {
                try {
                    num = Integer.valueOf(etStr);
                } catch (NumberFormatException e) {
                }
            }

            if (num <= 0) {
                ToastUtil.showWithContext(getContext(), R.string.imi_toast_fruit_input_num_tip);
                return;
            }

            // giftSn is set by the item click handler, or by the first load for the lastPos restore.
            if (giftSn <= 0) {
                ToastUtil.showWithContext(getContext(), R.string.imi_toast_fruit_exchange_gift_tip);
                return;
            }

            exchangeGift(giftSn, num);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug("onViewCreated: ");
        adapter = new NorsatiaPackAdapter(giftList);
        mRecyclerView.setAdapter(adapter);
        // A lastAmount of 0 or more restores the earlier selection and amount; newInstance(..., 3,
        // -1) instead starts with amount 1, no selection and giftSn 0, so exchange is refused
        // until a gift is tapped.
        if (lastAmount >= 0) {
            adapter.setSelectedPosition(selectedPosition = lastPos);
            mEtGiftNum.setText(String.valueOf(lastAmount));
        } else {
            mEtGiftNum.setText("1");
        }
        // Every tap updates the price label, but selection, giftSn, the amount field and the
        // listener change only when a different item is tapped, so tapping the selected item again
        // keeps an amount the user edited.
        adapter.setOnItemClickListener((v, position) -> {
            selectedPosition = position;
            mTvPrice.setText(getString(R.string.imi_fruit2_gift_price_desc, String
                    .valueOf(giftList.get(position).getGiftPrice())));
            if (!adapter.isSelected(position)) {
                adapter.setSelectedPosition(position);
                int giftNum = giftList.get(position).getGiftNum();
                giftSn = Integer.valueOf(giftList.get(position).getGiftSn());
                mEtGiftNum.setText(String.valueOf(giftNum));

                if (listener != null) {
                    listener.onGiftSelected(position, giftNum);
                }
            }
        });
        loadStore(true);
    }

    private void loadStore(boolean initialLoad) {
        // Fetches the balance and gift list; the same path serves the first load (initialLoad
        // true) and the reload after a successful exchange.
        HashMap<String, Object> params = RequestParams.buildUserParams(getUid());
        ApiFactory.getSecureApi().getCaldeLin(2385, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<CaldeLinRaw>() {
                    @Override
                    public void onNext(CaldeLinRaw storeRaw) {
                        mTvConch.setText(String.valueOf(storeRaw.getConchAmount()));
                        List<CaldeLinRaw.FruitGift> list = storeRaw.getList();
                        adapter.addAll(list);
                        // giftList is cleared before refilling so repeated loads replace, rather
                        // than append to, the entries that taps and the restore index into.
                        giftList.clear();
                        giftList.addAll(list);
                        // The restored selection's gift is the one an exchange then sends.
                        if (initialLoad && lastAmount >= 0 && lastPos < list.size()) {
                            giftSn = Integer.valueOf(list.get(lastPos).getGiftSn());
                        }
                        // The first load reports no balance change; only reloads, which follow a
                        // successful exchange, notify the listener.
                        if (!initialLoad) {
                            if (listener != null) {
                                listener.onConchChanged(storeRaw.getConchAmount());
                            }
                        }
                    }
                });
    }

    public void setListener(PackActionListener listener) {
        this.listener = listener;
    }

    /**
     * 同步螺丝数量
     */
    public void setConchText(String convDesc) {
        // Usable only while the view is bound; before onViewCreated or after unbinding, mTvConch
        // is null.
        mTvConch.setText(convDesc);
    }

    /**
     * 传递选中的果实礼物信息和螺丝数量变化信息。
     */
    public interface PackActionListener {

        /**
         * 螺丝数量发生变化。
         *
         * @param conchAmount 拥有的螺丝数量。
         */
        void onConchChanged(int conchAmount);

        /**
         * 选中果实礼物。
         *
         * @param selectedPosition 选中的果实礼物在集合中的下标。
         * @param giftNum          果实数量。
         */
        void onGiftSelected(int selectedPosition, int giftNum);

        /**
         * 触发了点击获取螺丝的操作。
         */
        void onClickConch();
    }
}
