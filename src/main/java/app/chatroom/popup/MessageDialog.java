/*
 * Shows an HTML-formatted message in a fixed-size square dialog whose OK button closes it. After
 * the first layout pass it picks the text gravity by how many lines the message wraps to.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

public class MessageDialog extends Dialog implements  View.OnClickListener{

	/**
	 * Only the OK button is given this listener, and any click reaching it closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}

	public String message;
	public TextView messageView;

	public MessageDialog(Context context, String message) {
		super(context, R.style.imi_GiftStarDialog);
		this.message = message;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ivp_common_room_loot_result);
		initViews();
	}

	private void initViews() {
		messageView = findViewById(R.id.tv_msg);
		messageView.setText(Html.fromHtml(message));
		// The listener removes itself on its first call, so the line-count check runs once, after
		// layout has measured the wrapped text.
		messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				messageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// A single-line message gets two blank lines appended and is centred both ways;
				// longer text is only centred vertically.
				if (messageView.getLineCount() <= 1) {
					messageView.setText(TextUtils.concat(messageView.getText(), "\r\n\r\n"));
					messageView.setGravity(Gravity.CENTER);
				} else {
					messageView.setGravity(Gravity.CENTER_VERTICAL);
				}
			}
		});
		findViewById(R.id.btn_ok).setOnClickListener(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Both sides use the same 345 base scaled by CommonData.gifScale, so the window stays
		// square.
		lp.width = (int) (345 * CommonData.gifScale);
		lp.height = (int) (345 * CommonData.gifScale);
		this.getWindow().setAttributes(lp);
	}
}
