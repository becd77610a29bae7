/*
 * Binds a profile screen to a ProfileViewModel and routes three click listeners back to it. The
 * model supplies three LiveData sources, a gallery list, a can-follow flag and a ProfileInfo,
 * observed as local fields 0, 1 and 2. Their changes set dirty bits 0x1, 0x2 and 0x4; setProfile
 * sets 0x8 and invalidateAll sets 0x10. executeBindings takes and clears the bits and recomputes
 * only the groups whose mask they hit, then writes views through setters and the ProfileBindings
 * and VisibilityBindingAdapters helpers. Clicks pass through PositionClickListener instances to
 * onItemClick, which calls follow, trackPageView or updateImUser on the current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import carbon.R;

import com.welvidor.ivp.core.api.model.GalleryItem;
import com.welvidor.natives.ivp.profile.ProfileInfoItem;

import java.util.List;

public class ProfileActivityBinding extends ActivityProfileBinding implements app.listeners.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions fill slots 24 to 33. The scrollView id is read
        // from the imported carbon R, and the rest from the app's R.
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(com.smallmike.weimai.R.id.basic_info_layout, 25);
        sViewsWithIds.put(com.smallmike.weimai.R.id.badge_list, 26);
        sViewsWithIds.put(com.smallmike.weimai.R.id.enter_room, 27);
        sViewsWithIds.put(com.smallmike.weimai.R.id.gallery_title, 28);
        sViewsWithIds.put(com.smallmike.weimai.R.id.gallery_more, 29);
        sViewsWithIds.put(com.smallmike.weimai.R.id.gallery_list, 30);
        sViewsWithIds.put(com.smallmike.weimai.R.id.common_info_layout, 31);
        sViewsWithIds.put(com.smallmike.weimai.R.id.family_layout, 32);
        sViewsWithIds.put(com.smallmike.weimai.R.id.car_list, 33);
    }

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final Space spacer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    @Nullable
    public final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;
    // status
    public long mDirtyFlags = -1L;

    public ProfileActivityBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 34 slots cover indexes 0 to 33.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, sIncludes, sViewsWithIds));
    }

    public ProfileActivityBinding(DataBindingComponent bindingComponent, View view,
                                  Object[] bindings) {


        // 3 observed local fields, matching the three updateLiveDataRegistration slots used in
        // executeBindings.
        super(bindingComponent, view, 3,
                (carbon.widget.ImageView) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[26],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[25],
                (android.widget.LinearLayout) bindings[21],
                (androidx.recyclerview.widget.RecyclerView) bindings[33],
                (android.widget.LinearLayout) bindings[31],
                (android.widget.TextView) bindings[27],
                (android.widget.RelativeLayout) bindings[32],
                (androidx.recyclerview.widget.RecyclerView) bindings[20],
                (android.widget.TextView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.recyclerview.widget.RecyclerView) bindings[30],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[28],
                (LinearLayout) bindings[11],
                (ProfileInfoItem) bindings[15],
                (ProfileInfoItem) bindings[12],
                (ProfileInfoItem) bindings[16],
                (ProfileInfoItem) bindings[13],
                (ProfileInfoItem) bindings[18],
                (ProfileInfoItem) bindings[17],
                (ProfileInfoItem) bindings[14],
                (android.widget.ImageView) bindings[9],
                (carbon.widget.ImageView) bindings[8],
                (android.widget.TextView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (androidx.core.widget.NestedScrollView) bindings[24],
                (carbon.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[5]);
        this.imageBanner.setTag(null);
        this.layoutContent.setTag(null);
        this.recyclerPhotos.setTag(null);
        this.textAge.setTag(null);
        this.layoutInfo.setTag(null);
        this.layoutSection.setTag(null);
        this.infoAge.setTag(null);
        this.infoGender.setTag(null);
        this.infoHeight.setTag(null);
        this.infoWeight.setTag(null);
        this.infoJob.setTag(null);
        this.infoHobby.setTag(null);
        this.infoEmotion.setTag(null);
        this.imageVip.setTag(null);
        this.imageAvatar.setTag(null);
        // Slots 0, 7, 19 and 22 are held only by this class, so they are captured here rather than
        // in the superclass constructor.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleView = (android.widget.TextView) bindings[19];
        this.titleView.setTag(null);
        this.spacer = (android.widget.Space) bindings[22];
        this.spacer.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.textNickname.setTag(null);
        this.imageGender.setTag(null);
        this.textSignature.setTag(null);
        this.textLevel.setTag(null);
        this.imageBadge.setTag(null);
        setRootTag(view);
        // listeners
        firstClickListener = new app.listeners.PositionClickListener(this, 1);
        thirdClickListener = new app.listeners.PositionClickListener(this, 3);
        secondClickListener = new app.listeners.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only invalidateAll sets 0x10, so the click listeners are attached on the first pass
            // and after later full invalidates, not on every model change.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the only accepted variable id; anything else returns false without touching the
        // model.
        if (12 == variableId) {
            setProfile((app.profile.ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable app.profile.ProfileViewModel Profile) {
        // 0x8 falls inside all three group masks, 0x19, 0x1a and 0x1c, so a new model recomputes
        // gallery, follow and profile values together.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration slots: 0 is the gallery, 1 is can-follow and 2 is
        // the profile info.
        switch (localFieldId) {
            case 0:
                return onGalleryListChanged((LiveData<List<GalleryItem>>) object, fieldId);
            case 1:
                return onBooleanLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onProfileInfoChanged((LiveData<app.profile.ProfileInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onProfileInfoChanged(LiveData<app.profile.ProfileInfo> profileInfo, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a new LiveData value, marks the profile group dirty; any other id
            // returns false and schedules nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onBooleanLiveDataChanged(LiveData<Boolean> BooleanLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onGalleryListChanged(LiveData<List<GalleryItem>> GalleryList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps changes made during this pass as bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.profile.ProfileViewModel profile = mProfile;
        java.lang.String birthday = null;
        java.lang.String nickname = null;
        java.lang.String avatar = null;
        int vipLevel = 0;
        int fansNum = 0;
        java.lang.String bwh = null;
        java.util.List<app.profile.Family> familyList = null;
        int hobby = 0;
        java.lang.String height = null;
        java.lang.String constellation = null;
        java.lang.String blood = null;
        java.util.List<app.profile.Car2> carList = null;
        int infoVisible = 0;
        int familyVisibility = 0;
        int carVisibility = 0;
        int familyTitleVisibility = 0;
        boolean canFollow = false;
        int galleryCount = 0;
        LiveData<Boolean> canFollow3 = null;
        int followVisibility = 0;
        LiveData<app.profile.ProfileInfo> profileProfile = null;
        boolean galleryVisible = false;
        LiveData<List<GalleryItem>> galleryGallery = null;
        app.profile.ProfileInfo profileInfo = null;
        boolean isVip = false;
        java.lang.String stringHobby = null;
        java.lang.String stringFansNum = null;
        java.lang.String stringHeight = null;

        // 0x1f is the union of all five input bits. Every later mask is a subset of it, so a pass
        // with no bits set writes nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Gallery group: runs on a gallery change (0x1), a new model (0x8) or a full
            // invalidate (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (profile != null) {
                    galleryGallery = profile.getGallery();
                }
                // Registration slot 0; passing null when there is no model drops the earlier
                // observer.
                updateLiveDataRegistration(0, galleryGallery);


                if (galleryGallery != null) {
                    java.util.List<GalleryItem> galleryGalleryGetValue = galleryGallery.getValue();


                    // A null list counts as 0. A gallery of 3 items gives galleryVisible true and
                    // layoutInfo VISIBLE; an empty or null gallery gives GONE.
                    galleryCount = ((galleryGalleryGetValue) != (null)) ? (galleryGalleryGetValue.size()) : (0);
                }


                galleryVisible = (galleryCount) > (0);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (galleryVisible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                infoVisible = ((galleryVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Follow group, mask 0x1a: a can-follow change, a new model or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (profile != null) {
                    canFollow3 = profile.getCanFollow();
                }
                updateLiveDataRegistration(1, canFollow3);


                Boolean canFollowValue = null;
                if (canFollow3 != null) {
                    canFollowValue = canFollow3.getValue();
                }
                // A missing value unboxes to false, so spacer and contentLayout stay GONE until
                // the LiveData holds true.
                canFollow = ViewDataBinding.safeUnbox(canFollowValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (canFollow) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                followVisibility = ((canFollow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Profile group, mask 0x1c: a ProfileInfo change, a new model or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (profile != null) {
                    profileProfile = profile.getProfile();
                }
                updateLiveDataRegistration(2, profileProfile);


                if (profileProfile != null) {
                    profileInfo = profileProfile.getValue();
                }


                // With no ProfileInfo the strings stay null, the numbers 0 and isVip false. The
                // two numeric details then still show "0" through String.valueOf.
                if (profileInfo != null) {
                    vipLevel = profileInfo.getVipLevel();
                    birthday = profileInfo.getBirthday();
                    familyList = profileInfo.getFamilyList();
                    nickname = profileInfo.getNickname();
                    avatar = profileInfo.getAvatar();
                    blood = profileInfo.getBlood();
                    constellation = profileInfo.getConstellation();
                    hobby = profileInfo.getFocusNum();
                    bwh = profileInfo.getBwh();
                    fansNum = profileInfo.getFansNum();
                    height = profileInfo.getHeight();
                    carList = profileInfo.getCarList();
                    isVip = profileInfo.isShieldIm();
                }


                // Null lists count as 0. One family and no cars give familyVisibility VISIBLE,
                // familyTitleVisibility GONE and carVisibility GONE.
                int familyCount = ((familyList) != (null)) ? (familyList.size()) : (0);
                stringHobby = String.valueOf(hobby);
                stringFansNum = String.valueOf(fansNum);
                stringHeight = height;


                int carCount = ((carList) != (null)) ? (carList.size()) : (0);


                boolean hasFamily = (familyCount) > (0);


                boolean hasCar = (carCount) > (0);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (hasFamily) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (hasCar) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // the title shows only while there is no family entry
                familyTitleVisibility = ((hasFamily) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                familyVisibility = ((hasFamily) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                carVisibility = ((hasCar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }


        // Each write block repeats its group's mask, so views are touched only when one of that
        // group's inputs changed.
        if ((dirtyFlags & 0x19L) != 0) {

            this.layoutInfo.setVisibility(infoVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The ProfileBindings helpers receive profileInfo itself, which is null when the
            // LiveData has no value or there is no model.
            app.profile.ProfileBindings.bindProfileAvatar(this.imageBanner, avatar);
            this.layoutContent.setVisibility(carVisibility);
            this.recyclerPhotos.setVisibility(familyVisibility);
            app.profile.ProfileBindings.bindFocusStatus(this.textAge, profileInfo);
            app.profile.ProfileBindings.bindHostInfoVisibility(this.layoutSection, profileInfo);
            // setDetail takes strings only, which is why the two counts were turned into strings
            // above.
            this.infoAge.setDetail(bwh);
            this.infoGender.setDetail(birthday);
            this.infoHeight.setDetail(blood);
            this.infoWeight.setDetail(constellation);
            this.infoJob.setDetail(stringFansNum);
            this.infoHobby.setDetail(stringHobby);
            this.infoEmotion.setDetail(stringHeight);
            // setVisibilityFlag and setInverseVisibilityFlag get the same isVip value, so imageVip
            // and imageAvatar are driven in opposite directions.
            app.generated.VisibilityBindingAdapters.setVisibilityFlag(this.imageVip, isVip);
            app.generated.VisibilityBindingAdapters.setInverseVisibilityFlag(this.imageAvatar, isVip);
            this.titleView.setVisibility(familyTitleVisibility);
            TextViewBindingAdapter.setText(this.textNickname, nickname);
            app.profile.ProfileBindings.bindRichLevel(this.imageGender, profileInfo);
            app.profile.ProfileBindings.bindFormattedId(this.textLevel, profileInfo);
            app.profile.ProfileBindings.bindVipLevel(this.imageBadge, vipLevel);
        }
        // The listeners depend on no input, so only the full-invalidate bit 0x10 attaches them
        // again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.textAge.setOnClickListener(firstClickListener);
            this.contentLayout.setOnClickListener(secondClickListener);
            this.textSignature.setOnClickListener(thirdClickListener);
        }
        // spacer and contentLayout share followVisibility. contentLayout also carries
        // secondClickListener from the 0x10 block, so it can be clicked only while shown.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.spacer.setVisibility(followVisibility);
            this.contentLayout.setVisibility(followVisibility);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int sourceId, View clickView) {
        // Source ids match the constructor's listeners: 1 on textAge calls follow, 2 on
        // contentLayout calls trackPageView, and 3 on textSignature calls updateImUser. The model
        // is read at click time, so a click with no model set does nothing, and an unknown id
        // falls through the switch.
        boolean profileNonNull = false;
        switch (sourceId) {
            case 2: {
                app.profile.ProfileViewModel profile = mProfile;
                profileNonNull = (profile) != (null);
                // Trigger the click listener's action
                if (profileNonNull) {
                    profile.trackPageView();
                }
                break;
            }
            case 3: {
                app.profile.ProfileViewModel profile = mProfile;
                profileNonNull = (profile) != (null);
                // Trigger the click listener's action
                if (profileNonNull) {
                    profile.updateImUser();
                }
                break;
            }
            case 1: {
                app.profile.ProfileViewModel profile = mProfile;
                profileNonNull = (profile) != (null);
                // Trigger the click listener's action
                if (profileNonNull) {
                    profile.follow();
                }
                break;
            }
        }
    }
}
