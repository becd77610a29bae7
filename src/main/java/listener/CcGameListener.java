package listener;

import org.json.JSONObject;

/**
 * Receives the JSON messages the effect engine sends while it runs this mode
 * (msgType and data of {"from", "msgType", "data"}).
 */
public interface CcGameListener {

    void onGameMessage(int msgType, JSONObject data);
}
