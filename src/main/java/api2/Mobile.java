/*
 * Each builder pairs its arguments with fixed key names through map, which then adds fromType,
 * version and channel from AppConfig, so every map here carries those three keys.
 */
package api2;

import java.util.HashMap;

import app.util2.AppConfig;

/**
 * Parameters of the phone and third-party login requests: password, SMS code, one-key carrier
 * token, registration, WeChat user info, and the pretty-number requests of the number picker.
 */
public class Mobile {

    private static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<>();
        // Keys and values alternate; with an odd count the last key has no value and is dropped,
        // so map("code") alone would yield only the three AppConfig keys.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // These are put after the caller's pairs, so they overwrite any caller key of the same
        // name.
        params.put("fromType", AppConfig.fromType);
        params.put("version", AppConfig.appVersion);
        params.put("channel", AppConfig.channel);
        return params;
    }

    public static HashMap<String, Object> getLoginMap(Object account, Object password) {
        return map("account", account, "password", password);
    }

    public static HashMap<String, Object> getSmsLoginMap(Object mobileNo, Object verifyCode) {
        return map("mobileNo", mobileNo, "verifyCode", verifyCode);
    }

    public static HashMap<String, Object> getSmsCodeMap(Object serviceId, Object mobileNo, Object imageCode,
                                                        Object imageKey) {
        // imageCode and imageKey go out as given, nulls included, since a HashMap keeps null
        // values.
        return map("serviceId", serviceId, "mobileNo", mobileNo, "imageCode", imageCode, "imageKey", imageKey);
    }

    public static HashMap<String, Object> getOneKeyLoginMap(Object token, Object tokenKey) {
        // token and tokenKey go out as passed; no account or password is added beside them.
        return map("token", token, "tokenKey", tokenKey);
    }

    public static HashMap<String, Object> getRegisterMap(Object mobileNo, Object password, Object nickname,
                                                         Object verifyCode) {
        return map("mobileNo", mobileNo, "password", password, "nickname", nickname, "verifyCode", verifyCode);
    }

    public static HashMap<String, Object> getParamForWXUserInfoMap(Object code) {
        return map("code", code);
    }

    /** The same keys as RequestParams.openIdLoginParams. */
    public static HashMap<String, Object> getParamForThirdLoginMap(Object accessToken, Object openId,
                                                                   Object expiresIn, Object nickname,
                                                                   Object loginType) {
        return map("accessToken", accessToken, "openId", openId, "expiresIn", expiresIn, "nickname", nickname,
                "loginType", loginType);
    }

    public static HashMap<String, Object> getParamForRollerNumMap(Object uid, Object num) {
        return map("uid", uid, "num", num);
    }

    public static HashMap<String, Object> getParamForUseRollerNumMap(Object uid, Object num, Object selected) {
        // selected is the only key this adds to getParamForRollerNumMap's uid and num.
        return map("uid", uid, "num", num, "selected", selected);
    }
}
