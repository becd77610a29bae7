/*
 * Bottom-anchored, full-width dialog for a live room's private chat: it lists the host activity's
 * private messages and sends typed text back through it. onAttach stores the activity as context
 * and, when it is an IvpBaseLiveRoomActivity, as roomHost, the GiftTrackCallback that every later
 * step calls. onCreateView sets up the window and inflates the layout. onActivityCreated then
 * finds the views, binds the send button and builds the hint, the clear helper and the message
 * adapter, and onResume stretches the window to the screen width. The host pushes updates through
 * refreshHint and showMessages and is called back through onSendPrivateMessage, resetPrivateTarget
 * and onPanelDismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ClearableEditTextHelper;
import app.chat.js.SpeechChecker;
import app.core.ScreenUtil;
import app.util2.ClipboardHelper;

import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.adapter.MobPriMsgAdapter;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import room.GiftTrackCallback;

public class PrivateChatDialog extends DialogFragment implements View.OnClickListener, ClearableEditTextHelper.OnClearListener
{
    public View rootView;
    public RecyclerView recyclerView;
    public MobPriMsgAdapter adapter;
    public Button sendButton;
    public View inputCheckBox;
    public EditText inputEdit;
    public ImageView clearButton;
    public ClearableEditTextHelper inputHelper;
    /**
     * Set in onAttach only for an IvpBaseLiveRoomActivity. The cast requires that activity to
     * implement GiftTrackCallback.
     */
    public GiftTrackCallback roomHost;
    public Context context;

    @Override
    public void onClear()
    {
        // Clearing the input drops the private target, so the hint falls back to the default text
        // for the host or for a viewer.
        roomHost.resetPrivateTarget();
        if (roomHost.isSelfHost()) {
            inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default_host));
        } else {
            inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, so the no-title style and theme take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        rootView = inflater.inflate(R.layout.ivp_mob_live_private_chat_dialog, container);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Applied on every resume: full screen width, with the height wrapping the content.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The order matters: findViews fills the fields that bindListeners and setupChat use.
        initArguments();
        findViews();
        bindListeners();
        setupChat();
    }

    private void bindListeners()
    {
        sendButton.setOnClickListener(this);
    }

    private void findViews()
    {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler);
        sendButton = (Button)rootView.findViewById(R.id.send_talk_btn);
        inputCheckBox = rootView.findViewById(R.id.ivp_live_input_cb);
        inputEdit = (EditText)rootView.findViewById(R.id.input_talk_edt);
        clearButton = (ImageView)rootView.findViewById(R.id.input_btn_clear);
        inputEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The input checkbox is always hidden in this dialog.
        inputCheckBox.setVisibility(View.GONE);
    }

    public void initArguments()
    {
        getArguments();
    }

    public void setupChat()
    {
        // The helper receives the current target name, so the clear control starts out matching
        // whether a target is set.
        inputHelper = new ClearableEditTextHelper(inputEdit, this, context, clearButton, roomHost.getPrivateTargetName());
        // Hint priority: a named private target first, then the host's default text, then the
        // viewer's default text.
        if (!TextUtils.isEmpty(roomHost.getPrivateTargetName())) {
            inputEdit.setHint(context.getResources().getString(R.string.imi_room_chat_whisper_to_only_one, roomHost.getPrivateTargetName()));
        } else if (roomHost.isSelfHost()) {
            inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default_host));
        } else {
            inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default));
        }
        // The adapter starts from the host's private message list; later updates arrive through
        // showMessages.
        adapter = new MobPriMsgAdapter(context, roomHost.getPrivateMessages());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Call only after setupChat, since it uses inputHelper. When a target is set it also shows the
     * clear button.
     */
    public void refreshHint() {
        if (!TextUtils.isEmpty(roomHost.getPrivateTargetName())) {
            clearButton.setVisibility(View.VISIBLE);
            inputEdit.setHint(context.getResources().getString(R.string.imi_room_chat_whisper_to_only_one, roomHost.getPrivateTargetName()));
        } else if (roomHost.isSelfHost()) {
            inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default_host));
        } else {
            inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default));
        }
        inputHelper.setText(roomHost.getPrivateTargetName());
    }

    public void showMessages(List talkMessages) {
        adapter.setNewData(talkMessages);
        // Scrolls toward the end of the list so the newest message comes into view.
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        context = activity;
        if (activity instanceof IvpBaseLiveRoomActivity) {
            roomHost = (GiftTrackCallback)activity;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The host is notified before the fragment finishes its own dismiss handling.
        roomHost.onPanelDismiss();
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.send_talk_btn) {
            // The trimmed text must pass SpeechChecker. When it is rejected nothing is sent and
            // the input keeps its text.
            if (!SpeechChecker.checkSendMessage(inputEdit.getText().toString().trim(), 0, 0)) {
                return;
            }
            ClipboardHelper.hideSoftInput(context ,inputEdit);
            roomHost.onSendPrivateMessage(inputEdit.getText().toString().trim());
            // The input is cleared only after the host has been given the message.
            inputEdit.setText("");
        }
    }

}
