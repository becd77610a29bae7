/*
 * Plays gift animations through the native C2dxManager engine, one at a time, from a
 * first-in-first-out queue of gift ids. enqueueGift plays an id at once when the queue is empty
 * and otherwise leaves it waiting. A missing animation file is downloaded as a zip, unpacked, and
 * enqueued again. The engine reports the end of each animation through the listener installed by
 * startEngine or startNorsatiaEngine, which posts to handler; the handler then drops the finished
 * head and plays the next id. release stops the engine and drops pending handler messages.
 */
package app.gift2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.widget.FrameLayout;

import cn.imifun.shawn.C2dxManager;

import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.sdk.R;

import api2.UrlBuilder;
import app.chat.js.GiftDownloader;
import app.core.Logger2;
import app.core.Logger3;
import app.util2.FileUtils;
import app.util2.ZipUtils;
import base.CommonData;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Vector;

public class GiftPlayUtil {
    public final String TAG = "GiftPlayUtil";

    public FrameLayout effectLayout;
    public Activity activity;
    public boolean useTranslucentBg;
    public GiftDownloader downloadQueue;
    public C2dxManager engine;

    /**
     * The head is the animation playing now, and it stays in the queue until the engine reports
     * its end. Vector's methods are synchronized.
     */
    public Vector<String> pendingGifts;

    public Handler handler;


    public GiftPlayUtil(Activity activity) {
        engine = C2dxManager.sharedInstance();
        pendingGifts = new Vector<>();
        // Handler(Callback) without a Looper binds to the Looper of the constructing thread, so
        // this object must be built on a thread that has one. Message 0 ends the current
        // animation, and message 1 stops the engine.
        handler = new Handler(msg -> {
                switch (msg.what) {
                    case 0: {
                        if (effectLayout != null && useTranslucentBg == true) {
                            effectLayout.setBackgroundColor(Color.TRANSPARENT);
                        }
                        if (pendingGifts != null) {
                            // Removing index 0 drops the gift that just finished. If another id
                            // remains, it becomes the head and plays, so each end event moves the
                            // queue forward by one.
                            if (!pendingGifts.isEmpty()) {
                                pendingGifts.remove(0);

                                if (!pendingGifts.isEmpty()) {
                                    playGift(pendingGifts.firstElement());
                                }
                            }
                        }
                    }
                    break;
                    case 1: {
                        engine.stop();
                    }
                    break;
                }
                return true;
            });

        this.activity = activity;
    }

