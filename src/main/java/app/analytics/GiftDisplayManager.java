/*
 * Queues and shows live-room gifts in two ways. Gifts whose id passes GiftQuery.hasGiftSn play as
 * animation files through GiftThread runs: each run is added to giftPlayStack and started at once
 * only when the stack is empty and the room renderer is ready, and later runs are started by the
 * UI handler after a run reports it is over. Other gifts found in the gift list go to a pool of
 * NormalGiftView rows: an incoming gift is merged into the row already showing the same sender, or
 * waits in waitingGifts until a row is released back to idleViews. A separate main-looper poll
 * loop shows one red-packet dialog per gift passed to enqueueGifts, and it takes the next gift
 * only after each dialog is dismissed.
 */
package app.analytics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.bean.WaitToShowGiftBean;
import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;
import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import app.api.ShowApi;
import app.callback.NormalGiftListener;
import app.chat.js.GiftDownloader;
import app.core.Logger2;
import app.core.ToastUtil;
import app.gift2.GiftQuery;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import app.util2.FileUtils;
import app.util2.ZipUtils;

import api2.RequestParams;
import api2.UrlBuilder;

import http.RtHttpClient;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftDisplayManager implements GiftThread.GiftPlayListener, NormalGiftListener {

    public final int queueMode = 1;
    /**
     * Pool of free gift rows, supplied by the caller; a row leaves it in showNextGift and returns
     * in onGiftViewCreated.
     */
    public LinkedBlockingQueue<NormalGiftView> idleViews;
    /**
     * Created on the first enqueueGifts call and drained one entry at a time by PollHandler.
     */
    public LinkedBlockingQueue<PendingGift> pendingGifts;
    /**
     * Used as a stack: receiveGift pushes at the head and showNextGift pops from the head, so the
     * newest waiting gift is shown first.
     */
    public LinkedList<WaitToShowGiftBean> waitingGifts;

    /**
     * Assigned inside a UI-thread runnable, so it stays null until that runnable has run after
     * construction.
     */
    public Handler handler;
    public GiftThread currentGiftThread;
    public Context context;

    public List<GiftInfo> giftInfos;
    public String roomId;
    public String logTag = "MobLiveGiftUtil";
    public PollHandler pollHandler;

    public GiftDownloader downloader;
    /**
     * Animation runs in arrival order; the handler starts its first element, and getGiftPlayStack
     * hands this same Vector to the listener interface.
     */
    public Vector<GiftThread> giftPlayStack = new Vector<>();
    /**
     * Rows currently showing a gift, newest at the head because showNextGift pushes them.
     */
    public LinkedList<NormalGiftView> displayingViews = new LinkedList<>();

    /**
     * The context is cast to Activity and to IvpBaseLiveRoomActivity elsewhere in this class, so
     * it must be a live-room activity.
     */
    public GiftDisplayManager(Context context, String roomId, LinkedBlockingQueue<NormalGiftView> views) {

        waitingGifts = new LinkedList<>();
        this.context = context;
        this.idleViews = views;
        this.roomId = roomId;

        initHandler();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initHandler() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The no-argument Handler binds to the looper of the current thread, which is the
                // main thread here because this runs inside runOnUiThread.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (!Thread.currentThread().isInterrupted()) {
                            // Messages that arrive while the room renderer is not ready are
                            // dropped without starting anything.
                            if (((IvpBaseLiveRoomActivity) context).getRoomC2dxUtils().isReady()) {
                                switch (msg.what) {
                                    // Message 1 comes from onGiftPlayOver or scheduleNextGift and
                                    // starts the run at the head of giftPlayStack on a new thread;
                                    // the entry is read but not removed here.
                                    case 1:
                                        GiftThread firstThread = null;
                                        try {
                                            // firstElement throws NoSuchElementException on an
                                            // empty Vector, so an empty stack is mapped to null.
                                            firstThread = giftPlayStack.firstElement();
                                        } catch (NoSuchElementException e) {
                                            firstThread = null;
                                        }
                                        if (firstThread != null) {
                                            currentGiftThread = firstThread;
                                            new Thread(firstThread, "giftThread").start();
                                        } else {
                                            Logger2.error("gift", "==> no more gift to play...");
                                        }

                                        break;
                                    default:
                                        Logger2.error("handler", "==> Not Supported msg !!!");
                                        break;
                                }
                            }

                        }
                        super.handleMessage(msg);
                    }
                };

            }

        });
    }

    /**
     * For giftId "7" this gives animaDir + "7/7.sam", the folder-per-gift layout used after a gift
     * zip is unpacked into animaDir.
     */
    private String getGiftFilePath(String giftId) {
        return CommonData.animaDir + giftId + "/" + giftId + ".sam";
    }

    /**
     * Returns true only when the cached gift list holds an entry whose numeric id, turned into a
     * string, equals the bean's id; for example id 12 matches "12". A null or empty list returns
     * false.
     */
    private boolean containsGiftInfo(WaitToShowGiftBean giftBean) {
        // The list is cached from CommonData.allGifts on first use, and only when that list is
        // non-empty, so a later call can still pick it up.
        if (giftInfos == null && CommonData.allGifts != null && CommonData.allGifts.size() > 0) {
            giftInfos = CommonData.allGifts;
        }

        if (giftInfos == null || giftInfos.isEmpty())
            return false;

        GiftInfo giftInfo = null;
        for (int i = 0; i < giftInfos.size(); i++) {
            if ((giftInfos.get(i).getGiftId() + "").equals(giftBean.getGiftId())) {
                giftInfo = giftInfos.get(i);
                break;
            }
        }

        return giftInfo == null ? false : true;
    }

    /**
     * True only when an entry in CommonData.allGifts has this id and a local type of 1.
     */
    private boolean isLocalGift(int specialId) {
        if (CommonData.allGifts == null)
            return false;

        for (int i = 0; i < CommonData.allGifts.size(); i++) {
            if (CommonData.allGifts.get(i).getGiftId() == specialId
                    && CommonData.allGifts.get(i).getGiftLocalType() == 1) {
                return true;
            }
        }
        return false;
    }

    private void downloadGift(final String giftId, final int count) {
        // When a downloader exists, a null first entry or a first entry that targets this gift's
        // zip ends the call, so no second download is started for it.
        if (downloader != null) {
            FileDownloadInfo downloadInfo = downloader.downloadList.get(0);
            if (downloadInfo == null || downloadInfo.getPath().equals(CommonData.animaDir + giftId + ".zip")) {
                // currently is downloading the gift
                return;
            }
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The completion callback unpacks the zip into animaDir, queues count runs of the
                // unpacked .sam file, and then deletes the zip. A failed unzip is printed and its
                // plays are skipped, but the zip is still deleted.
                downloader = new GiftDownloader(() -> {
                    if (FileUtils.isFileExists(CommonData.animaDir + giftId + ".zip")) {
                        try {
                            // unzip zip file
                            ZipUtils.unzipToDir(CommonData.animaDir + giftId + ".zip", CommonData.animaDir, "");
                            //播放礼物
                            for (int i = 0; i < count; i++) {
                                playGift(GiftDisplayManager.this, getGiftFilePath(giftId));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // delete zip file
                        new File(CommonData.animaDir + giftId + ".zip").delete();
                    }
                });

                FileDownloadInfo downloadInfo = new FileDownloadInfo();
                downloadInfo.setPath(CommonData.animaDir + giftId + ".zip");
                // Integer.valueOf throws NumberFormatException when the gift id is not a decimal
                // integer.
                downloadInfo.setUrl(UrlBuilder.getGiftPngUrl(Integer.valueOf(giftId)));
                downloadInfo.setType(1);
                downloadInfo.setState(0);

                downloader.downloadList.add(downloadInfo);
                downloader.downloadAll();
            }
        });
    }

    /**
     * The new thread only posts RedPacketDialogShower back to the UI thread, where the dialog is
     * built and shown.
     */
    private void startRedPacketDialog(String giftId, int count, int type) {
        new Thread(new RedPacketDialogTask(this, giftId, count, type)).start();
    }

    /**
     * Called by a row set up through setReleaseGiftViewAction in showNextGift. The row goes back
     * to the idle pool before showNextGift runs, so the next waiting gift can use it at once.
     */
    @Override
    public void onGiftViewCreated(NormalGiftView newView) {
        idleViews.offer(newView);
        displayingViews.remove(newView);

        showNextGift();

    }

    /**
     * A run starts at once only when nothing else is queued and the renderer is ready. Otherwise
     * it is appended and waits for message 1 from onGiftPlayOver or scheduleNextGift.
     */
    public void playGift(GiftThread.GiftPlayListener listener, String giftPath) {
        final GiftThread giftThread = new GiftThread((Activity) context, listener, giftPath,
                ((IvpBaseLiveRoomActivity) context).getRoomC2dxUtils(), 0, false);

        if (giftPlayStack.isEmpty() && ((IvpBaseLiveRoomActivity) context).getRoomC2dxUtils().isReady()) {
            currentGiftThread = giftThread;
            giftPlayStack.add(giftThread);
            new Thread(currentGiftThread, "giftThread").start();
        } else {
            giftPlayStack.add(giftThread);
        }
    }

    @Override
    public Vector<GiftThread> getGiftPlayStack() {
        return giftPlayStack;
    }

    /**
     * Adds sb to the queue of displayed row i. If that queue holds a bean with the same gift id, a
     * non-zero LianSongTime and the same count, sb replaces it at the same index, is marked as
     * begun, and takes over its award list; otherwise sb is appended. Any exception, such as a bad
     * index, is printed and swallowed.
     */
    public void mergeWaitingGift(WaitToShowGiftBean sb, int i) {
        boolean hasScrForGift = false;
        try {
            for (int k = 0; k < displayingViews.get(i).getWaitToShowGiftBeanList().size(); k++) {
                WaitToShowGiftBean abc = displayingViews.get(i).getWaitToShowGiftBeanList().get(k);

                int position = displayingViews.get(i).getWaitToShowGiftBeanList().indexOf(abc);
                if (sb.getGiftId().equals(abc.getGiftId()) && (abc.getLianSongTime() != 0)) {
                    if (sb.getCount() == abc.getCount()) {
                        hasScrForGift = true;
                        sb.setBegin(true);
                        sb.setAwardList(abc.getAwardList());
                        displayingViews.get(i).getWaitToShowGiftBeanList().remove(k);
                        displayingViews.get(i).getWaitToShowGiftBeanList().add(k, sb);
                        return;
                    }
                }
            }
            if (!hasScrForGift) {
                displayingViews.get(i).getWaitToShowGiftBeanList().add(sb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGiftPlayOver() {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }

    /**
     * packs holds gift ids joined by "||"; "3||9" yields two pending gifts that share the same
     * count and type.
     */
    public void enqueueGifts(String packs, int count, int type) {
        if (pendingGifts == null)
            pendingGifts = new LinkedBlockingQueue<PendingGift>();

        for (String giftId : packs.split("\\|\\|")) {
            PendingGift pendingGift = new PendingGift();
            pendingGift.giftId = giftId;
            pendingGift.count = count;
            pendingGift.type = type;
            pendingGifts.add(pendingGift);
        }

        // The poll loop is started only once: the first call creates pollHandler on the main
        // looper and sends the first message 0.
        if (pollHandler == null) {
            pollHandler = new PollHandler(context.getMainLooper());
            pollHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Drops pending handler messages, clears queued runs, stops the running GiftThread, and
     * cancels pending poll messages and the red-packet auto-dismiss.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (giftPlayStack != null) {
            giftPlayStack.clear();
        }

        if (currentGiftThread != null) {
            handler.removeCallbacksAndMessages(null);
            currentGiftThread.stop();
        }

        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }

    }

    public void showNextGift() {
        // Checked before posting to skip the post when no row or no gift is free, and checked
        // again inside the runnable because either queue may have changed before it runs.
        if (idleViews.size() == 0 || waitingGifts.size() == 0)
            return;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (idleViews.size() == 0 || waitingGifts.size() == 0) {
                    return;
                }
                NormalGiftView view = idleViews.poll();
                WaitToShowGiftBean gift = waitingGifts.pop();
                //去除队列其它重复的待显示礼物
                for (int i = 0; i < waitingGifts.size(); i++){
                    if (waitingGifts.get(i).getFi() == gift.getFi()){
                        if (waitingGifts.get(i).getGiftId().equals(gift.getGiftId())){
                            if (gift.getLianSongTime() != 0){
                                waitingGifts.remove(i);
                                i--;
                            }
                        }
                    }

                }
                displayingViews.push(view);

                // Registers this manager so the row can hand itself back through onGiftViewCreated
                // when it is done.
                view.setReleaseGiftViewAction(GiftDisplayManager.this);
                view.getWaitToShowGiftBeanList().push(gift);
                view.loadNextGift();
            }
        });
    }

    /**
     * Same as onGiftPlayOver, but the next run starts one second later.
     */
    public void scheduleNextGift() {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 0;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * fi is compared with the gift id as a string, and the bean's sender must equal the current
     * user's id; for fi 42 a bean with gift id "42" sent by this user matches. The search order is
     * each row's current gift, then that row's queue, then waitingGifts, and only the first match
     * gets the award.
     */
    public void addAwardToGift(int fi, int awardCount) {
        boolean hasFoundGift = false;
        for (int i = 0; i < displayingViews.size(); i++) {
            NormalGiftView view = displayingViews.get(i);
            WaitToShowGiftBean tmpGiftBean = view.getWaitToShowGiftBean();
            if (tmpGiftBean.getGiftId().equals(fi + "")
                    && tmpGiftBean.getFi() == UserSession.getUidOrDefault()) {
                tmpGiftBean.getAwardList().push(awardCount);
                // The current gift is already on screen, so the row is asked to show the award at
                // once; queued beans only carry the award until they are shown.
                view.tryShowAward();
                hasFoundGift = true;
                break;
            }else {
                for (int j = 0; j < view.getWaitToShowGiftBeanList().size(); j++){

                    WaitToShowGiftBean watiGift = view.getWaitToShowGiftBeanList().get(j);

                    int position = view.getWaitToShowGiftBeanList().indexOf(watiGift);

                    if (watiGift.getGiftId().equals(fi + "")
                            && watiGift.getFi() == UserSession.getUidOrDefault()){
                        watiGift.getAwardList().push(awardCount);
                        hasFoundGift = true;
                        view.getWaitToShowGiftBeanList().remove(position);
                        view.getWaitToShowGiftBeanList().add(position,watiGift);
                        // This break leaves only the inner loop; the check after it stops the
                        // search of later views.
                        break;
                    }
                }
                if (hasFoundGift) {
                    break;
                }
            }
        }

        if (!hasFoundGift) {
            for (int j = 0; j < waitingGifts.size(); j++) {

                WaitToShowGiftBean tmpGiftBean = waitingGifts.get(j);

                // The bean is taken out and put back at the same index with the award pushed, so
                // its place in the waiting order is kept.
                int position = waitingGifts.indexOf(tmpGiftBean);


                if (tmpGiftBean.getGiftId().equals(fi + "")
                        && tmpGiftBean.getFi() == UserSession.getUidOrDefault()) {
                    waitingGifts.remove(tmpGiftBean);
                    tmpGiftBean.getAwardList().push(awardCount);
                    waitingGifts.add(position,tmpGiftBean);
                    break;
                }
            }
        }
    }

    /**
     * Ignores beans with an empty gift id. Beans whose id passes GiftQuery.hasGiftSn are played as
     * animation count times, or downloaded first when the .sam file is absent. Other beans are
     * used only when the gift list knows their id. The finished flag is not read here.
     */
    public void receiveGift(final WaitToShowGiftBean sb, boolean finished) {

        if (TextUtils.isEmpty(sb.getGiftId())) {
            return;
        }

        if (!GiftQuery.hasGiftSn(sb.getGiftId())) {
            if (!containsGiftInfo(sb)) {

                return;

            } else {

                boolean hasScrForGift = false;
                //从已显示的礼物中去除重复礼物
                for (int i = 0; i < displayingViews.size(); i++) {

                    /**
                     * 如果CD时间不为0，而且被滚动的礼物为连送，
                     * 而且被滚动的礼物大于当前的计数，
                     * 而且CD时间不为0，说明被滚动地礼物不够快
                     * 就更新被滚动的礼物的剩余连送次数
                     * 否则就添加到待显示集合中等待显示
                     */
                    NormalGiftView normalGiftView = displayingViews.get(i);
                    WaitToShowGiftBean showingGift = displayingViews.get(i).getWaitToShowGiftBean();

                    // Only the first displayed row whose current gift has the same sender as sb is
                    // used; every branch below ends the loop.
                    if (showingGift.getFi() != sb.getFi()) {
                        //如果连送对象不在同一个礼物视图中，则直接跳过
                        continue;
                    } else {
                        hasScrForGift = true;
                        if (showingGift.getLianSongTime() != 0 && sb.getLianSongTime() != 0) {
                            if (showingGift.getGiftId().equals(sb.getGiftId())) {
                                //礼物ID相等
                                if (showingGift.getTi() == sb.getTi()) {
                                    // Raises the on-screen run count instead of queueing. For
                                    // example, a showing gift at 5 and an incoming one at 8, with
                                    // the same gift, receiver and a non-zero run, set the row's
                                    // total animation count to 8. An incoming count that is not
                                    // larger is merged into that row's queue instead.
                                    if (sb.getLianSongTime() > showingGift.getLianSongTime() && showingGift.getLianSongTime() != 0) {
                                        //更新礼物连送次数
                                        normalGiftView.setTotalAnimationCount(sb.getLianSongTime());
                                        showingGift.setLianSongTime(sb.getLianSongTime());
                                        normalGiftView.setWaitToShowGiftBean(showingGift);
                                        break;
                                    } else {
                                        mergeWaitingGift(sb, i);
                                        break;
                                    }
                                } else {
                                    mergeWaitingGift(sb, i);
                                    break;
                                }
                            } else {
                                mergeWaitingGift(sb, i);
                                break;
                            }
                        } else {
                            mergeWaitingGift(sb, i);
                            break;
                        }
                    }
                }

                // 否则等待显示
                if (!hasScrForGift) {
                    // With more than 30 waiting, the head bean is popped before sb is pushed, so
                    // the stack does not grow past that size.
                    if (waitingGifts.size() > 30) {
                        waitingGifts.pop();
                        waitingGifts.push(sb);
                    } else {
                        waitingGifts.push(sb);
                    }
                    showNextGift();
                }
                return;
            }
        } else {

            if (FileUtils.isFileExists(getGiftFilePath(sb.getGiftId()))) {
                for (int i = 0; i < sb.getCount(); i++) {
                    playGift(GiftDisplayManager.this, getGiftFilePath(sb.getGiftId()));
                }
            } else {
                downloadGift(sb.getGiftId(), sb.getCount());
            }

        }
        return;
    }

    /**
     * Carries the red-packet arguments from startRedPacketDialog; its run only hands them to the
     * UI thread.
     */
    public static class RedPacketDialogTask implements Runnable {

        private final GiftDisplayManager manager;
        private final String giftId;
        private final int count;
        private final int type;

        public RedPacketDialogTask(GiftDisplayManager manager, String giftId, int count, int type) {
            this.manager = manager;
            this.giftId = giftId;
            this.count = count;
            this.type = type;
        }

        @Override
        public void run() {
            ((Activity) this.manager.context).runOnUiThread(new RedPacketDialogShower(this));
        }
    }

    /**
     * Builds and shows the red-packet dialog on the UI thread and wires its timeout, click and
     * dismissal handlers.
     */
    public static class RedPacketDialogShower implements Runnable {

        private final RedPacketDialogTask task;

        public RedPacketDialogShower(GiftDisplayManager.RedPacketDialogTask redPacketDialogTask) {
            this.task = redPacketDialogTask;
        }

        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.task.manager.context, R.style.imi_Dialog_NoFrame);
            View redPacketView = View.inflate(
                    this.task.manager.context, R.layout.ivp_common_dlg_redpacket_dlg, null);
            builder.setView(redPacketView);

            final AlertDialog dialog = builder.create();

            DialogDismissTask runnable = new DialogDismissTask(this, dialog);

            // Schedules an automatic dismissal after five seconds on pollHandler, so pollHandler
            // must already exist, which enqueueGifts ensures before any dialog is requested.
            this.task.manager.pollHandler.postDelayed(runnable, 5 * 1000L);

            dialog.setCanceledOnTouchOutside(false);

            ImageView robIv = (ImageView) redPacketView.findViewById(R.id.rob_packet_iv);
            // Scales the view from zero to full size around its own centre, so the dialog content
            // grows out of the middle.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);//渐进动画，取得控件到x,y轴到中心点
            scaleAnimation.setDuration(500);//设置动画持续时间
            scaleAnimation.setInterpolator(new AccelerateInterpolator());//设置动画插入器
            redPacketView.startAnimation(scaleAnimation);
            robIv.setOnClickListener(new RobClickListener(this, dialog, runnable));

            // Every dismissal, whether by click or by the five-second timeout, sends message 0,
            // which makes the poll loop take the next pending gift.
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.show();
        }
    }

    /**
     * Dismisses the dialog only if it is still showing, so a dialog already closed by a click is
     * left alone.
     */
    public static class DialogDismissTask implements Runnable {

        private final RedPacketDialogShower shower;
        private final AlertDialog dialog;

        public DialogDismissTask(RedPacketDialogShower redPacketDialogShower, AlertDialog builder) {
            this.shower = redPacketDialogShower;
            this.dialog = builder;
        }

        @Override
        public void run() {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    public static class RobClickListener implements View.OnClickListener {

        private final RedPacketDialogShower shower;
        private final AlertDialog dialog;
        private final Runnable dismissTask;

        public RobClickListener(RedPacketDialogShower shower, AlertDialog dialog , Runnable dismissTask) {
            this.shower = shower;
            this.dialog = dialog;
            this.dismissTask = dismissTask;
        }

        @Override
        public void onClick(View view) {
            // The request is sent only for a user id above zero; the dialog is closed either way.
            if (UserSession.getUidOrDefault() > 0) {
                HashMap<String, Object> paramsMap = RequestParams.buildRobRedPacketParams(
                        UserSession.getUidOrDefault(), this.shower.task.manager.roomId,
                        this.shower.task.giftId, this.shower.task.count, this.shower.task.type, "");
                RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(paramsMap, 2195))
                        .subscribe(new RobRedPacketObserver(this));
            }

            dialog.dismiss();
            // Cancels the five-second auto-dismiss because the dialog has already been closed by
            // this click.
            this.shower.task.manager.pollHandler.removeCallbacks(dismissTask);
        }

        public static class RobRedPacketObserver extends ErrorHandlingObserver<JSONObject> {

            private final RobClickListener clickListener;

            public RobRedPacketObserver(RobClickListener robClickListener) {
                this.clickListener = robClickListener;
            }

            @Override
            public void onResultError(ApiException e) {
                // Codes 500 and 501 show the failed-grab message; every other API error goes to
                // the base observer's handling.
                if (e.getCode() == 500 || e.getCode() == 501) {
                    ToastUtil.showToast(R.string.imi_rob_red_failed);
                } else {
                    super.onResultError(e);
                }
            }

            @Override
            public void onNext(JSONObject object) {
                // The success message is formatted with the fixed argument "1800".
                ToastUtil.showToast(this.clickListener.shower.task.manager.context.getString(
                        R.string.imi_rob_red_success, "1800"));
            }
        }
    }

    public static class DialogDismissListener implements DialogInterface.OnDismissListener {

        private final RedPacketDialogShower shower;

        public DialogDismissListener(RedPacketDialogShower redPacketDialogShower) {
            this.shower = redPacketDialogShower;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Resumes the poll loop so the next pending gift can get its dialog.
            this.shower.task.manager.pollHandler.sendEmptyMessage(0);
        }
    }

    public class PollHandler extends Handler {

        public PollHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // A polled gift opens a dialog, and the loop then waits until that dialog is
            // dismissed. An empty queue looks again half a second later, until a gift arrives (a
            // message re-sent at once would keep the main thread busy polling).
            if (msg.what == 0) {
                PendingGift pendingGift = pendingGifts.poll();
                if (pendingGift != null) {
                    startRedPacketDialog(pendingGift.giftId, pendingGift.count, pendingGift.type);
                } else {
                    this.sendEmptyMessageDelayed(0, 500);
                }
            }
        }
    }

    /**
     * One red-packet request built by enqueueGifts from a gift id in the packs string plus the
     * shared count and type.
     */
    public class PendingGift {
        public String giftId;
        public int count;
        public int type;
    }
}
