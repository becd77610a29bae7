/*
 * Parses pushed JSON messages and mirrors live-stream status into an ObjectBox store of Live
 * records keyed by host id. handleMessage keeps only code 0 with type 6, routes playUrl into the
 * play or mix field by liveType, and hands the values to saveLive, which creates or updates the
 * record. clearLives empties the whole box.
 */
package app.live.push;

import com.welvidor.ivp.core.data.Live;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.DatabaseHolder;

import io.objectbox.Box;

public final class LiveMessageHandler {
    public static final void handleMessage(@NotNull String text) {
        try {
            JSONObject jsonObj = new JSONObject(text);
            int code = jsonObj.optInt("code");
            int type = jsonObj.optInt("type");
            // Missing keys read as 0 through optInt, so a message without code passes this check
            // but one without type is dropped.
            if (code != 0 || type != 6) {
                return;
            }

            int act = jsonObj.optInt("act");
            String url = jsonObj.optString("playUrl");
            int liveType = jsonObj.optInt("liveType");
            long hostId = jsonObj.optLong("hostId");
            String playUrl = "";
            String mixUrl = "";
            // Example: liveType 1 with playUrl "u" stores mixUrl "u" and playUrl ""; a liveType
            // other than 0 or 1 stores both URLs empty.
            if (liveType == 0) {
                playUrl = url;
            } else if (liveType == 1) {
               mixUrl = url;
            }
            // act 1 means living; any other value, including a missing act, stores not living.
            saveLive(hostId, act == 1, playUrl, mixUrl);
        } catch (JSONException e) {
            // Malformed JSON is only printed, and nothing is saved.
            e.printStackTrace();
        }
    }

    public static final void saveLive(long id, boolean living, @NotNull String playUrl, @NotNull String mixUrl) {
        Box liveBox = DatabaseHolder.getDatabase().boxFor(Live.class);
        Live dbLive = (Live) liveBox.get(id);
        // Both branches overwrite all three fields, so each message replaces the stored URLs
        // rather than merging them.
        if (dbLive == null) {
            dbLive = new Live();
            dbLive.setId(id);
            dbLive.setLiving(living);
            dbLive.setPlayUrl(playUrl);
            dbLive.setMixUrl(mixUrl);
            liveBox.put(dbLive);
        } else {
            dbLive.setLiving(living);
            dbLive.setPlayUrl(playUrl);
            dbLive.setMixUrl(mixUrl);
            liveBox.put(dbLive);
        }
    }

    public static final void clearLives() {
        DatabaseHolder.getDatabase().boxFor(Live.class).removeAll();
    }
}
