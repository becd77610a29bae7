package app.gift3;

import com.welvidor.natives.ivp.common.bean.response.GiftRaw;

import java.util.List;

/**
 * 类型 token，用于反序列化礼物列表。
 */
public final class GiftRawListType extends com.google.gson.reflect.TypeToken<List<? extends GiftRaw>> {}
