/*
 * Binds an audio-call screen to an AudioCallViewModel and drives three image views from the
 * model's authenticated LiveData. The constructor maps the inflated tree into an 11-slot array,
 * passes the slots to the superclass, clears their tags and schedules a first full rebind.
 * setAudioInfo, or a change in the observed LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers the
 * observer and applies the visibilities. Bit 0x1 marks the LiveData, 0x2 the view model and 0x4 a
 * full invalidate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smallmike.weimai.R;

public class AudioCallActivityBinding extends FragmentAudioBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no expressions fill slots 4 to 10; mapBindings fills slots 0 to
        // 3 from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_title, 4);
        sViewsWithIds.put(R.id.call_history, 5);
        sViewsWithIds.put(R.id.audio_setting, 6);
        sViewsWithIds.put(R.id.title_line, 7);
        sViewsWithIds.put(R.id.banner_layout, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recommend_list, 10);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // status
    public long mDirtyFlags = -1L;

    public AudioCallActivityBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 11 is the array size, one past the highest slot index 10 used here.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    public AudioCallActivityBinding(DataBindingComponent bindingComponent, View view,
                                    Object[] bindings) {


        // 1 is the count of observed local fields; slot 0 is the authenticated LiveData registered
        // in executeBindings. Each cast must match the view type in that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, view, 1,
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[6],
                (ConstraintLayout) bindings[4],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[8],
                (ImageView) bindings[5],
                (RecyclerView) bindings[10],
                (SmartRefreshLayout) bindings[9],
                (View) bindings[7]);
        // The tags mapBindings read to find these views are cleared once the views are captured.
        this.imageBack.setTag(null);
        this.imageShare.setTag(null);
        this.imageCover.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the full-invalidate bit, so the first pass applies visibilities even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is set by no setter or observer, so it stands for a full invalidate; it still
            // falls inside the 0x7 mask that executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the only variable id this layout accepts; any other id returns false to tell the
        // caller it was not applied.
        if (12 == variableId) {
            setAudioInfo((audio.guide.AudioCallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAudioInfo(@Nullable audio.guide.AudioCallViewModel AudioInfo) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model.
        this.mAudioInfo = AudioInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the authenticated LiveData; returning true lets the base class
                // schedule a rebind.
                return onBooleanLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onBooleanLiveDataChanged(LiveData<Boolean> BooleanLiveData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a new LiveData value; other ids change nothing.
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        audio.guide.AudioCallViewModel audioInfo = mAudioInfo;
        int emptyVisibility = 0;
        LiveData<Boolean> audioInfoAuthenticated = null;
        int bannerVisibility = 0;

        // 0x7 covers the LiveData, the model and a full invalidate, so any one of them recomputes
        // both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {


            if (audioInfo != null) {
                audioInfoAuthenticated = audioInfo.getAuthenticated();
            }
            // Registering again on every pass moves the observer to the current model's LiveData,
            // or drops it when the model is null.
            updateLiveDataRegistration(0, audioInfoAuthenticated);


            Boolean audioInfoAuthenticatedValue = null;
            if (audioInfoAuthenticated != null) {
                audioInfoAuthenticatedValue = audioInfoAuthenticated.getValue();
            }
            // A null model, null LiveData or null value unboxes to false. With no model yet,
            // emptyVisibility is VISIBLE and bannerVisibility is GONE.
            boolean authenticated = ViewDataBinding.safeUnbox(audioInfoAuthenticatedValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (authenticated) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }


            emptyVisibility = ((authenticated) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            bannerVisibility = ((authenticated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }


        if ((dirtyFlags & 0x7L) != 0) {

            // imageBack and imageShare take bannerVisibility, and imageCover takes the opposite
            // value.
            this.imageBack.setVisibility(bannerVisibility);
            this.imageShare.setVisibility(bannerVisibility);
            this.imageCover.setVisibility(emptyVisibility);
        }
    }
}
