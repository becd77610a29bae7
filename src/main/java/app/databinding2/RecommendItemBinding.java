/*
 * Binds one recommendation list item to a RecommendModel, copying fields of its Recommend into
 * text views and passing the rest to AudioBindingAdapters helpers. No LiveData is observed, so
 * setRecommendItem (bit 0x1) and invalidateAll (bit 0x2) are the only triggers. executeBindings
 * takes and clears those bits, reads the model once and writes all nine bound views in one block.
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
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

import com.welvidor.ivp.core.api.model.Recommend;

import java.util.ArrayList;

public class RecommendItemBinding extends ItemAudioRecommendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There is no id table: every bound view, slots 0 to 9, is found by mapBindings through
        // its binding tag, and each tag is cleared in the constructor.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // status
    public long mDirtyFlags = -1L;

    public RecommendItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 10 slots, indexes 0 to 9, with the root at 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    public RecommendItemBinding(DataBindingComponent bindingComponent, View view,
                                Object[] bindings) {


        // 0 local fields; nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, view, 0,
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (ImageView) bindings[2],
                (RecyclerView) bindings[8],
                (android.widget.TextView) bindings[3],
                (TextView) bindings[5],
                (android.widget.TextView) bindings[6]);
        this.imageAvatar.setTag(null);
        this.imageBadge.setTag(null);
        this.textName.setTag(null);
        this.textDesc.setTag(null);
        this.imageCover.setTag(null);
        this.recyclerTags.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textCount.setTag(null);
        this.textTime.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidate; together with setRecommendItem's 0x1 it makes the 0x3
            // mask that executeBindings tests.
            mDirtyFlags = 0x2L;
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
        // 7 is the only variable id this layout accepts; any other id returns false.
        if (7 == variableId) {
            setRecommendItem((audio.guide.RecommendModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecommendItem(@Nullable audio.guide.RecommendModel RecommendItem) {
        // The field is written before the bit is set, so the requested rebind reads this model.
        this.mRecommendItem = RecommendItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Locals start as null or 0, so a null model or a null Recommend passes null or 0 to every
        // view instead of the earlier item's values.
        audio.guide.RecommendModel recommendModel = null;
        java.lang.String userId = null;
        java.lang.String sign = null;
        int auth = 0;
        java.lang.String roomName = null;

        ArrayList<java.lang.String> recommendKeys = null;
        java.lang.String recommendModelNum = null;
        int recommendModelOnline = 0;
        Recommend recommendItemRecommend = null;
        synchronized (this) {
            // Copying and zeroing under the lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        recommendModel = mRecommendItem;


        if ((dirtyFlags & 0x3L) != 0) {


            if (recommendModel != null) {
                recommendItemRecommend = recommendModel.getRecommend();
            }


            // All seven values come from the Recommend. recommendModelNum receives getNickname and
            // ends up in textCount; roomName receives getLocal and goes to textDesc.
            if (recommendItemRecommend != null) {
                recommendModelNum = recommendItemRecommend.getNickname();
                auth = recommendItemRecommend.isAuth();
                recommendKeys = recommendItemRecommend.getImpress();
                userId = recommendItemRecommend.getUserId();
                roomName = recommendItemRecommend.getLocal();
                recommendModelOnline = recommendItemRecommend.getLiveStatus();
                sign = recommendItemRecommend.getSignature();
            }
        }
        // Either bit in 0x3 rewrites all nine views; there are no partial updates.
        if ((dirtyFlags & 0x3L) != 0) {

            audio.binding.AudioBindingAdapters.bindIntVisibility(this.imageAvatar, auth);
            // bindRecommendAvatar receives the whole Recommend and bindPlayAudio the whole model,
            // so these helpers are passed null when that object is missing.
            audio.binding.AudioBindingAdapters.bindRecommendAvatar(this.imageBadge, recommendItemRecommend);
            audio.binding.AudioBindingAdapters.bindDirectCallRecommend(this.textName, userId);
            TextViewBindingAdapter.setText(this.textDesc, roomName);
            audio.binding.AudioBindingAdapters.bindLiveState(this.imageCover, recommendModelOnline);
            audio.binding.AudioBindingAdapters.bindImpressionList(this.recyclerTags, recommendKeys);
            TextViewBindingAdapter.setText(this.textCount, recommendModelNum);
            audio.binding.AudioBindingAdapters.bindPlayAudio(this.textTime, recommendModel);
            TextViewBindingAdapter.setText(this.textTitle, sign);
        }
    }
}
