/*
 * Bottom-anchored dialog base. It supplies its own theme and Gravity.BOTTOM, which
 * BaseDialogFragment.onStart turns into a full-width, bottom-aligned window.
 */
package base;

import android.view.Gravity;

import com.welvidor.natives.ivp.sdk.R;

public abstract class BottomDialogFragment extends BaseDialogFragment {
    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
