/*
 * Plays a frame animation on an ImageView by decoding one drawable resource at a time instead of
 * preloading every frame. start() posts a FrameTicker on the handler. Each tick advances
 * frameIndex, launches a FrameLoadTask that decodes the frame off the main thread into the shared
 * reusableBitmap, and reposts itself after that frame's duration. The chain ends when the index
 * runs past the last frame, when stop() clears running, or when the target view is gone or not
 * shown. The running and loading flags are shared by start, stop and the ticker so that only one
 * ticker chain is posted at a time.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 帧动画实现，逐帧解码并复用Bitmap，动画长度无限制
 */
public class FrameAnimator {

    /**
     * Frames in play order. The index-based mutators throw IndexOutOfBoundsException for positions
     * outside the list, as ArrayList does.
     */
    public ArrayList<Frame> frames;
    /**
     * Soft reference, so the animator does not keep the view reachable. It must be set before
     * start(), and a cleared reference ends playback.
     */
    public SoftReference<ImageView> targetView;
    public Handler handler;
    public int frameIndex;
    public AnimationEndListener endListener;
    public FrameChangeListener frameListener;
    /**
     * running records the request to play. loading is true while a ticker chain is active, and
     * start() checks it to avoid posting a second chain.
     */
    public boolean running;
    public boolean loading;
    /**
     * 复用的Bitmap，解码下一帧时作为inBitmap使用
     */
    public Bitmap reusableBitmap;

    /**
     * Every id gets the same duration; three ids with 40 give three frames of 40 ms each.
     */
    public FrameAnimator(int[] frameIds, int duration) {
        // reset() creates the list and a Handler bound to the calling thread's Looper, so the
        // animator must be constructed on a thread that has one.
        reset();

        for (int frameId : frameIds) {
            frames.add(new Frame(frameId, duration));
        }

        reusableBitmap = null;
    }

    private Frame advanceFrame() {
        // frameIndex starts at -1, so the first call yields frame 0. The index is rewound at
        // the end, so a later start() plays from frame 0 again.
        if (++frameIndex >= frames.size()) {
            frameIndex = -1;

            // Reached once the last frame has been passed. Clearing loading lets a later start()
            // post a new ticker.
            if (endListener != null)
                endListener.onAnimationEnd();

            loading = false;

            return null;
        }

        return frames.get(frameIndex);
    }

    private void reset() {
        frames = new ArrayList<Frame>();
        handler = new Handler();

        // stop() only matters if a chain may still be pending; on construction loading is false,
        // so it is skipped.
        if (loading)
            stop();

        running = false;
        loading = false;
        frameIndex = -1;
    }

    public void addFrame(int frameId, int duration) {
        frames.add(new Frame(frameId, duration));
    }

    public void insertFrame(int index, int frameId, int duration) {
        frames.add(index, new Frame(frameId, duration));
    }

    public boolean isLoading() {
        return loading;
    }

    public void clearFrames() {
        frames.clear();
    }

    public void removeFrame(int index) {
        frames.remove(index);
    }

    public void setFrame(int index, int frameId, int duration) {
        frames.set(index, new Frame(frameId, duration));
    }

    public void setTargetView(ImageView view) {
        targetView = new SoftReference<ImageView>(view);
    }

    public void setFrameListener(FrameChangeListener listener) {
        frameListener = listener;
    }

    public void setEndListener(AnimationEndListener endListener) {
        this.endListener = endListener;
    }

    public synchronized void start() {
        running = true;

        // A chain that is already active sees running=true on its next tick, so no second ticker
        // is posted.
        if (loading)
            return;

        handler.post(new FrameTicker());
    }

    public synchronized void stop() {
        running = false;
        loading = false;
        // Removing all callbacks drops the pending ticker. A FrameLoadTask that is already running
        // is not cancelled and can still set one more frame.
        handler.removeCallbacksAndMessages(null);
    }

    public class Frame {

        public int resId;
        public int duration;

        public Frame(int resId, int duration) {
            this.resId = resId;
            this.duration = duration;
        }

        public int getDuration() {
            return this.duration;
        }

        public int getResId() {
            return this.resId;
        }
    }

    public class FrameLoadTask extends AsyncTask<Integer, Void, Drawable> {

        public ImageView imageView;

        public FrameLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @SuppressLint("NewApi")
        @Override
        public Drawable doInBackground(Integer... params) {
            // API 11以下不支持inBitmap，直接加载Drawable
            if (Build.VERSION.SDK_INT < 11) {
                return imageView.getContext().getResources().getDrawable(params[0]);
            }

            // inMutable lets the decoded bitmap serve as inBitmap for the next decode. The first
            // frame has nothing to reuse and gets a fresh bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;

            if (getReusableBitmap() != null)
                options.inBitmap = getReusableBitmap();

            // The decoded bitmap replaces reusableBitmap and becomes the target memory for the
            // following frame.
            setReusableBitmap(BitmapFactory.decodeResource(imageView.getContext().getResources(), params[0], options));

            return new BitmapDrawable(imageView.getContext().getResources(), getReusableBitmap());
        }

        @Override
        public void onPostExecute(Drawable result) {
            super.onPostExecute(result);

            // Runs on the main thread, so the view is updated here. The listener receives
            // frameIndex as read when the decode finishes.
            if (result != null)
                imageView.setImageDrawable(result);

            if (getFrameListener() != null)
                getFrameListener().onFrameChanged(getCurrentIndex());
        }

    }

    public class FrameTicker implements Runnable {

        @Override
        public void run() {
            ImageView imageView = targetView.get();

            // Reached when stop() cleared running before this tick or the view reference was
            // cleared; the end listener is told in that case as well.
            if (!isRunning() || imageView == null) {
                setLoading(false);

                if (getEndListener() != null)
                    getEndListener().onAnimationEnd();

                return;
            }

            setLoading(true);

            // While the view is not shown, no frame is advanced and no tick is posted, so the
            // chain stops and loading is cleared.
            if (imageView.isShown()) {
                Frame nextFrame = fetchNextFrame();

                if (nextFrame != null) {
                    new FrameLoadTask(imageView).execute(nextFrame.getResId());
                    // The delay counts from when decoding starts, not from when the frame appears.
                    getHandler().postDelayed(this, nextFrame.getDuration());
                }
            } else {
                setLoading(false);
            }
        }

    }

    public interface FrameChangeListener {
        void onFrameChanged(int index);
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    private boolean isRunning() {
        return running;
    }

    private boolean setLoading(boolean loading) {
        return this.loading = loading;
    }

    private AnimationEndListener getEndListener() {
        return endListener;
    }

    private Frame fetchNextFrame() {
        return advanceFrame();
    }

    private Handler getHandler() {
        return handler;
    }

    private Bitmap getReusableBitmap() {
        return reusableBitmap;
    }

    private Bitmap setReusableBitmap(Bitmap b) {
        return reusableBitmap = b;
    }

    private FrameChangeListener getFrameListener() {
        return frameListener;
    }

    private int getCurrentIndex() {
        return frameIndex;
    }

}
