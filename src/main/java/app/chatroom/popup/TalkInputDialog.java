/*
 * Collects a number of at most four characters in a bottom dialog and hands it to the hosting room
 * activity through GiftNumDialogListener. onAttach takes the listener from the activity when it is
 * a RoomLayoutInitActivity. Tapping send hides the keyboard, parses the trimmed text, reports it
 * with onEditDown and dismisses. Every dismissal also reports onGiftNumDialogDismiss.
 */
package app.chatroom.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;

import app.callback.GiftNumDialogListener;

import app.core.ScreenUtil;

import app.util2.ClipboardHelper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹出输入内容框
 */
public class TalkInputDialog extends DialogFragment implements View.OnClickListener {

	public Context context;
	public View rootView;

	public GiftNumDialogListener listener;

	public Button sendTalkBtn;
	public EditText inputTalkEdt;

	@Override
	public void show(FragmentManager mgr, String tag) {
		super.show(mgr, tag);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		if (activity instanceof RoomLayoutInitActivity) {
			// The cast requires such an activity to implement GiftNumDialogListener, otherwise it
			// throws ClassCastException.
			listener = (GiftNumDialogListener) activity;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle icicle) {
		super.onCreate(icicle);
		setStyle(STYLE_NO_TITLE,
				R.style.NoBackgroundDimDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
		// Asks for the soft keyboard to be shown as soon as the dialog window appears.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		rootView = inflater.inflate(R.layout.ivp_room_edit_gift_num_layout, container);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadArguments();
		initViews();
		setClickListeners();
		prepareData();
	}

	public void loadArguments() {
		getArguments();
	}

	public void prepareData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume after super, setting the width to the screen width and letting the
		// height wrap the content.
		getDialog().getWindow().setLayout(
				ScreenUtil.getScreenWidth(context),
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 设置监听器
	 */
	private void setClickListeners() {
		sendTalkBtn.setOnClickListener(this);
	}

	private void initViews() {
		sendTalkBtn = (Button) rootView.findViewById(R.id.send_talk_btn);
		inputTalkEdt = (EditText) rootView.findViewById(R.id.input_talk_edt);
		// Requests a numeric keyboard but does not restrict the text itself, so the parse in
		// onClick still has to reject non-numbers.
		inputTalkEdt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		// Four characters cap the value at 9999, well inside int range.
		InputFilter[] filters = { new InputFilter.LengthFilter(4) };
		inputTalkEdt.setFilters(filters);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs for every dismissal, whether from the send button, the back key or an outside tap,
		// before the fragment's own handling.
		listener.onGiftNumDialogDismiss();
		super.onDismiss(dialog);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.send_talk_btn) {
			ClipboardHelper.hideSoftInput(context, inputTalkEdt);
			String talk = inputTalkEdt.getText().toString().trim();
			// Empty or whitespace-only input only hides the keyboard; the dialog stays open.
			if (TextUtils.isEmpty(talk)) {
				return;
			} else {
				int num;
				try {
					// Text such as "12a" fails the parse and is ignored with the dialog left open;
					// "0042" reports 42, and a leading minus such as "-5" parses to a negative
					// number.
					num = Integer.parseInt(talk);
				} catch (NumberFormatException e) {
					return;
				}
				listener.onEditDown(num);
				getDialog().dismiss();
			}
		}
	}
}
