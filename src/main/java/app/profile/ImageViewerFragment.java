/*
 * Fragment that displays one image loaded from a URL passed in its arguments.
 * Companion.newInstance stores the URL under ARG_IMAGE_URL, onAttach reads it back before any view
 * exists, and onCreateView inflates the data-binding layout and hands the URL to BitmapHelper.
 * onCreateView relies on imageUrl having been set in onAttach. A lazily built map caches views
 * looked up by id and is emptied when the view is destroyed.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

import java.util.HashMap;

import app.base.BaseFragment;
import app.databinding2.FragmentImageViewerBinding;
import app.dalnelin.BitmapHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageViewerFragment extends BaseFragment {
    public String imageUrl;
    public FragmentImageViewerBinding binding;
    public HashMap viewCache;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final String ARG_IMAGE_URL = "image_url";

    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Bundle arguments = this.getArguments();
        // Failing at attach time reports a missing URL as soon as the fragment is added, instead
        // of showing a blank view; newInstance always supplies the argument.
        String imageUrl = arguments != null ? arguments.getString(ARG_IMAGE_URL) : null;
        this.imageUrl = imageUrl;
        if (imageUrl == null) {
            throw new IllegalArgumentException("must parse image url as argument");
        }
    }

    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_viewer, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026viewer, container, false)");
        this.binding = (FragmentImageViewerBinding) binding;
        Context context = this.getContext();
        FragmentImageViewerBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ImageView imageView = viewBinding.imageView;
        String imageUrl = this.imageUrl;
        if (imageUrl == null) {
            // This branch is not reached on the normal path, since onAttach throws when the URL is
            // null and runs before onCreateView.
            Intrinsics.throwNpe();
        }

        BitmapHelper.loadUrlSafe(context, imageView, imageUrl);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return viewBinding.getRoot();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to views of the destroyed hierarchy, so a later
        // findCachedViewById looks them up again in the new one.
        this.clearViewCache();

    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are the autoboxed ids. A null result from findViewById is stored too, but get then
        // returns null again, so the lookup is simply repeated next time.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        @NotNull
        public final ImageViewerFragment newInstance(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            ImageViewerFragment fragment = new ImageViewerFragment();
            Bundle args = new Bundle();
            args.putString(ImageViewerFragment.ARG_IMAGE_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
