// Stand-in for the app's SDL gift-animation player thread (native SDL engine, not served): plays nothing; each gift is over as soon as it runs.
package org.libsdl.app;

import android.app.Activity;

import app.util2.RoomC2dxHelper;

import java.util.Vector;

public class GiftThread implements Runnable {

    /** The queue owner: holds the gifts waiting to play and is told when one is over. */
    public interface GiftPlayListener {
        Vector<GiftThread> getGiftPlayStack();

        void onGiftPlayOver();
    }

    private final GiftPlayListener listener;
    private final String giftPath;
    private volatile boolean stopped;

    public GiftThread(Activity activity, GiftPlayListener listener, String giftPath,
            RoomC2dxHelper helper, int mode, boolean loop) {
        this.listener = listener;
        this.giftPath = giftPath;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.getGiftPlayStack().remove(this);
            if (!stopped) {
                listener.onGiftPlayOver();
            }
        }
    }

    public void stop() {
        stopped = true;
    }

    /** Frees the engine; the stand-in holds nothing. */
    public static void onRelease() {
    }
}
