/*
 * Passes returnDesc and the returnPrizeList JSON text from a response object to UserSession, but
 * only when both are present.
 */
package app.util2;

import android.text.TextUtils;

import app.util.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrizeResultParser {

    /**
     * 取出返回数据中的returnDesc和returnPrizeList，两者都存在时交给UserSession更新
     *
     * @param prizeObj 回包电文
     */
    public static void cacheReturnPrize(JSONObject prizeObj) {
        String returnDesc = prizeObj.optString("returnDesc");
        JSONArray returnPrizeList = prizeObj.optJSONArray("returnPrizeList");
        // optString yields an empty string and optJSONArray yields null when a key is missing, so
        // if either is missing the update is skipped.
        if (!TextUtils.isEmpty(returnDesc) && returnPrizeList != null) {
            UserSession.updateReturnInfo(returnDesc, returnPrizeList.toString());
        }
    }

}
