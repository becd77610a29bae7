/*
 * Gives typed access to thirty views of the activity_profile layout, among them four
 * RecyclerViews, seven ProfileInfoItem rows and the header, info and footer containers, together
 * with a slot for a ProfileViewModel. Static factories either inflate R.layout.activity_profile or
 * wrap a view already inflated from it. The overloads without a component fetch DataBindingUtil's
 * default one and delegate to the component-taking versions. Setting the model is left abstract,
 * while reading it back returns the stored field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import app.profile.ProfileViewModel;

import com.welvidor.natives.ivp.profile.ProfileInfoItem;
import com.smallmike.weimai.R;

public abstract class ActivityProfileBinding extends ViewDataBinding {
    /**
     * imageBadge and imageBanner use the imported carbon ImageView type, whereas imageAvatar,
     * imageGender and imageVip spell out the platform android.widget.ImageView, so the views
     * passed for the first two must be carbon ImageViews.
     */
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ImageView imageBanner;
    @NonNull
    public final android.widget.ImageView imageAvatar;
    @NonNull
    public final android.widget.ImageView imageGender;
    @Bindable
    public ProfileViewModel mProfile;
    @NonNull
    public final TextView textLevel;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textAge;
    @NonNull
    public final TextView textNickname;
    @NonNull
    public final TextView textCity;
    @NonNull
    public final TextView textJob;
    /**
     * Only this text field uses the carbon TextView; the other six text fields are platform
     * TextViews.
     */
    @NonNull
    public final carbon.widget.TextView textSignature;
    @NonNull
    public final RecyclerView recyclerSkills;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final LinearLayout layoutFooter;
    @NonNull
    public final LinearLayout layoutSection;
    @NonNull
    public final android.widget.ImageView imageVip;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutInfo;
    @NonNull
    public final LinearLayout layoutContent;
    /**
     * The seven ProfileInfoItem fields, infoAge through infoEmotion, arrive as one consecutive run
     * in the constructor, in the same order as declared here.
     */
    @NonNull
    public final ProfileInfoItem infoAge;
    @NonNull
    public final ProfileInfoItem infoGender;
    @NonNull
    public final ProfileInfoItem infoHeight;
    @NonNull
    public final ProfileInfoItem infoWeight;
    @NonNull
    public final ProfileInfoItem infoJob;
    @NonNull
    public final ProfileInfoItem infoHobby;
    @NonNull
    public final ProfileInfoItem infoEmotion;
    @NonNull
    public final RecyclerView recyclerPhotos;
    @NonNull
    public final RecyclerView recyclerTags;
    @NonNull
    public final RecyclerView recyclerGifts;

    /**
     * The parameter order differs from the field order, and many parameters share a type: six
     * TextViews, seven ProfileInfoItems, four RecyclerViews, three LinearLayouts and two
     * ConstraintLayouts. Two views swapped within one type still compile but wire fields to the
     * wrong views, so callers must follow this order exactly.
     */
    public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView imageBadge, RecyclerView recyclerSkills, ConstraintLayout layoutHeader,
                                  LinearLayout layoutFooter, RecyclerView recyclerPhotos, LinearLayout layoutSection,
                                  TextView textLevel, RelativeLayout layoutTop, RecyclerView recyclerTags,
                                  TextView textName, ConstraintLayout layoutInfo, RecyclerView recyclerGifts,
                                  TextView textAge, TextView textNickname, LinearLayout layoutContent,
                                  ProfileInfoItem infoAge, ProfileInfoItem infoGender, ProfileInfoItem infoHeight,
                                  ProfileInfoItem infoWeight, ProfileInfoItem infoJob, ProfileInfoItem infoHobby,
                                  ProfileInfoItem infoEmotion, android.widget.ImageView imageVip, ImageView imageBanner,
                                  TextView textCity, android.widget.ImageView imageAvatar, NestedScrollView scrollContent,
                                  carbon.widget.TextView textSignature, TextView textJob,
                                  android.widget.ImageView imageGender) {
        // _localFieldCount tells ViewDataBinding how many observable local fields it should track
        // for change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBadge = imageBadge;
        this.recyclerSkills = recyclerSkills;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.recyclerPhotos = recyclerPhotos;
        this.layoutSection = layoutSection;
        this.textLevel = textLevel;
        this.layoutTop = layoutTop;
        this.recyclerTags = recyclerTags;
        this.textName = textName;
        this.layoutInfo = layoutInfo;
        this.recyclerGifts = recyclerGifts;
        this.textAge = textAge;
        this.textNickname = textNickname;
        this.layoutContent = layoutContent;
        this.infoAge = infoAge;
        this.infoGender = infoGender;
        this.infoHeight = infoHeight;
        this.infoWeight = infoWeight;
        this.infoJob = infoJob;
        this.infoHobby = infoHobby;
        this.infoEmotion = infoEmotion;
        this.imageVip = imageVip;
        this.imageBanner = imageBanner;
        this.textCity = textCity;
        this.imageAvatar = imageAvatar;
        this.scrollContent = scrollContent;
        this.textSignature = textSignature;
        this.textJob = textJob;
        this.imageGender = imageGender;
    }

    /**
     * Left to a concrete subclass; this class neither stores the argument nor refreshes any view
     * itself.
     */
    public abstract void setProfile(@Nullable ProfileViewModel Profile);

    @Nullable
    public ProfileViewModel getProfile() {
        return mProfile;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding bind(@NonNull View view) {
        // The view must already come from the activity_profile layout; unlike the inflate
        // factories, this one carries no @NonNull marker.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding for the given layout id, and the cast narrows
        // it to this type.
        return (ActivityProfileBinding) inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityProfileBinding) inflateInternal(inflater, R.layout.activity_profile, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this view and layout id using the given
        // component, and the cast narrows the result.
        return (ActivityProfileBinding) bind(component, view, R.layout.activity_profile);
    }
}
