/*
 * Drives the discover screen, a grid of entry tiles whose visibility follows login state, account
 * flags, stored switches and the buyu data held in FoundViewModel. onCreateView inflates the
 * binding, attaches the view model, starts the buyu request, then sets tile visibility and click
 * handlers, in that order, because later steps read both the binding and the view model. While the
 * fragment is started it is registered on EventBus for sticky gift and page-refresh events. Tiles
 * that need an account send logged-out users to login, and host authentication can go through a
 * bind-mobile screen whose result is handled in onActivityResult.
 */
package app.found;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.analytics.EventTracker;
import app.core.Logger3;
import app.core.ToastUtil;
import app.databinding2.FragmentFoundBinding;
import app.dialog.CustomAlertDialog;
import app.util.UserSession;
import app.util2.AppConfig;
import app.util2.RoomNavigator;

import base.CommonData;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.IvpBindMobileActivity;
import com.welvidor.natives.ivp.IvpHallPageShareActivity;
import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftResponse;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;
import com.welvidor.natives.ivp.family.IvpFamilyRankListActivity;
import com.welvidor.natives.ivp.game.FishWebViewActivity;
import com.welvidor.natives.ivp.game.norsatia.NorsatiaActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.found.child.FoundGiftActivity;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.welvidor.natives.ivp.video.VideoListActivity;
import com.welvidor.rongim.R;

import ed.ResourceLauncherHolder;

import org.greenrobot.eventbus.EventBus;