    /**
     * Also stores useTranslucentBg. The other constructor leaves it false, so with that
     * constructor the background is never tinted.
     */
    public GiftPlayUtil(Activity activity, boolean useTranslucentBg) {
        engine = C2dxManager.sharedInstance();
        pendingGifts = new Vector<>();
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 0: {
                    if (effectLayout != null && useTranslucentBg == true) {
                        effectLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (pendingGifts != null) {
                        if (!pendingGifts.isEmpty()) {
                            pendingGifts.remove(0);

                            if (!pendingGifts.isEmpty()) {
                                playGift(pendingGifts.firstElement());
                            }
                        }
                    }
                }
                break;
                case 1: {
                    engine.stop();
                }
                break;
            }
            return true;
        });
        this.activity = activity;
        this.useTranslucentBg = useTranslucentBg;
    }

    private String buildSamPath(String id){
        String result;
        // Id "8341" maps to a fixed relative path; every other id resolves to animaDir/id/id.sam.
        if (id.equals("8341")) {
            result ="8341/8341.sam";
        } else {
            result = CommonData.animaDir + id + "/" + id + ".sam";
        }
        return result;
    }

    private void downloadGift(final String id) {
        // A new download starts when no downloader exists yet, or when the first entry of the
        // current downloader is for a different zip. A request for the same gift as that first
        // entry is therefore skipped.
        if (downloadQueue == null || (downloadQueue.downloadList.get(0) != null && !downloadQueue.downloadList.get(0).getPath().equals(CommonData.animaDir + id + ".zip"))) {
            Logger2.debug(TAG,"downGift>>"+id+".zip");

            // The downloader is built and started on the UI thread and replaces any earlier one.
            // If the zip exists when it finishes, the callback unpacks it into animaDir and
            // enqueues the id.
            activity.runOnUiThread(() -> {
                downloadQueue = new GiftDownloader(() -> {
                    if (FileUtils.isFileExists(CommonData.animaDir + id + ".zip")) {
                        try {
                            ZipUtils.unzipToDir(CommonData.animaDir + id + ".zip",
                                    CommonData.animaDir, "");
                            enqueueGift(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The zip is deleted even when unpacking threw, so a failed archive is
                        // downloaded again on the next request.
                        new File(CommonData.animaDir + id + ".zip").delete();
                    }
                });
                FileDownloadInfo downloadInfo = new FileDownloadInfo();
                downloadInfo.setPath(CommonData.animaDir + id + ".zip");
                // Integer.parseInt throws NumberFormatException for an id that is not a number.
                downloadInfo.setUrl(UrlBuilder.getGiftAnimationUrl(Integer.parseInt(id)));
                downloadInfo.setType(1);
                downloadInfo.setState(0);
                downloadQueue.downloadList.add(downloadInfo);
                downloadQueue.downloadAll();
            });
        }
    }

    public void pause() {
        engine.pauseEngine();
    }

    public void resume() {
        engine.resumeEngine();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (engine != null) {
            engine.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void startEngine(FrameLayout effectLayout) {
        this.effectLayout = effectLayout;
        engine.start(activity, effectLayout, 1, "");
        // Event 2 marks the end of an animation and event 1 the engine's shutdown. Both are handed
        // to handler instead of being acted on inside the callback.
        engine.setEventListener(new C2dxManager.EventListener() {
            @Override
            public void onEvent(int eventType, int param2) {
                switch (eventType) {
                    case 2: {
                        Logger2.debug(TAG," animation play end. id="+ param2);
                        handler.sendEmptyMessage(0);
                    }
                    break;
                    case 1:
                        Logger2.debug(TAG," C2dxEngine will destroy");
                        handler.sendEmptyMessage(1);
                        break;
                    default:
                        Logger2.debug(TAG," unknown event type->"+eventType);
                }
            }

            @Override
            public void onMessage(int i, Object object) {

            }
        });
    }

    /**
     * Starts the engine through startNorsatia and installs the same event listener as startEngine,
     * so the queue moves forward the same way. effectLayout is not stored here.
     */
    public void startNorsatiaEngine(FrameLayout effectLayout) {
        engine.startNorsatia(activity, effectLayout);
        engine.setEventListener(new C2dxManager.EventListener() {
            @Override
            public void onEvent(int eventType, int param2) {
                switch (eventType) {
                    case 2: {
                        Logger2.debug(TAG," animation play end. id="+ param2);
                        handler.sendEmptyMessage(0);
                    }
                    break;
                    case 1:
                        Logger2.debug(TAG," C2dxEngine will destroy");
                        handler.sendEmptyMessage(1);
                        break;
                    default:
                        Logger2.debug(TAG," unknown event type->"+eventType);
                }
            }

            @Override
            public void onMessage(int i, Object object) {

            }
        });
    }

    public void enqueueGift(String id) {
        // The file check uses the path from buildSamPath; id "8341" skips the check.
        if (FileUtils.isFileExists(buildSamPath(id)) || id.equals("8341")) {
            // An empty queue means nothing is playing, so the id plays at once. For example,
            // enqueue A then B: A plays and the queue is [A, B]; when A ends the queue is [B] and
            // B plays.
            if (pendingGifts.isEmpty()) {
                pendingGifts.add(id);
                playGift(id);
            } else {
                pendingGifts.add(id);
            }
        } else {
            downloadGift(id);
        }
    }

    public void playDefaultAnimation(){
        // Plays without touching the queue, but its end event is handled like any other and moves
        // the queue forward.
        engine.playAnimation("8341/8341.sam");
    }


    public void playGift(String id) {
        Logger3.debug("play gift: "+ id);

        // The translucent tint is applied while an animation plays, and the handler clears it to
        // transparent when the animation ends.
        if (effectLayout != null && useTranslucentBg == true) {
            effectLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.imi_translucent));
        }
        engine.playAnimation(buildSamPath(id));
    }

    public void release(){
        if(engine!=null) {
            engine.stop();
        }

        activity = null;
        // Removing pending messages stops a late end or shutdown event from acting on the queue or
        // the engine after release.
        handler.removeCallbacksAndMessages(null);
        effectLayout = null;
    }

    static {
        // Loads the native library once, when the class is initialized and before any engine call.
        System.loadLibrary("C2dxEngine");
    }

}
