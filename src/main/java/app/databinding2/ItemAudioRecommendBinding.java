/*
 * Gives typed access to the avatar, badge, name, description, cover, title, count, tag list and
 * time views of one R.layout.item_audio_recommend_list row, and holds a slot for a RecommendModel.
 * Static factories inflate that layout or wrap a view already inflated from it. Component-free
 * overloads fetch DataBindingUtil's default component and delegate to the component-taking ones,
 * which call ViewDataBinding's inflateInternal or bind and cast the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

import com.smallmike.weimai.R;

import audio.guide.RecommendModel;

public abstract class ItemAudioRecommendBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final ImageView imageBadge;
    /**
     * An unqualified TextView here is the imported carbon type, used by textName, textDesc and
     * textCount; textTitle and textTime spell out the platform TextView.
     */
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final RecyclerView recyclerTags;
    @NonNull
    public final android.widget.TextView textTime;
    @Bindable
    public RecommendModel mRecommendItem;

    /**
     * Unlike the field order, recyclerTags comes before textTitle here. The three ImageViews share
     * one type, so a swap among them still compiles but wires fields to the wrong views.
     */
    public ItemAudioRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView imageAvatar, ImageView imageBadge, TextView textName, TextView textDesc,
                                     ImageView imageCover, RecyclerView recyclerTags, android.widget.TextView textTitle,
                                     TextView textCount, android.widget.TextView textTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.imageBadge = imageBadge;
        this.textName = textName;
        this.textDesc = textDesc;
        this.imageCover = imageCover;
        this.recyclerTags = recyclerTags;
        this.textTitle = textTitle;
        this.textCount = textCount;
        this.textTime = textTime;
    }

    /**
     * Left to a concrete subclass; this class neither stores the argument nor refreshes any view.
     */
    public abstract void setRecommendItem(@Nullable RecommendModel RecommendItem);

    @Nullable
    public RecommendModel getRecommendItem() {
        return mRecommendItem;
    }

    @NonNull
    public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and becomes the parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAudioRecommendBinding bind(@NonNull View view) {
        // The view must come from the item_audio_recommend_list layout; this overload carries no
        // @NonNull marker.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAudioRecommendBinding) inflateInternal(inflater, R.layout.item_audio_recommend_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemAudioRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemAudioRecommendBinding) inflateInternal(inflater, R.layout.item_audio_recommend_list, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static ItemAudioRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAudioRecommendBinding) bind(component, view, R.layout.item_audio_recommend_list);
    }
}
