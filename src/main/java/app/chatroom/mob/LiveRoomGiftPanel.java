/*
 * Shows the live-room gift picker as a full-width bottom dialog and turns taps into gift sends
 * through the LiveRoomGiftUtil that onAttach takes from the host activity. Gift selection arrives
 * as messages to onSendMsg, which swaps the highlighted icon and may reset the quantity. The
 * quantity comes from a popup menu mapped onto GIFT_NUMS, or from a separate input dialog. After a
 * successful normal send, a short countdown shows a fast-send area that repeats the same quantity,
 * and each fast tap restarts it. A CountDownTimer shows the time left for the god-wealth area.
 */
package app.chatroom.mob;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.ui.MobGiftView;
import com.welvidor.natives.ivp.sdk.R;

import app.analytics.LiveRoomGiftUtil;
import app.callback.MessageSender;
import base.CommonData;
import aldaza.MobPopMenu;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class LiveRoomGiftPanel extends DialogFragment implements MessageSender, View.OnClickListener{
    public final static String TAG = "LiveRoomGiftPanel";

    public RelativeLayout fastSendLayout;
    public Button sendGiftButton;
    public TextView timeCountView;

    public TextView giftNumView;

    public ImageView currentGiftIcon;
    public LiveRoomGiftUtil giftController;

    public RelativeLayout godWealthLayout;
    public TextView godWealthTimerView;
    public TextView balanceView;
    public TextView chargeView;

    public MobGiftView getGiftView() {
        return giftView;
    }

    public MobGiftView giftView;
    public EnterRoomData roomData;

    public int selectedGiftNum;

    public MobPopMenu giftNumMenu;

    public GodWealthCountdown godWealthCountdown;

    /**
     * Indexed by the position of the quantity menu's items. Item 0 opens custom input instead, so
     * GIFT_NUMS[0] serves only as the default of 1 after a gift change, and item k selects
     * GIFT_NUMS[k].
     */
    public static final int[] GIFT_NUMS = {1, 22, 50, 66, 99, 100, 520, 999, 1314, 3344};

    // start fastsend count down
    public volatile int countdown;
    /**
     * countdown is changed by the Timer thread and by resetCountdown on the UI thread. Both
     * changes hold this panel's lock, and volatile lets the UI thread read the latest value.
     */
    public Timer countdownTimer;

    public LiveRoomGiftPanel(){
        // The style is set in the constructor so it is in place before the dialog is built. The
        // quantity starts at 1.
        setStyle(STYLE_NO_FRAME, 0);
        selectedGiftNum = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPanelView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Window attributes are changed here, after the dialog exists, to stretch the dialog
        // across the screen and pin it to the bottom. A tap outside it closes it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
        getDialog().setCanceledOnTouchOutside(true);

        // Code 1029 goes to the controller when the panel appears, and code 1030 goes from
        // onDismiss.
        giftController.sendMessageWithBundle(1029, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be an IvpBaseLiveRoomActivity. roomData and giftController
        // must be set here because createPanelView reads them later, in onCreateView.
        IvpBaseLiveRoomActivity mobActivity = (IvpBaseLiveRoomActivity) context;
        roomData = mobActivity.getEnterRoomData();
        giftController = mobActivity.getGiftPanel();
        giftController.setGiftNum(roomData.getHostId());
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_sendGift) {
            // 普通礼物的发送，启动快捷发送的倒计时
            if (giftController.trySendGift(selectedGiftNum)) {
                startFastSendCountdown();
            }
        } else if (viewId == R.id.rl_fast_send) {
            // 快捷发礼点击
            resetCountdown();
            giftController.sendGiftNum(selectedGiftNum);
        } else if (viewId == R.id.tv_balance || viewId == R.id.tv_charge) {
            // The balance text and the charge text both send code 1006.
            giftController.sendMessageWithBundle(1006, null);
        } else if (viewId == R.id.tv_giftNum) {
            showGiftNumMenu(view);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        giftController.sendMessageWithBundle(1030, null);
    }

    @Override
    public void onSendMsg(Message msg) {
        switch (msg.what) {
            case 1011: {
                GiftInfo currentGift = (GiftInfo) msg.getData().getSerializable("giftInfo");
                // msg.obj carries the ImageView of the tapped gift, and tapping the same icon
                // again changes nothing. Otherwise the old icon is hidden, the new one is shown,
                // and any fast-send countdown is stopped, since that countdown belongs to the
                // previous selection.
                if (currentGiftIcon == null || currentGiftIcon != msg.obj) {
                    if (currentGiftIcon != null) {
                        currentGiftIcon.setVisibility(View.INVISIBLE);
                    }
                    currentGiftIcon = (ImageView) msg.obj;
                    currentGiftIcon.setVisibility(View.VISIBLE);

                    stopFastSendCountdown();

                    // The quantity resets to 1 only when the gift id differs from the selected
                    // one, so the same gift reached through another icon keeps its quantity.
                    if (giftController.getSelectedGift() == null
                            || currentGift.getGiftId() != giftController.getSelectedGift().getGiftId()) {
                        giftController.setSelectedGift(currentGift);
                        setSelectedGiftNum(GIFT_NUMS[0]);
                    }
                }
            }
            break;
            case 1032:
                giftController.sendMessage(1032, 0, msg.obj);
                break;
            case 1015:
                giftController.loadGiftList();
                break;
            case 1013:
                sendGiftButton.setText((String)msg.obj);
                break;
            default:

                break;
        }
    }

    @Override
    public int getMsgType() {
        // Returns the selected gift's id, or 0 when no gift is selected.
        return (giftController.getSelectedGift() == null) ? 0 : giftController.getSelectedGift().getGiftId();
    }

    public void updateBalance(long amount) {
        // Applies the update only while the panel is resumed and its view exists; values pushed at
        // other times are not shown.
        if (isResumed() && balanceView != null) {
            balanceView.setText(String.valueOf(amount));
        }
    }

    public void refreshGiftView() {
        if (giftView != null) {
            giftView.bind(roomData, getChildFragmentManager(), this);
        }
    }

    /**
     * left is in seconds, so left 90 gives a 90000 ms timer ticking every 1000 ms. Any earlier
     * timer is cancelled first, so only one timer writes to the label. A value of zero or less
     * cancels the timer and hides the area.
     */
    public void startGodWealthTimer(int left) {
        if (left > 0) {
            if (godWealthCountdown != null) {
                godWealthCountdown.cancel();
            }
            godWealthCountdown = new GodWealthCountdown(left * 1000, 1000);
            godWealthCountdown.start();
            godWealthLayout.setVisibility(View.VISIBLE);
        } else {
            if (godWealthCountdown != null) {
                godWealthCountdown.cancel();
            }
            godWealthLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setSelectedGiftNum(int num) {
        // A value of zero or less is ignored, and the previous quantity stays.
        if (num > 0) {
            selectedGiftNum = num;
            giftNumView.setText("" + selectedGiftNum);
        }
    }

    private boolean startFastSendCountdown() {
        sendGiftButton.setVisibility(View.INVISIBLE);
        fastSendLayout.setVisibility(View.VISIBLE);

        // 30 ticks at a 100 ms period after a 100 ms delay keep the fast-send area up for about
        // three seconds, unless it is reset.
        countdown = 30;
        timeCountView.setText(String.valueOf(countdown));
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (LiveRoomGiftPanel.this) {
                    // The decrement holds the same lock as resetCountdown, so a reset cannot be
                    // lost between the read and the write.
                    countdown--;
                }
                // While ticks remain, the label is updated on the UI thread. At zero, or once the
                // panel is detached, the task stops the timer and brings the normal button back.
                if (isAdded() && countdown > 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeCountView.setText(String.valueOf(countdown));
                        }
                    });
                } else {
                    stopFastSendCountdown();
                }
            }
        }, 100, 100);

        return true;
    }

    private void stopFastSendCountdown() {
        // This is called from both the Timer thread and the UI thread. Cancelling a Timer from
        // inside its own task is allowed, and the visibility changes are posted to the UI thread.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // When the panel is no longer added, the views keep their current visibility.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendGiftButton.setVisibility(View.VISIBLE);
                    fastSendLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private synchronized void resetCountdown() {
        // Only a running countdown is reset. At zero the timer has already stopped, and this does
        // nothing.
        if (countdown > 0) {
            countdown = 30;
        }
    }

    private View createPanelView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ivp_live_room_gift_panel, container);

        balanceView = rootView.findViewById(R.id.tv_balance);
        chargeView = rootView.findViewById(R.id.tv_charge);

        sendGiftButton = rootView.findViewById(R.id.btn_sendGift);
        fastSendLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fast_send);
        timeCountView = (TextView) rootView.findViewById(R.id.tv_time_count);

        giftView = (MobGiftView) rootView.findViewById(R.id.giftview);
        godWealthTimerView = rootView.findViewById(R.id.tv_godwealthTimer);
        godWealthLayout = rootView.findViewById(R.id.rl_godWealth);
        giftNumView = rootView.findViewById(R.id.tv_giftNum);
        fastSendLayout.setVisibility(View.GONE);
        fastSendLayout.setOnClickListener(this);
        rootView.setOnClickListener(this);
        chargeView.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        sendGiftButton.setOnClickListener(this);
        giftNumView.setOnClickListener(this);

        // balance
        balanceView.setText("" + roomData.getAmount());

        // gift list
        giftView.bind(roomData, getChildFragmentManager(), this);

        // set default selected num
        setSelectedGiftNum(selectedGiftNum);

        return rootView;
    }

    private void initGiftNumMenu() {
        // All sizes are dp values scaled by screen density. With density 2, the menu width is 192
        // px and the maximum height is 330 px, and kkk holds 8, 12, 8 and 12 for padding,
        // paddingTop, paddingRight and paddingBottom. The width of giftNumView minus 192 px is
        // passed too, read at the moment the menu is first built.
        final float density = CommonData.screenDensity;
        float width = giftNumView.getWidth();
        float wreduced = 96 * CommonData.screenDensity;
        float maxHeight = 165 * density;
        float widthOfGiftView = width - wreduced;

        float padding = 4 * CommonData.screenDensity;
        float paddingTop = 6 * CommonData.screenDensity;
        float paddingRight = 4 * CommonData.screenDensity;
        float paddingBottom = 6 * CommonData.screenDensity;
        int[] kkk = new int[4];
        kkk[0] = (int)padding;
        kkk[1] = (int)paddingTop;
        kkk[2] = (int)paddingRight;
        kkk[3] = (int)paddingBottom;

        giftNumMenu = new MobPopMenu(getContext(), (int) (density * 96), (int) maxHeight,
                (int) widthOfGiftView, 0, kkk);
        giftNumMenu.addItems(getResources().getStringArray(R.array.imi_popmenu_item_mobile_gift_num_name_array));
        giftNumMenu.setListener(new MobPopMenu.ItemSelectListener() {
            @Override
            public void onItemSelected(int whichItem) {
                // Item 0 sends code 1035 and hides this dialog rather than dismissing it, so
                // onDismiss does not run and the panel keeps its state. Every other item picks the
                // GIFT_NUMS entry at the same position.
                if (whichItem == 0) {
                    giftController.sendMessageWithBundle(1035, null);
                    getDialog().hide();
                } else {
                    setSelectedGiftNum(GIFT_NUMS[whichItem]);
                }
            }
        });
    }

    private void showGiftNumMenu(View anchor) {
        // The menu is built on the first tap, after layout, so giftNumView already has a real
        // width. Later taps reuse the same menu.
        if (giftNumMenu == null) {
            initGiftNumMenu();
        }
        giftNumMenu.show(anchor);
    }

    public class GodWealthCountdown extends CountDownTimer {

        public GodWealthCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Hides the god-wealth area when the time runs out.
            godWealthLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // mm:ss shows only minutes and seconds, so anything at or above an hour wraps:
            // 3,700,000 ms shows 01:40. The pattern formats in UTC.
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date.setTime(millisUntilFinished);
            String time = simpleDateFormat.format(date);
            System.out.println(time);
            godWealthTimerView.setText(time);
        }
    }
}
