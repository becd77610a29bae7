/*
 * Drives the C2dxManager engine for a room screen. Each start method stores one listener and then
 * calls startEngine. startEngine stops any running mode, starts the requested mode inside a
 * FrameLayout and installs an event listener. That listener routes engine events and JSON game
 * messages back to the stored listeners, and passes quit events through the Handler. release
 * clears the gift callback and all pending Handler work before stopping the engine.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import cn.imifun.shawn.C2dxManager;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger2;

import listener.CcGameListener;
import listener.GiftPlayCallback;
import listener.JsonGameListener;
import listener.ModeListener;

public class RoomC2dxHelper {

    public static final String LOG_TAG = "RoomC2dxUtils";
    public C2dxManager engine;
    public Activity activity;
    /**
     * The gift callback receives ready, play-end and quit signals, and is the only listener that
     * release clears.
     */
    public GiftPlayCallback nnListener;
    public CcGameListener ccListener;
    public ModeListener animationListener;
    public JsonGameListener jsonListener;
    /**
     * Set true only by the delayed ready step in startEngine; read through isReady().
     */
    public boolean isReady;
    /**
     * Built in a field initializer, so the Handler binds to the Looper of the thread running the
     * constructor, and constructing on a thread without a Looper throws here.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // message 1 is sent when the engine is about to quit
            if (msg.what == 1) {
                // The mode is read when the message is handled, not when the event fired. -1 means
                // no mode is running, the same value startEngine checks before stop(). Modes 240
                // to 242, used by the JSON, cc and animation starters, report onPlayEnd instead.
                if (engine.getCurrentMode() == -1) {
                    if (nnListener != null)
                        nnListener.onEngineQuit();
                } else if (engine.getCurrentMode() >= 240) {
                    if (nnListener != null)
                        nnListener.onPlayEnd();
                }
            }
            return true;
        }
    });

    /**
     * engine holds whatever sharedInstance() returns at construction.
     */
    public RoomC2dxHelper(Activity activity) {
        this.engine = C2dxManager.sharedInstance();
        this.activity = activity;
    }

    public void release() {
        nnListener = null;
        // nnListener is cleared and then every queued message and runnable is removed, so a
        // pending onReady or quit message cannot reach the listener after release.
        handler.removeCallbacksAndMessages(null);
        stopEngine();
    }

    public C2dxManager getEngine() {
        return engine;
    }

    public void startAnimation(FrameLayout frameLayout, String params, ModeListener modeListener) {
        animationListener = modeListener;
        startEngine(frameLayout, 242, params);
    }

    public void startJsonMode(FrameLayout frameLayout, String params, JsonGameListener jsonListener) {
        this.jsonListener = jsonListener;
        startEngine(frameLayout, 240, params);
    }

    /**
     * nnListener is set before startEngine runs because startEngine reads it to decide whether to
     * schedule onReady for modes 1 and below.
     */
    public void startWithMode(FrameLayout frameLayout, int mode, GiftPlayCallback giftListener) {
        nnListener = giftListener;
        startEngine(frameLayout, mode, "");
    }

    public void startCcGame(FrameLayout nnFrame, String params, CcGameListener listener) {
        ccListener = listener;
        startEngine(nnFrame, 241, params);
    }

    private void startEngine(FrameLayout mFrameLayout, int mode, String params) {
        // Stops a running mode so the new mode does not start on top of it.
        if (engine.getCurrentMode() != -1)
            engine.stop();
        // modes 0 and 1 are not displayed inside RoomLayoutInitActivity
        boolean isDisplay = (mode != 1
                && mode != 0) || !(activity instanceof RoomLayoutInitActivity);
        // Worked cases: mode 0 in a RoomLayoutInitActivity gives false; mode 0 in any other
        // activity, or mode 242 anywhere, gives true.
        engine.start(activity, mFrameLayout, mode, params, isDisplay);

        // The event listener is replaced on every start, after engine.start returns.
        engine.setEventListener(new C2dxManager.EventListener() {
            @Override
            public void onEvent(int eventtype, int data) {
                switch (eventtype) {
                    case 1:
                        Logger2.debug(LOG_TAG, " C2dxEngine will destory");
                        // Posting instead of calling the listener moves quit handling onto the
                        // Handler's Looper thread, where handleMessage checks the mode.
                        handler.sendEmptyMessage(1);
                        break;
                    case 2:
                        // data carries the finished animation id, which is used only in the log.
                        int animationId = data;
                        Logger2.debug(LOG_TAG, " animation play end. id=" + animationId);
                        if (nnListener != null) {
                            nnListener.onPlayEnd();
                        }
                        break;
                    default:
                        Logger2.debug(LOG_TAG, " unknow event type->" + eventtype);
                }
            }

            @Override
            public void onMessage(int msgType, Object data) {
                // type 240 carries a json message for the running game
                if (msgType == 240) {
                    // The cast expects a String for type 240; any other type throws
                    // ClassCastException, which the JSONException catch does not handle.
                    String jsonMsg = (String) data;
                    Log.i(LOG_TAG, "got json msg for c2dx: " + jsonMsg);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonMsg);
                        // A missing from becomes an empty string and matches no route. A missing
                        // msgType becomes 0, and a missing data object is passed on as null.
                        String from = jsonObject.optString("from", "");
                        int gameMsgType = jsonObject.optInt("msgType");
                        JSONObject gameData = jsonObject.optJSONObject("data");
                        // Routes by sender: gameNN goes to ccListener, gameCC to animationListener
                        // and gameRE to jsonListener. Any other sender, or a null listener for
                        // that route, drops the message.
                        if ("gameNN".equals(from) && ccListener != null) {
                            ccListener.onGameMessage(gameMsgType, gameData);
                        } else if ("gameCC".equals(from) && animationListener != null) {
                            animationListener.onGameMessage(gameMsgType, gameData);
                        } else if ("gameRE".equals(from) && jsonListener != null) {
                            jsonListener.onGameMessage(gameMsgType, gameData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(LOG_TAG, "##### Unknown msg type: " + msgType);
                }
            }
        });

        // Only modes of 1 or less that have a gift callback get a ready signal, posted 1000 ms
        // later; isReady is set just before onReady is called.
        if (mode <= 1 && nnListener != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isReady = true;
                    nnListener.onReady();
                }
            }, 1000);
        }
    }

    public boolean isReady() {
        return isReady;
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent intent) {
        C2dxManager.sharedInstance().onActivityResult(requestCode, resultCode, intent);
    }

    public void pause() {
        C2dxManager.sharedInstance().pauseEngine();
    }
    public void resume(){
        C2dxManager.sharedInstance().resumeEngine();
    }

    public void sendJsonMessage(String msg) {
        // engine is assigned in the constructor, so this check only matters if the public field is
        // cleared from outside.
        if (null != engine)
            engine.sendJsonMsg(msg);
    }

    public void stopEngine() {
        C2dxManager.sharedInstance().stop();
    }
}
