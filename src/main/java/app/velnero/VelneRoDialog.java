/*
 * Shows the gifts for an ongoing audio call in a bottom-anchored dialog, paging through them with
 * a ViewPager2. onAttach reads the call info from the arguments that Companion.newInstance stores,
 * and onCreateView builds the view model from that info, so the dialog must be created through
 * newInstance. LiveData from the view model drives the pager, the exchange dialog and the parent
 * call fragment's status. EventBus events, registered in onCreateView and unregistered in
 * onDestroyView, feed balance changes back into the view model.
 */
package app.velnero;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.welvidor.ivp.core.data.AudioCallInfo;
import com.welvidor.natives.ivp.audio.calling.BaseCallingFragment;
import com.welvidor.natives.ivp.audio.gift.VelneRoModel;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.rongim.message.AudioMessageConverter;
import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.ScreenUtil;
import app.core.Logger3;

import app.dialog.ConchExchangeDialog;
import app.databinding2.DialogVelneRoBinding;
import app.base.CachedDialogFragment;

import audio.binding.AudioCallConfig;
import audio.binding.ExchangeSuccessEvent;
import audio.binding.RechargeExchangeEvent;
import audio.calling.ui.AudioCallingFragment;
import chat.AudioEvent;

public final class VelneRoDialog extends CachedDialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Lazy map from view id to found view. findCachedView fills it and clearViewCache empties it.
     */
    public HashMap viewCache;

    /**
     * Set in onAttach. It must be non-null before onCreateView passes it to the view model
     * factory.
     */
    public AudioCallInfo callInfo;

    /**
     * viewModel and binding are assigned in onCreateView. selectGift and the event handlers use
     * them, so none of these may run before the view is created.
     */
    public VelneRoViewModel viewModel;
    public DialogVelneRoBinding binding;

    /**
     * Null is passed on to the view model unchanged.
     */
    public final void selectGift(@Nullable VelneRoModel gift) {
        viewModel.setSelectedGift(gift);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Missing arguments and a missing call-info entry both end in the NullPointerException
        // below. The dialog therefore fails on attach rather than later in onCreateView.
        Bundle arguments = getArguments();
        AudioCallInfo parcelable = arguments != null
                ? arguments.getParcelable(AudioCallConfig.getCallInfoKey())
                : null;
        if (parcelable == null) {
            throw new NullPointerException();
        }
        callInfo = parcelable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, using the NoBackgroundDimDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
    }

    @Nullable
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so each view creation
        // registers exactly once.
        EventBus.getDefault().register(this);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_audio_gift, container, false);
        binding = (DialogVelneRoBinding) viewDataBinding;
        binding.setLifecycleOwner(this);
        Resources resources = getResources();
        AudioCallInfo audioCallInfo = callInfo;
        // The factory carries the resources and call info into the view model. A provider scoped
        // to this fragment returns the same instance when the view is re-created.
        VelneRoViewModelFactory factory = new VelneRoViewModelFactory(resources, audioCallInfo);
        ViewModel viewModelBase = new ViewModelProvider(this, factory).get(VelneRoViewModel.class);
        viewModel = (VelneRoViewModel) viewModelBase;
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed.
        viewModel.getGiftList().observe(getViewLifecycleOwner(), new Observer<ArrayList<VelneRoModel>>() {
            @Override
            public final void onChanged(ArrayList<VelneRoModel> list) {
                Logger3.i("gift list size: " + list.size());
                // Each emission replaces the pager's adapter wholesale with a new one over a copy
                // of the list. The copy keeps later changes to the list object held by the
                // LiveData from reaching the adapter.
                ArrayList<VelneRoModel> giftsCopy = new ArrayList<>(list);
                GiftPagerAdapter adapter = new GiftPagerAdapter(VelneRoDialog.this, giftsCopy);
                ViewPager2 viewPager2 = binding.giftPager;
                viewPager2.setAdapter(adapter);
            }
        });
        // Loading, message, reset and hide are observed with shared observers that do nothing, so
        // their values cause no change in this dialog.
        viewModel.getLoading().observe(getViewLifecycleOwner(), NoOpBooleanObserver.instance);
        viewModel.getRechargeRequest().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // Only true opens the exchange dialog; false is ignored.
                if (it) {
                    showBalanceDialog();
                }
            }
        });
        viewModel.getCallStatus().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                // Status updates reach the call screen only when the parent is an
                // AudioCallingFragment; otherwise they are dropped.
                Fragment parentFragment = getParentFragment();
                BaseCallingFragment fragment = (AudioCallingFragment)
                        (!(parentFragment instanceof AudioCallingFragment) ? null : parentFragment);
                if (fragment != null) {
                    fragment.updateCallStatus(it);
                }
            }
        });
        viewModel.getMessage().observe(getViewLifecycleOwner(), NoOpStringObserver.instance);
        viewModel.getReset().observe(getViewLifecycleOwner(), ResetBooleanObserver.instance);
        viewModel.getHide().observe(getViewLifecycleOwner(), HideBooleanObserver.instance);
        // Hands the view model to the layout's gift variable so layout expressions can read it.
        binding.setGift(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the bus would keep delivering events to a fragment whose binding and view
        // are gone.
        EventBus.getDefault().unregister(this);
        clearViewCache();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRechargeEvent(@NotNull RechargeEvent event) {
        // Sets the gold amount to the event's money value, then asks the view model to refresh the
        // displayed balance.
        viewModel.setGoldAmount(event.getMoney());
        viewModel.refreshBalance();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 gives a fully transparent background, so only the layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));

                WindowManager.LayoutParams attributes = window.getAttributes();
                // The window is made full screen width, anchored to the bottom, and given the
                // dialog's animation style.
                attributes.width = ScreenUtil.getScreenWidth(window.getContext());
                attributes.gravity = Gravity.BOTTOM;
                window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
            }
        }
    }

    @SuppressWarnings("unused")
    // 接收充值回来的消息发点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRechargeOrExchange(@NotNull RechargeExchangeEvent event) {
        // Re-runs the confirm button's click once a recharge or exchange returns, without the user
        // tapping again.
        binding.confirmButton.performClick();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserReceiveCallInfo(@NotNull AudioEvent event) {
        Logger3.i(event.toString());
        AudioCallInfo callInfo = event.getAudioCallInfo();
        // Only balance-update actions are handled, and the call info's balance becomes the view
        // model's currency amount. Every other action type is only logged.
        if (callInfo.getActionType() == AudioMessageConverter.AudioType.UPDATE_BALANCE.getValue()) {
            viewModel.setCurrencyAmount(callInfo.getBalance());
        }
    }

    @Override
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View findCachedView(int id) {
        // The map is created on first lookup. On a miss, the current root view is searched and the
        // result is stored, even when it is null. A stored null counts as a miss next time, so
        // that search repeats. For example, the first call for an id runs findViewById and caches
        // the view, and the second call returns it from the map. With no root view, null is
        // returned and nothing is cached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Opens the conch exchange dialog as a child fragment. When it reports new balances, it is
     * dismissed first. The view model then receives the conch and gold amounts, refreshes its
     * balance and is told an exchange happened. Finally an ExchangeSuccessEvent is posted on the
     * EventBus for other subscribers.
     */
    private final void showBalanceDialog() {
        final ConchExchangeDialog dialog = ConchExchangeDialog.newInstance();
        dialog.setBalanceListener(new ConchExchangeDialog.OnBalanceChangedListener() {
            @Override
            public final void onBalanceChanged(long conch, long gold) {
                dialog.dismiss();
                viewModel.setConchAmount(conch);
                viewModel.setGoldAmount(gold);
                viewModel.refreshBalance();
                viewModel.onBalanceExchanged();

                EventBus.getDefault().post(new ExchangeSuccessEvent());
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final VelneRoDialog newInstance(@NotNull AudioCallInfo callInfo) {
            VelneRoDialog dialog = new VelneRoDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable(AudioCallConfig.getCallInfoKey(), callInfo);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * These observers ignore every value, and one shared instance of each is reused for every
     * observe call.
     */
    private static final class NoOpBooleanObserver<T> implements Observer<Boolean> {

        public static final NoOpBooleanObserver instance = new NoOpBooleanObserver();

        @Override
        public final void onChanged(Boolean it) {
        }
    }

    private static final class NoOpStringObserver<T> implements Observer<String> {

        public static final NoOpStringObserver instance = new NoOpStringObserver();

        @Override
        public final void onChanged(String it) {
        }
    }

    private static final class ResetBooleanObserver<T> implements Observer<Boolean> {

        public static final ResetBooleanObserver instance = new ResetBooleanObserver();

        @Override
        public final void onChanged(Boolean it) {
        }
    }

    private static final class HideBooleanObserver<T> implements Observer<Boolean> {

        public static final HideBooleanObserver instance = new HideBooleanObserver();

        @Override
        public final void onChanged(Boolean it) {
        }
    }
}
