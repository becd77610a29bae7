package app.util2;

import com.google.gson.Gson;

import com.welvidor.natives.ivp.common.bean.ResponseBean;

import java.lang.reflect.Type;
import java.util.List;

public class JsonBeanParser {

    /**
     * 解析返回数据集合的请求
     *
     * @param jsonString 解析json字符串
     * @param clazz      集合元素类型
     * @param <T>        泛型类型
     * @return ResponseBean<List<T>>集合
     */
    public static <T> ResponseBean<List<T>> parseListResponse(String jsonString, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(ResponseBean.class,
                new Type[]{new ParameterizedTypeImpl(List.class, new Type[]{clazz})});
        Gson gson = new Gson();
        return (ResponseBean<List<T>>) gson.fromJson(jsonString, type);
    }

    /**
     * 解析返回数据为普通对象的请求
     *
     * @param jsonString 解析json字符
     * @param clazz      对象类型
     * @param <T>        泛型类型
     * @return ResponseBean<T>对象
     */
    public static <T> ResponseBean<T> parseResponse(String jsonString, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(ResponseBean.class,
                new Type[]{clazz});
        Gson gson = new Gson();
        return (ResponseBean<T>) gson.fromJson(jsonString, type);
    }

    /**
     * 将json字符串解析为普通对象，解析失败时返回null
     *
     * @param jsonString json字符串
     * @param clazz      对象类型
     * @param <T>        泛型类型
     * @return T对象
     */
    public static <T> T parseObject(String jsonString, Class<T> clazz) {
        T t = null;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
