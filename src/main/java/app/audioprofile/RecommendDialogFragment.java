/*
 * Shows a list of Recommend items in a dialog that spans the screen width and sits at the bottom
 * edge. The list travels in the fragment arguments under RECOMMEND_LIST_KEY: newInstance puts it
 * there, onAttach reads it into recommendList, onCreateView inflates the data-binding layout, and
 * onActivityCreated loads the list into a RecommendAdapter on the binding's RecyclerView. onStart
 * restyles the dialog window each time the fragment starts. Create the fragment through
 * newInstance, because onAttach throws when the list argument is missing.
 */
package app.audioprofile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter2;
import app.base.CachedDialogFragment;
import app.core.ScreenUtil;
import app.databinding2.DialogAudioAliasRecommendBinding;

import com.welvidor.ivp.core.api.model.Recommend;
import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecommendDialogFragment extends CachedDialogFragment {
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String RECOMMEND_LIST_KEY = "recommend_list";
    /**
     * Views cached by id, filled lazily by _$_findCachedViewById and cleared in onDestroyView, so
     * views from a destroyed layout are dropped.
     */
    public HashMap _$_findViewCache;
    public DialogAudioAliasRecommendBinding binding;
    public ArrayList<Recommend> recommendList;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing stores null, so the
     * next call for that id searches the layout again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Every row uses item_audio_alias_recommend_list, whatever the view type.
     */
    public static final class RecommendAdapter extends BaseListAdapter2<Recommend> {
        public RecommendAdapter() {
            super(null, 1, null);
        }

        @Override // app.adapter.BaseListAdapter2
        public int getItemLayoutId(int i) {
            return R.layout.item_audio_alias_recommend_list;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        RecommendAdapter recommendAdapter = new RecommendAdapter();
        DialogAudioAliasRecommendBinding dialogAudioAliasRecommendBinding = this.binding;
        if (dialogAudioAliasRecommendBinding != null) {
            RecyclerView recyclerView = dialogAudioAliasRecommendBinding.recommendList;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recommendList");
            recyclerView.setAdapter(recommendAdapter);
            ArrayList<Recommend> arrayList = this.recommendList;
            if (arrayList != null) {
                // A new adapter is created on each call, and the whole list is added at once.
                recommendAdapter.addAll(arrayList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recommendList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Bundle arguments = getArguments();
        // If the arguments bundle or the list is missing, this ends in a NullPointerException.
        ArrayList<Recommend> parcelableArrayList = arguments != null ? arguments.getParcelableArrayList(RECOMMEND_LIST_KEY) : null;
        if (parcelableArrayList != null) {
            this.recommendList = parcelableArrayList;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the dialog attaches the returned root view itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_audio_alias_recommend, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil\n        …ommend, container, false)");
        DialogAudioAliasRecommendBinding dialogAudioAliasRecommendBinding = (DialogAudioAliasRecommendBinding) viewDataBinding;
        this.binding = dialogAudioAliasRecommendBinding;
        if (dialogAudioAliasRecommendBinding != null) {
            // The activity is the lifecycle owner, so bound LiveData follows the activity's
            // lifecycle rather than the fragment view's.
            dialogAudioAliasRecommendBinding.setLifecycleOwner(getActivity());
            DialogAudioAliasRecommendBinding dialogAudioAliasRecommendBinding2 = this.binding;
            if (dialogAudioAliasRecommendBinding2 != null) {
                return dialogAudioAliasRecommendBinding2.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent color 0 background lets only the layout draw. The width is set to
                // the screen width, and gravity 80 (Gravity.BOTTOM) places the window at the
                // bottom.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ScreenUtil.getScreenWidth(window.getContext());
                attributes.gravity = 80;
                window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
            }
        }
    }

    /** Static form of Companion.newInstance, for Kotlin callers. */
    @NotNull
    public static RecommendDialogFragment newInstance(@NotNull ArrayList<Recommend> recommendList) {
        return Companion.newInstance(recommendList);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final RecommendDialogFragment newInstance(@NotNull ArrayList<Recommend> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "recommendList");
            RecommendDialogFragment recommendDialogFragment = new RecommendDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(RecommendDialogFragment.RECOMMEND_LIST_KEY, arrayList);
            recommendDialogFragment.setArguments(bundle);
            return recommendDialogFragment;
        }
    }
}
