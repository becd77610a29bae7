package api2;

import java.util.HashMap;

/**
 * Text-valued parameters for the game and list servers that take plain form or header values:
 * fruit bets, car purchases and the paged audience list.
 */
public class BetParamsBuilder {

    private static HashMap<String, String> textMap(Object... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            params.put((String) keysAndValues[i], value == null ? null : String.valueOf(value));
        }
        return params;
    }

    /** One bet of amount on fruit fruitId; rebet repeats the last round's bets. */
    public static HashMap<String, String> build(Object roomId, Object uid, Object userSecretKey, Object fruitId,
                                                Object amount, Object rebet) {
        return textMap("roomId", roomId, "uid", uid, "userSecretKey", userSecretKey, "fruitId", fruitId,
                "amount", amount, "rebet", rebet);
    }

    public static HashMap<String, String> buildBetParams(Object page) {
        return textMap("page", page);
    }

    public static HashMap<String, String> buildPageParams(Object page) {
        return textMap("page", page);
    }

    public static HashMap<String, String> audiencePageParams(Object page) {
        return textMap("page", page);
    }

    public static HashMap<String, String> buildBuyCarParams(Object uid, Object carId, Object sessionId) {
        return textMap("uid", uid, "carId", carId, "sessionId", sessionId);
    }

    public static HashMap<String, String> buyCarParams(Object uid, Object carId, Object sessionId) {
        return buildBuyCarParams(uid, carId, sessionId);
    }
}
