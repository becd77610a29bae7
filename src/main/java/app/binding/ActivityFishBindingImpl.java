package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFishBindingImpl extends ActivityFishBinding{

    @Nullable
    public static final IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts as -1, so the binding is dirty before its first pass.
     */
    public long dirtyFlags = -1L;

    public ActivityFishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.m0(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    public ActivityFishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView) bindings[0]
        );
        // The root and webView are the same view, so its tag is cleared here.
        webView.setTag(null);
        N0(root);
        j0();
    }

    @Override
    public void t() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean h0(){
        // Reports pending work while any dirty bit is set.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void j0() {
        // Sets the flag to 1 before calling B0(), and the constructor calls this.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        B0();
    }

    @Override
    public boolean g1(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    public boolean o0(int localFieldId, Object object, int fieldId) {
        // Always false, since no observed field is tracked.
        return false;
    }
}
