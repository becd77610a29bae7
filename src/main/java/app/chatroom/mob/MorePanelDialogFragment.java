/*
 * Bottom-anchored, transparent dialog that shows the more-panel layout across the full screen
 * width at 260 dp high. onCreate sets a no-title style, and onCreateView sets the window
 * background, gravity and animation before inflating. onResume sizes the window, and onDismiss
 * tells an optional callback that the panel closed.
 */
package app.chatroom.mob;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.sdk.R;

import app.core.ScreenUtil;
import app.util2.DensityUtil;

public class MorePanelDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    public Context context;

    public View rootView;
    /**
     * Optional. Set through setDismissCallback and called after each dismiss.
     */
    public MorePanelDismissCallback callback;

    public static MorePanelDialogFragment newInstance(boolean isMob, boolean isShow) {
        return new MorePanelDialogFragment();
    }

    public void setDismissCallback(MorePanelDismissCallback callback) {
        this.callback = callback;
    }

    public interface MorePanelDismissCallback {
        void onDismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        // The context is kept because onResume needs it to measure the screen and convert dp.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.NoBackgroundDimDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null here because a DialogFragment shown as a dialog creates its
        // dialog before the view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        rootView = inflater.inflate(R.layout.ivp_mob_more_panel_view, container, false);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: full screen width by 260 dp converted to pixels.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(context),
                DensityUtil.dp2px(context, 260));
    }

    private void initViews() {

    }

    private void initData() {

    }

    private void initDefaults() {

    }

}
