/*
 * Wraps an inflated private-gift layout in a FrameLayout and attaches it straight to the window
 * manager with the caller's layout parameters, so it floats over other content as soon as it is
 * constructed. It stays attached until remove is called, and setVisible hides only the inner view
 * while the container stays attached.
 */
package app.chatroom.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvidor.natives.ivp.sdk.R;

public class PrivateGiftWindow {

	public Context context;

	public FrameLayout container;

	public View view;

	public PrivateGiftWindow(Context context, WindowManager.LayoutParams lParam) {
		super();
		this.context = context;
		container = new FrameLayout(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.ivp_common_room_show_private_gift, null);
		container.setLayoutParams(lParam);
		container.addView(view);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Added with the params just set on the container, so the caller's values decide its size
		// and placement.
		windowManager.addView(container, container.getLayoutParams());
	}

	public FrameLayout getLayoutContainer() {
		return view.findViewById(R.id.layoutcontainer);
	}

	public RelativeLayout getRedEnvelope() {
		return view.findViewById(R.id.rl_red_envelope);
	}

	public void remove() {

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Detaches synchronously; the container must still be attached at this point.
		windowManager.removeViewImmediate(container);
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
