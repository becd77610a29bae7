/*
 * Gson and org.json helpers that turn JSON text into one string value, a typed object, a HashMap
 * or a list, and turn a Map back into JSON. Every method but fromJsonList catches its parse
 * errors, prints the stack trace and returns null, so callers check for null instead of catching.
 */
package app.util2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getJsonString(String jsonString, String key) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        // This is a plain substring test. A key absent from the text gives "" rather than null,
        // but a key that only appears inside some value still reaches getString, which throws, so
        // the result is null.
        if (!jsonString.contains(key)) {
            return "";
        }
        JSONObject jsonObject = null;
        String value = null;
        try {
            jsonObject = new JSONObject(jsonString);
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        T t = null;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 将json字符串解析成为Map集合
     */
    public static HashMap<String, Object> toHashMap(String jsonData) {
        HashMap<String, Object> map = null;
        Gson jsonParser = new Gson();
        // The anonymous TypeToken subclass keeps the generic type for Gson. Numbers inside the map
        // come back as Double, so 3 becomes 3.0.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        try {
            map = jsonParser.fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String toJson(Map<?, ?> map) {
        String json = null;
        try {
            json = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> List<T> fromJsonList(String jsonData, Type type) {
        Gson jsonParser = new Gson();
        return jsonParser.fromJson(jsonData, type);
    }
}
