/*
 * Copies five string values from a PK contribution JSON object into a new PkContribution, filling
 * sender nick, receiver nick, gift name, count and score.
 */
package pk;

import com.welvidor.natives.ivp.common.bean.PkContribution;

import org.json.JSONObject;

/**
 * PK 贡献数据解析器
 */
public class PkContributionParser {
    public static PkContribution parseContribution(JSONObject jsonObject) {
        PkContribution contribution = new PkContribution();
        // optString gives an empty string for a missing key, so absent values become empty rather
        // than null.
        contribution.setSendUserNick(jsonObject.optString("fn"));
        contribution.setReceiveUserNick(jsonObject.optString("tn"));
        contribution.setGiftName(jsonObject.optString("gn"));
        contribution.setGiftNumStr(jsonObject.optString("num"));
        contribution.setPkScoreStr(jsonObject.optString("score"));
        return contribution;
    }
}
