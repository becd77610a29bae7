/*
 * Fills one call-history row from a History object: duration text directly, and avatar,
 * anonymous-marker visibility, status text and time through AudioBindingAdapters. Setting the
 * History or invalidating only sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then copies and clears the bits under the lock, reads the History and writes all five views at
 * once.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import audio.binding.AudioBindingAdapters;

import carbon.widget.TextView;

import com.welvidor.ivp.core.api.model.History;

public class ItemAudioCallHistoryBindingImpl extends ItemAudioCallHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    public ItemAudioCallHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all six slots are filled from view tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemAudioCallHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observable count is 0, and the view slots are passed in field order: anonymous 5,
        // avatar 1, duration 4, status 2, time 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.anonymousView.setTag(null);
        this.avatarView.setTag(null);
        this.durationView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.statusView.setTag(null);
        // Every bound view was located by tag, so each tag is cleared.
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets the binding variable <code>variableId</code> with the given <code>value</code>.
     * <p>
     * <p>If the value was set, this should return {@code true}, otherwise return {@code false}.
     *
     * @param variableId The BR id of the variable in the associated layout that has changed.
     * @param value      The new value of the variable.
     * @return {@code true} if the value was set, {@code false} if there is no variable in the associated layout with
     * the given {@code variableId}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
            // Only variable id 7 is handled; any other id changes nothing and returns false.
            if (7 == variableId) {
                setHistory((History) value);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistory(@Nullable History Image) {
        // The History is stored before bit 0x1 is set, so the requested rebind reads it.
        this.mHistory = Image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x2, since that bit alone already runs the whole
            // update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // No fields are observed. Changes inside a History object show only after setHistory or
        // invalidateAll is called again.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String historyDuration = null;
        History history = mHistory;
        long historyTime = 0L;
        int historyAnonymous = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setHistory that arrives during the pass sets a
            // fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // 0x3 matches either the History bit 0x1 or the full-refresh bit 0x2. A null History keeps
        // the defaults: null duration, time 0 and anonymous 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read History.duration
            if (history != null) {
            historyDuration = history.getDuration();
            }
            // read History.time
            if (history != null) {
            historyTime = history.getTime();
            }
            // read History.anonymous
            if (history != null) {
            historyAnonymous = history.getAnonymous();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar and status adapters receive the History itself, even when it is null; the
            // other three receive the values read above.
            AudioBindingAdapters.bindIntVisibility(this.anonymousView, historyAnonymous);
            AudioBindingAdapters.bindHistoryAvatar(this.avatarView, history);
            TextViewBindingAdapter.setText(this.durationView, historyDuration);
            AudioBindingAdapters.bindHistoryNickname(this.statusView, history);
            AudioBindingAdapters.bindHistoryTime(this.timeView, historyTime);
        }
    }
}
