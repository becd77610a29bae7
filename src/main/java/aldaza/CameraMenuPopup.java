/*
 * Builds a full-width camera settings popup for the live room with flash, camera switch, beauty
 * and thin items. Each item's icon and label are chosen from the on/off flags given to the
 * constructor. A tap on any item closes the popup and is then passed on to the caller's listener,
 * which tells items apart by the clicked view.
 */
package aldaza;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 直播间相机设置弹出菜单
 */
public class CameraMenuPopup extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "OverFlowPopupMenu";
    public View contentView;
    public Context context;
    public View.OnClickListener clickListener;

    /**
     * The flags only pick the initial icon and label, and the popup keeps no state of its own, so
     * a new instance is needed to show changed states.
     */
    public CameraMenuPopup(Activity context, int numberOfCameras, boolean isFlashOn, boolean isBeautyOpen,
            boolean isThinOpen, View.OnClickListener listener) {
        super(context);

        this.context = context;
        this.clickListener = listener;

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = li.inflate(R.layout.ivp_live_popup_camera, null);

        contentView.findViewById(R.id.menu_live_flash).setOnClickListener(this);
        contentView.findViewById(R.id.menu_live_camera_toggle).setOnClickListener(this);
        // With zero or one camera there is nothing to switch to, so the toggle is removed from
        // layout (GONE, not just hidden) after its click listener is set.
        if (numberOfCameras <= 1) {
            contentView.findViewById(R.id.menu_live_camera_toggle).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.menu_live_beauty).setOnClickListener(this);
        contentView.findViewById(R.id.menu_live_thin).setOnClickListener(this);

        // Each label names the action a tap would perform: when flash is on, the icon shows the
        // open state and the text offers to close it, and the reverse when it is off; beauty and
        // thin follow the same pattern.
        if (isFlashOn) {
            ((ImageView) contentView.findViewById(R.id.iv_live_flash))
                    .setImageResource(R.drawable.ivp_live_room_pop_flash_open);
            ((TextView) contentView.findViewById(R.id.tv_live_flash))
                    .setText(R.string.imi_live_room_flash_close);
        } else {
            ((ImageView) contentView.findViewById(R.id.iv_live_flash))
                    .setImageResource(R.drawable.ivp_live_room_pop_flash_close);
            ((TextView) contentView.findViewById(R.id.tv_live_flash))
                    .setText(R.string.imi_live_room_flash_open);
        }

        if (isBeautyOpen) {
            ((ImageView) contentView.findViewById(R.id.iv_live_beauty))
                    .setImageResource(R.drawable.ivp_live_room_pop_beauty_open);
            ((TextView) contentView.findViewById(R.id.tv_live_beauty))
                    .setText(R.string.imi_live_room_beauty_close);
        } else {
            ((ImageView) contentView.findViewById(R.id.iv_live_beauty))
                    .setImageResource(R.drawable.ivp_live_room_pop_beauty_close);
            ((TextView) contentView.findViewById(R.id.tv_live_beauty))
                    .setText(R.string.imi_live_room_beauty_open);
        }

        if (isThinOpen) {
            ((ImageView) contentView.findViewById(R.id.iv_live_thin))
                    .setImageResource(R.drawable.ivp_live_room_pop_thin_open);
            ((TextView) contentView.findViewById(R.id.tv_live_thin))
                    .setText(R.string.imi_live_room_thin_close);
        } else {
            ((ImageView) contentView.findViewById(R.id.iv_live_thin))
                    .setImageResource(R.drawable.ivp_live_room_pop_thin_close);
            ((TextView) contentView.findViewById(R.id.tv_live_thin))
                    .setText(R.string.imi_live_room_thin_open);
        }

        initPopup(context);
    }

    private void initPopup(Context context) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽度
        // Height is a fixed 48 dp converted to pixels, for example density 2.0 gives 96 px; the
        // cast drops any fraction.
        int pixels = (int) (context.getResources().getDisplayMetrics().density * 48);// 设置高度
        setHeight(pixels);
        // 0x000000 has a zero alpha byte, so the background is fully transparent and only the
        // inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then forwards the clicked view; with a null listener a tap just closes
        // the popup.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
