/*
 * Shows one of three fixed groups of seal ids in a grid and reports the tapped seal id to an
 * optional listener. The two-argument constructor inflates the page, picks the group from resId,
 * then builds the grid adapter from the chosen array.
 */
package app.chatroom.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welvidor.natives.ivp.sdk.R;

import app.core.Logger2;

import adapter.SealGridAdapter;

/**
 * 印章Page
 */
public class UserInfoSealPage extends LinearLayout {
	public static final String TAG = "UserInfoSealPage";
	public View pageView;
	public Context mContext;
	/** 印章id */
	public final int[] sealIdsGroup1 = {4001, 4002, 4003, 4004, 4005, 4006, 4007, 4008, 4011, 4012, 4013, 4014, 4015, 4016, 4017};
	public final int[] sealIdsGroup2 = {4018, 4019, 4020, 4021, 4022, 4023, 4024, 4025, 4026, 4027, 4028, 4029, 4030};
	public final int[] sealIdsGroup3 = {4101, 4102, 4103, 4104, 4105, 4106, 4107, 4108, 4109, 4110, 4111, 4112, 4113, 4114,
                                         4115};
	public int[] sealIds;

	public UserInfoSealPage(final Context context) {
		super(context);
	}

	private void initGrid() {
        GridView gvSeal = (GridView) pageView.findViewById(R.id.gv_userinfo_seal);
		gvSeal.setAdapter(new SealGridAdapter(mContext, sealIds));
        // Positions index the same array given to the adapter, so position 2 in group 0 reports
        // 4003.
        gvSeal.setOnItemClickListener((parent, view, position, id) -> {
            Logger2.info(TAG, position + "_sealId>>" + sealIds[position]);
            if (listener != null) {
                listener.onSealClick(sealIds[position]);
            }
        });
	}

	public UserInfoSealPage(final Context context, final int resId) {
		super(context);
		mContext = context;
		pageView = LayoutInflater.from(context).inflate(R.layout.ivp_common_userinfo_seal_page, null);
		addView(pageView);
		// setResId must run before initGrid, because the adapter and the click handler read
		// sealIds.
		setResId(resId);
		initGrid();
	}

	/**
	 * Only 0, 1 and 2 select a group; any other value leaves sealIds as it was.
	 */
	public void setResId(int resId) {
		if (resId == 0) {
			sealIds = sealIdsGroup1;
		} else if (resId == 1) {
			sealIds = sealIdsGroup2;
		} else if (resId == 2) {
			sealIds = sealIdsGroup3;
		}
	}

	public OnSealClickListener listener;

	public void setOnSealClickListener(OnSealClickListener listener) {
		this.listener = listener;
	}

	public interface OnSealClickListener {
		public void onSealClick(int sealId);
	}
}
