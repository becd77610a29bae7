// Stand-in for the Cocos2d-x effect/game engine manager (native C2dxEngine, not served): keeps the mode and listener, renders nothing; an animation ends at once.
package cn.imifun.shawn;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

public class C2dxManager {

    /** Engine events: onEvent(1, 0) = the engine will shut down, onEvent(2, id) = an animation ended. */
    public interface EventListener {
        void onEvent(int eventType, int data);

        void onMessage(int msgType, Object data);
    }

    private static C2dxManager instance;

    private EventListener listener;
    private int currentMode = -1;
    private boolean paused;

    public static synchronized C2dxManager sharedInstance() {
        if (instance == null) {
            instance = new C2dxManager();
        }
        return instance;
    }

    public void start(Activity activity, FrameLayout container, int mode, String params) {
        start(activity, container, mode, params, true);
    }

    public void start(Activity activity, FrameLayout container, int mode, String params, boolean isDisplay) {
        currentMode = mode;
        paused = false;
    }

    public void startNorsatia(Activity activity, FrameLayout container) {
        start(activity, container, 0, "", true);
    }

    public void setEventListener(EventListener eventListener) {
        listener = eventListener;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /** No renderer: the animation is over as soon as it is asked for. */
    public void playAnimation(String samPath) {
        if (listener != null) {
            listener.onEvent(2, 0);
        }
    }

    public void sendJsonMsg(String msg) {
    }

    public void pauseEngine() {
        paused = true;
    }

    public void resumeEngine() {
        paused = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void stop() {
        if (currentMode == -1) {
            return;
        }
        currentMode = -1;
        EventListener l = listener;
        if (l != null) {
            l.onEvent(1, 0);
        }
    }
}
