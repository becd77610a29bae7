/*
 * Collects a gift quantity in a bottom-anchored dialog with the soft keyboard forced open, then
 * reports it to the host activity. The framework calls onCreateView first, which styles the window
 * and inflates rootView. onActivityCreated then runs readArguments, initViews, bindClickListeners
 * and onPostSetup in that order, so each step can use the views found by the one before. Tapping
 * the send button parses the digits and passes them to listener.onEditDown, and every dismissal
 * also calls listener.onGiftNumDialogDismiss.
 */
package app.chatroom.mob;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import app.callback.GiftNumDialogListener;
import app.core.ScreenUtil;
import app.util2.KeyboardUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class GiftNumInputDialog extends DialogFragment implements View.OnClickListener {


	public View rootView;

	public EditText inputEdit;

	public Button sendButton;

	public View inputCheckView;


	public GiftNumDialogListener listener;

	public Context hostContext;

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	public void readArguments() {
		final Bundle args = getArguments();
		if (args == null) {
			return;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readArguments();
		initViews();
		bindClickListeners();
		onPostSetup();
	}


	/**
	 * hostContext is kept for hiding the keyboard and for sizing the window. listener is assigned
	 * only when the activity is an IvpUserMediaPlayActivity, and both onClick and onDismiss call
	 * it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostContext = activity;
		if (activity instanceof IvpUserMediaPlayActivity) {
			listener = (GiftNumDialogListener)activity;
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.send_talk_btn) {
			KeyboardUtil.hideKeyboard(hostContext, inputEdit);
			// Empty or whitespace-only input is ignored and the dialog stays open. The field takes
			// at most four characters, so Integer.valueOf never sees more than four digits and
			// cannot overflow; for example, "0520" parses to 520.
			String content = inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				return;
			}

			listener.onEditDown(Integer.valueOf(content));

			// Dismissing here also runs onDismiss below, so the listener receives onEditDown
			// followed by onGiftNumDialogDismiss.
			getDialog().dismiss();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
		// Shows the soft keyboard as soon as the window takes focus, so the user can type right
		// away.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		rootView = inflater.inflate(R.layout.ivp_live_room_input_layout, container);


		return rootView;
	}

	private void initViews() {
		sendButton = (Button) rootView.findViewById(R.id.send_talk_btn);
		sendButton.setText(R.string.imi_common_button_ok);
		inputCheckView = rootView.findViewById(R.id.ivp_live_input_cb);
		inputEdit = (EditText) rootView.findViewById(R.id.input_talk_edt);
		inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Number-class input with a four-character limit caps what the send handler can parse at
		// 9999.
		inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		inputEdit.setHint(R.string.imi_mob_live_edit_gift_num_hint);
		inputCheckView.setVisibility(View.GONE);
	}

	private void bindClickListeners() {
		sendButton.setOnClickListener(this);
	}


	public void onPostSetup() {
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, from the send path or any other close, so the listener is told
		// however the dialog ends.
		listener.onGiftNumDialogDismiss();
		super.onDismiss(dialog);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The layout is applied in onResume, after the dialog window exists. The dialog then spans
		// the full screen width, and its height wraps the content.
		getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(hostContext), ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