import com.trello.rxlifecycle3.components.support.RxFragment;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FoundFragment extends RxFragment {
    /**
     * Maps view ids to views already looked up; created on first use by findCachedView and emptied
     * when the view is destroyed.
     */
    public HashMap findViewCache;
    /**
     * Assigned in onCreateView; each read throws an uninitialized-property exception while it is
     * still null.
     */
    public FragmentFoundBinding binding;
    /**
     * Fragment-scoped view model, assigned in setupViewModel; it must be set before any tile
     * refresh that reads it.
     */
    public FoundViewModel foundViewModel;
    /**
     * Latest value from the view model's buyu info LiveData; stays null until the first value is
     * observed, and reading it through getBuyuInfoOf throws until then.
     */
    public BuyuInfo buyuInfo;
    /**
     * Request code passed to the bind-mobile screen; the dialog passes the same literal 1001.
     */
    public static final int REQUEST_BIND_MOBILE = 1001;
    public static final FoundFragment.Companion Companion = new FoundFragment.Companion((DefaultConstructorMarker) null);

    /**
     * A uid above zero counts as logged in. Otherwise this asks the host activity to log in and
     * returns false, so callers skip the guarded action. The cast assumes the host is
     * IvpMainActivity.
     */
    private final boolean ensureLoggedIn() {
        if (UserSession.getUidOrDefault() > 0) {
            return true;
        } else {
            IvpMainActivity activity = (IvpMainActivity) this.getActivity();
            if (activity != null) {
                activity.doLogin();
            }

            return false;
        }
    }

    /**
     * Parses the family lookup reply. A reply that does not parse leaves json null and nothing
     * happens. Code "200" opens the user's family home if data.hasFamily is 1, otherwise the
     * popular family ranking. Either of the two session codes shows a session-error toast and asks
     * for login. Any other code is ignored.
     */
    private final void handleFamilyResponse(String jsonStr) {
        JSONObject json = null;

        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            String code = json.optString("code");
            if (Intrinsics.areEqual(code, "200")) {
                JSONObject data = json.optJSONObject("data");
                boolean hasFamily = data != null && data.optInt("hasFamily") == 1 ? true : false;
                if (hasFamily) {
                    // If familyId is missing, optInt yields 0 and that id is passed on.
                    int familyId = data != null ? data.optInt("familyId") : 0;
                    IvpFamilyHomeActivity.start(this.getContext(), familyId);
                } else {
                    IvpFamilyRankListActivity.start(this.getContext(), IvpFamilyHomeActivity.FamilyRankType.Popular);
                }
            } else if (Intrinsics.areEqual(code, "401") || Intrinsics.areEqual(code, "10032")) {
                ToastUtil.show(R.string.imi_toast_common_session_error);
                IvpMainActivity activity = (IvpMainActivity) this.getActivity();
                if (activity != null) {
                    activity.doLogin();
                }
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public final void getFoundGiftList(@NotNull FoundGiftResponse response) {
        // Sticky delivery means a gift response posted before registration still arrives when
        // onStart registers.
        Intrinsics.checkNotNullParameter(response, "response");
        StringBuilder builder = (new StringBuilder()).append("Gift item: ");
        List<FoundGiftBean> result = response.getResult();
        // Logs the item count, or "null" when the result list is null.
        Logger3.info(builder.append(result != null ? result.size() : null).toString());
        // A null or empty result hides the gift marker.
        if (response.getResult() != null && response.getResult().size() > 0) {
            FragmentFoundBinding fragmentBinding = this.binding;
            if (fragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            fragmentBinding.findItemSix.setFoundGiftVisible(View.VISIBLE);
        } else {
            FragmentFoundBinding fragmentBinding = this.binding;
            if (fragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            fragmentBinding.findItemSix.setFoundGiftVisible(View.GONE);
        }

        // Removes the sticky event after handling so that registering again in the next onStart
        // does not deliver the same response twice.
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful bind, recognised by its request code, goes on to certification; every
        // result is logged first.
        super.onActivityResult(requestCode, resultCode, data);
        Logger3.debug("requestCode:" + requestCode + "; resultCode:" + resultCode);
        // A cancelled bind does not open certification.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BIND_MOBILE) {
            IvpCertificationActivity.start(this.getContext());
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, com.smallmike.weimai.R.layout.fragment_found, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…_found, container, false)");
        this.binding = (FragmentFoundBinding) inflated;
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Makes the binding's LiveData expressions follow this fragment's lifecycle.
        fragmentBinding.setLifecycleOwner(this);
        // Must run after the binding is assigned, because it sets the model on it, and before
        // setupViews, whose tile refreshes read foundViewModel and would throw if it were still
        // null.
        this.setupViewModel();
        FoundViewModel viewModel = this.foundViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        // Starts the buyu request, or hides the buyu tile when no user is logged in; the result
        // arrives through the observers set up above.
        viewModel.loadBuyu();
        this.setupViews();
        this.bindClickListeners();
        fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return fragmentBinding.getRoot();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public final void onNeedRefresh(@NotNull MainPageRefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Logger3.info("MainPageRefreshEvent: " + event.getType());
        if (this.getContext() != null) {
            if (event.getType() == 0) {
                this.refreshNorsatiaEntry();
                this.refreshBecomeAnchor();
                this.refreshAristocratAuth();
                // Reloads only once the view model exists, so an early event cannot throw here.
                if (this.foundViewModel != null) {
                    FoundViewModel viewModel = this.foundViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
                    }

                    viewModel.loadBuyu();
                }

                this.refreshVideoEntry();
            } else if (event.getType() == 2) {
                this.refreshNorsatiaEntry();
                this.refreshBecomeAnchor();
                this.refreshAristocratAuth();
                this.refreshVideoEntry();
            }
        }

    }

    /**
     * Shows the video tile only for authenticated users, using the visibility value from the view
     * model.
     */
    private final void refreshVideoEntry() {
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FrameLayout layout = fragmentBinding.findItemTen;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.findModuleVideo");
        FoundViewModel viewModel = this.foundViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        layout.setVisibility(viewModel.getVideoVisibility());
    }

    /**
     * Sets the title, then the tiles that depend only on current state; the video tile and buyu
     * tile are handled by later refreshes and observers.
     */
    private final void setupViews() {
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        fragmentBinding.titleBar.setCenterTv(this.getString(com.smallmike.weimai.R.string.imi_fragment_found));
        this.refreshNorsatiaEntry();
        this.refreshAristocratAuth();
        this.refreshBecomeAnchor();
    }

    /**
     * A stored state above zero shows the tile and passes that state to it; zero or less hides it.
     * It is also re-read in onResume, so returning from the web page that saves state 2 updates
     * the tile.
     */
    private final void refreshAristocratAuth() {
        int switchState = CommonData.getAristocratAuth();
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FindItemLayout layout = fragmentBinding.findItemOne;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.findModuleItemAristocratAuth");
        if (switchState > 0) {
            layout.setVisibility(View.VISIBLE);
            layout.setAristocratAuthState(switchState);
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * The tile is shown only when AppConfig.fromType is 1181, a user is logged in, and that user's
     * authentication flag is not 1; every other case hides it.
     */
    private final void refreshBecomeAnchor() {
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FrameLayout layout = fragmentBinding.findItemTwo;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.findModuleItemBecomeAnchor");
        boolean visible;
        if (AppConfig.fromType == 1181 && UserSession.getUidOrDefault() > 0) {
            User user = UserSession.getUser();
            Intrinsics.checkNotNullExpressionValue(user, "getUser()");
            if (user.getIsAuthenticated() != 1) {
                visible = true;
                if (visible) {
                    layout.setVisibility(View.VISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }

                return;
            }
        }

        visible = false;
        if (visible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE; the view model decides whether the game tile is
     * open.
     */
    private final void refreshNorsatiaEntry() {
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FrameLayout layout = fragmentBinding.findItemFive;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.findModuleItemGameNorsatia");
        FoundViewModel viewModel = this.foundViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        layout.setVisibility(viewModel.isNorsatiaOpen() ? 0 : 8);
    }

    /**
     * Logs the entry event first. A bound mobile number goes straight to certification; otherwise
     * the bind dialog is shown, and a successful bind reaches certification through
     * onActivityResult.
     */
    private final void checkHostAuth() {
        EventTracker.trackEventAndLog(this.getContext(), "entry_found_host_auth");
        FoundViewModel viewModel = this.foundViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        if (viewModel.hasBindMobile()) {
            IvpCertificationActivity.start(this.getContext());
        } else {
            this.showBindMobileDialog();
        }

    }

    private final void setupViewModel() {
        // Scoped to this fragment, so the same view model instance is returned if the fragment's
        // view is rebuilt.
        ViewModel viewModel = (new ViewModelProvider((Fragment) this)).get(FoundViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…undViewModel::class.java)");
        this.foundViewModel = (FoundViewModel) viewModel;
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FoundViewModel model = this.foundViewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        fragmentBinding.setModel(model);
        model = this.foundViewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        // The buyu tile is shown or hidden whenever the view model publishes a new visibility
        // flag.
        model.getBuyuVisibleData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                this.setBuyuVisible(((Boolean) value).booleanValue());
            }

            public final void setBuyuVisible(boolean visible) {
                FrameLayout layout = FoundFragment.getBindingOf(FoundFragment.this).findItemFour;
                Intrinsics.checkNotNullExpressionValue(layout, "binding.findModuleItemGameBuyu");
                layout.setVisibility(visible ? 0 : 8);
            }
        });
        model = this.foundViewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        // Keeps the latest buyu info in the fragment for the buyu tile's click handler.
        model.getBuyuInfo().observe(this.getViewLifecycleOwner(), new Observer<BuyuInfo>() {
            @Override
            public final void onChanged(@NotNull BuyuInfo buyuInfo) {
                Intrinsics.checkNotNullParameter(buyuInfo, "buyuInfo");
                FoundFragment.setBuyuInfoOf(FoundFragment.this, buyuInfo);
            }
        });
    }

    /**
     * Every tile gets its handler here, once per created view. Tiles that need an account check
     * login first, but their tracking event is still logged when the check fails.
     */
    private final void bindClickListeners() {
        FragmentFoundBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        Title title = fragmentBinding.titleBar;
        Intrinsics.checkNotNullExpressionValue(title, "title");
        title.getIvSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IvpSearchActivity.start(FoundFragment.this.getContext());
            }
        });
        fragmentBinding.findItemSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the mall with fixed arguments "1" and "".
                IvpMallActivity.start(FoundFragment.this.getContext(), "1", "");
                EventTracker.trackEventAndLog(FoundFragment.this.getContext(), "entry_found_mall");
            }
        });
        fragmentBinding.findItemSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (FoundFragment.checkLoginFor(FoundFragment.this)) {
                    FoundGiftActivity.start(FoundFragment.this.getContext());
                }

                EventTracker.trackEventAndLog(FoundFragment.this.getContext(), "entry_found_package");
            }
        });
        fragmentBinding.findItemThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FoundFragment.onFamilyClick(FoundFragment.this);
                EventTracker.trackEventAndLog(FoundFragment.this.getContext(), "entry_found_family");
            }
        });
        fragmentBinding.findItemFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FoundFragment.this.startActivity(new Intent(FoundFragment.this.getContext(), NorsatiaActivity.class));
            }
        });
        fragmentBinding.findItemNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (FoundFragment.checkLoginFor(FoundFragment.this)) {
                    FoundFragment.this.startActivity(new Intent(FoundFragment.this.getActivity(), IvpHallPageShareActivity.class));
                }

                EventTracker.trackEventAndLog(FoundFragment.this.getContext(), "entry_found_share");
            }
        });
        // Reads buyuInfo, which throws if no value has been observed yet. The tile becomes visible
        // only when the view model sets its visibility flag to true, which happens after an info
        // value has been set.
        fragmentBinding.findItemFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FishWebViewActivity.Companion launcher = FishWebViewActivity.Companion;
                Context context = FoundFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                launcher.start(context, FoundFragment.getBuyuInfoOf(FoundFragment.this).getH5Url());
            }
        });
        fragmentBinding.findItemTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FoundFragment.onHostAuthClick(FoundFragment.this);
            }
        });
        fragmentBinding.findItemOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Saves state 2 before opening the web page, so the next refreshAristocratAuth
                // (for example in onResume) shows the tile with that state.
                CommonData.saveAristocratAuth(2);
                Intent intent = new Intent(FoundFragment.this.getContext(), IvpWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("actUrl", CommonData.getAristocratAuthUrl());
                bundle.putString("web_title", FoundFragment.this.getString(com.smallmike.weimai.R.string.imi_found_aristocrat_auth));
                intent.putExtras(bundle);
                FoundFragment.this.startActivity(intent);
            }
        });
        // Shares one stateless listener instance that opens a web page through RoomNavigator.
        fragmentBinding.findItemEight.setOnClickListener(FoundFragment.ClickListener.INSTANCE);
        fragmentBinding.findItemTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoListActivity.Companion launcher = VideoListActivity.Companion;
                Context context = FoundFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                launcher.start(context);
            }
        });
        fragmentBinding.findItemEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResourceLauncherHolder.Companion launcher = ResourceLauncherHolder.Companion;
                Context context = FoundFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                launcher.start(context);
            }
        });
    }

    /**
     * Builds a tip dialog. The negative button only dismisses it; the positive button opens the
     * bind-mobile screen for a result with request code 1001, so the answer comes back to
     * onActivityResult.
     */
    private final void showBindMobileDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this.getContext());
        CustomAlertDialog.Builder chain = builder.setTitle(this.getResources().getString(R.string.imi_const_tip_tip));
        String text = this.getResources().getString(R.string.imi_certification_check_mobile_num);
        chain = chain.setMessage(text);
        text = this.getResources().getString(R.string.imi_certification_check_mobile_num_false);
        chain = chain.setNegativeButton(text, null);
        text = this.getResources().getString(R.string.imi_certification_check_mobile_num_true);
        chain.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(@Nullable DialogInterface dialog, int which) {
                IvpBindMobileActivity.startForResult((Fragment) FoundFragment.this, FoundFragment.this.getContext(), 1001);
            }
        }).create().show();
    }

    /**
     * Logged-in users get their family info loaded asynchronously and routed through
     * handleFamilyResponse. Logged-out users go straight to the popular family ranking.
     */
    private final void openFamilyEntry() {
        int uid = UserSession.getUidOrDefault();
        if (uid > 0) {
            IvpFamilyHomeActivity.loadFamilyInfo(this.getContext(), uid, new IvpFamilyHomeActivity.OnFamilyLoadListener() {
                @Override
                public void onInfoLoaded(@NotNull String jsonStr) {
                    Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
                    FoundFragment.handleFamilyInfo(FoundFragment.this, jsonStr);
                }
            });
        } else {
            IvpFamilyRankListActivity.start(this.getContext(), IvpFamilyHomeActivity.FamilyRankType.Popular);
        }

    }

    // Static bridges used by the listener classes above.
    public static final void handleFamilyInfo(FoundFragment fragment, String jsonStr) {
        fragment.handleFamilyResponse(jsonStr);
    }

    /**
     * Throws the uninitialized-property exception rather than returning null when no buyu info has
     * been observed yet.
     */
    public static final BuyuInfo getBuyuInfoOf(FoundFragment fragment) {
        BuyuInfo info = fragment.buyuInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buyuInfo");
        }

        return info;
    }

    /**
     * Throws when called before onCreateView has assigned the binding.
     */
    public static final FragmentFoundBinding getBindingOf(FoundFragment fragment) {
        FragmentFoundBinding fragmentBinding = fragment.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return fragmentBinding;
    }

    public static final void onHostAuthClick(FoundFragment fragment) {
        fragment.checkHostAuth();
    }

    public static final void setBindingOf(FoundFragment fragment, FragmentFoundBinding fragmentBinding) {
        fragment.binding = fragmentBinding;
    }

    public static final void onFamilyClick(FoundFragment fragment) {
        fragment.openFamilyEntry();
    }

    public static final boolean checkLoginFor(FoundFragment fragment) {
        return fragment.ensureLoggedIn();
    }

    public static final void setFoundViewModelOf(FoundFragment fragment, FoundViewModel viewModel) {
        fragment.foundViewModel = viewModel;
    }

    public static final FoundViewModel getFoundViewModelOf(FoundFragment fragment) {
        FoundViewModel viewModel = fragment.foundViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundViewModel");
        }

        return viewModel;
    }

    public static final void setBuyuInfoOf(FoundFragment fragment, BuyuInfo info) {
        fragment.buyuInfo = info;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshAristocratAuth();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so that lookups after the view is recreated do not return views from
        // the destroyed hierarchy.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view. Otherwise it looks up the id once under the
     * root and caches the result, including a null result.
     */
    public View findCachedView(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Stateless, so one shared INSTANCE serves every binding.
     */
    public static final class ClickListener implements View.OnClickListener {
        public static final FoundFragment.ClickListener INSTANCE = new FoundFragment.ClickListener();

        @Override
        public final void onClick(View it) {
            RoomNavigator.openWebViewPage();
        }
    }

    /**
     * Holds no state; it exists alongside the static REQUEST_BIND_MOBILE constant.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
