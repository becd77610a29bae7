/*
 * Holds direct references to the six views of a recommendation list item, plus the Recommend value
 * that the concrete subclass pushes into them. The static inflate and bind methods all pass the
 * item_audio_alias_recommend_list layout id to the data binding library. They use the default
 * component when the caller gives none, and the library returns the concrete binding for that
 * layout. Callers set the item through setRecommend and read it back through getRecommend.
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

import com.welvidor.ivp.core.api.model.Recommend;
import com.smallmike.weimai.R;

public abstract class AudioAliasRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView local;

  @NonNull
  public final RecyclerView impress;

  @NonNull
  public final android.widget.TextView nickname;

  @NonNull
  public final android.widget.TextView signature;

  /**
   * Last item handed to setRecommend, and null until one is set; both getRecommend and the
   * subclass's binding pass read it.
   */
  @Bindable
  public Recommend mRecommend;

  /**
   * Stores view references that the subclass casts out of its mapped view array, so each
   * parameter's type must match the view found in the layout.
   */
  public AudioAliasRecommendItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, TextView userId, TextView local, RecyclerView impress,
      android.widget.TextView nickname, android.widget.TextView signature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.userId = userId;
    this.local = local;
    this.impress = impress;
    this.nickname = nickname;
    this.signature = signature;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind, so the views change later
   * rather than during this call.
   */
  public abstract void setRecommend(@Nullable Recommend recommend);

  @Nullable
  public Recommend getRecommend() {
    return mRecommend;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static AudioAliasRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return AudioAliasRecommendItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioAliasRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return AudioAliasRecommendItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioAliasRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is only forwarded; the library hands it to the binding it creates for
    // this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_alias_recommend_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AudioAliasRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_alias_recommend_list, null, false, component);
  }

  public static AudioAliasRecommendItemBinding bind(@NonNull View view) {
    return AudioAliasRecommendItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioAliasRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, because the library picks the
    // binding class by layout id.
    return (AudioAliasRecommendItemBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_alias_recommend_list);
  }
}
