/*
 * Describes the database schema for fourteen entity types and hands it to a store builder.
 * getModel encodes every entity into a byte array: each entity's properties, the numeric ids each
 * paired with a long value, type codes and flags. builder wraps that array in a BoxStoreBuilder
 * and then registers each entity's EntityInfo singleton. Both lists name the entities in the same
 * order. The ids written here match those that NewUser_ and ShieldId_ report: entity ids 1 and 19,
 * with property ids 1 to 4 and 1 to 2.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods. Callers start from builder, which calls getModel itself, so the model
 * bytes are rebuilt on every builder call.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // getModel runs first and its bytes seed the builder. The registrations below then add the
        // metadata and cursor factory for each entity named in those bytes.
        BoxStoreBuilder modelBuilder = new BoxStoreBuilder(getModel());
        // Each call passes the static __INSTANCE of an EntityInfo class. The fourteen
        // registrations follow the same order as the entity blocks in getModel.
        modelBuilder.entity(Gift_.__INSTANCE);
        modelBuilder.entity(Live_.__INSTANCE);
        modelBuilder.entity(AccountInfo_.__INSTANCE);
        modelBuilder.entity(Car_.__INSTANCE);
        modelBuilder.entity(ShutupUser_.__INSTANCE);
        modelBuilder.entity(User_.__INSTANCE);
        modelBuilder.entity(Urls_.__INSTANCE);
        modelBuilder.entity(NewUser_.__INSTANCE);
        modelBuilder.entity(FocusId_.__INSTANCE);
        modelBuilder.entity(AutoReplyStatus_.__INSTANCE);
        modelBuilder.entity(AliasInfo_.__INSTANCE);
        modelBuilder.entity(AudioOrder_.__INSTANCE);
        modelBuilder.entity(VelneRo_.__INSTANCE);
        modelBuilder.entity(ShieldId_.__INSTANCE);
        return modelBuilder;
    }

    public static byte[] getModel() {
        // A new ModelBuilder is created on each call, so no state is shared between calls.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Names the highest entity id used below: 19, with the same long value as ShieldId's id
        // call. The ids in use are 1 to 3, 6 to 10, 13 and 15 to 19.
        modelBuilder.lastEntityId(19, 438270592241465615L);
        // Pairs with the only index in the model, the indexId(1, ...) on NewUser.userId, and
        // carries the same long value.
        modelBuilder.lastIndexId(1, 400349387254365522L);
        // Both values are zero, which matches a model in which no entity declares a relation.
        modelBuilder.lastRelationId(0, 0L);
        // Reused for every entity. Each block opens with modelBuilder.entity, sets the entity's id
        // and last property id, and adds its properties. It then closes with entityDone before the
        // next block reassigns the variable.
        ModelBuilder.EntityBuilder entityBuilder;

        // first entity
        entityBuilder = modelBuilder.entity("Gift")
                .id(7, 6544107909646654133L)
                .lastPropertyId(23, 7857411673464205853L);
        // Seven entities set entity flag 1: Gift, Live, AccountInfo, Car, User, Urls and NewUser.
        // The other seven make no flags call on the entity.
        entityBuilder.flags(1);

        // Listed first but given property id 22, so ids are not tied to listing order. Gift's ids
        // skip 1, 12, 14, 15, 17 and 18, and the highest, 23 on loveLevel, is the pair repeated in
        // lastPropertyId above.
        entityBuilder.property("id", 6)
                .id(22, 5520077528587900125L)
                .flags(1 | 128);
        // NewUser_ pairs type code 5 with an int property. Every non-id property of type 5, 6 or 1
        // in this model carries flag 4, except NewUser.userId, which carries 44.
        entityBuilder.property("achieveLevel", 5)
                .id(2, 4896335516514457022L)
                .flags(4);
        entityBuilder.property("categoryId", 5)
                .id(3, 3712004319811062855L)
                .flags(4);
        entityBuilder.property("deamonLevel", 5)
                .id(4, 6580755851925056124L)
                .flags(4);
        entityBuilder.property("displayType", 5)
                .id(5, 139876822059131245L)
                .flags(4);
        // ShieldId_ pairs type code 9 with a String property. No property of type 9 in this model
        // sets any flags.
        entityBuilder.property("giftName", 9)
                .id(6, 5030095136366382887L);
        entityBuilder.property("giftSenderCurrency", 5)
                .id(7, 2062440180371064031L)
                .flags(4);
        entityBuilder.property("giftSn", 9)
                .id(8, 6426417333223822126L);
        entityBuilder.property("giftType", 5)
                .id(9, 7083336134702746979L)
                .flags(4);
        entityBuilder.property("isNewUserGift", 5)
                .id(10, 297922465350008662L)
                .flags(4);
        entityBuilder.property("lotteryType", 5)
                .id(11, 2838386084342778887L)
                .flags(4);
        entityBuilder.property("mobileLiveShow", 5)
                .id(13, 2557221101043746871L)
                .flags(4);
        entityBuilder.property("richLevel", 5)
                .id(16, 1776127753326448884L)
                .flags(4);
        entityBuilder.property("userId", 5)
                .id(19, 8226826379653478693L)
                .flags(4);
        entityBuilder.property("vipLevel", 5)
                .id(20, 7875528080363810016L)
                .flags(4);
        entityBuilder.property("desc", 9)
                .id(21, 3555633392858926994L);
        // Same id and long value as the lastPropertyId call for Gift, since this is Gift's highest
        // property id.
        entityBuilder.property("loveLevel", 5)
                .id(23, 7857411673464205853L)
                .flags(4);
        entityBuilder.entityDone();

        // second entity
        entityBuilder = modelBuilder.entity("Live")
                .id(10, 7983090145243566477L)
                .lastPropertyId(4, 5884715022036363031L);
        entityBuilder.flags(1);

        // Live's ids run 1 to 4 in listing order, and the last, mixUrl, matches lastPropertyId.
        entityBuilder.property("id", 6)
                .id(1, 2495328454155803586L)
                .flags(1 | 128);
        // Type code 1 is the code NewUser_ pairs with a boolean property (newUser).
        entityBuilder.property("living", 1)
                .id(2, 4003407365974848661L)
                .flags(4);
        entityBuilder.property("playUrl", 9)
                .id(3, 5704845054060133644L);
        entityBuilder.property("mixUrl", 9)
                .id(4, 5884715022036363031L);

        entityBuilder.entityDone();

        // third entity
        entityBuilder = modelBuilder.entity("AccountInfo")
                .id(2, 4788712765429582039L)
                .lastPropertyId(11, 2864301745299465581L);
        entityBuilder.flags(1);

        // Five entities give their id property flags 1 | 128: Gift, Live, ShutupUser, User and
        // AliasInfo. This id, like those of the other eight entities, uses 1 alone.
        entityBuilder.property("id", 6)
                .id(1, 2753612203339254929L)
                .flags(1);
        entityBuilder.property("userId", 5)
                .id(8, 1734442155319707667L)
                .flags(4);
        entityBuilder.property("account", 9)
                .id(2, 8237743100967326370L);
        // Type code 23 appears only here. User's password property further down uses code 9.
        entityBuilder.property("password", 23)
                .id(3, 1341921133762755052L);
        entityBuilder.property("avatar", 9)
                .id(4, 5202349436512962797L);
        entityBuilder.property("isMobile", 1)
                .id(5, 4271229773568992044L)
                .flags(4);
        entityBuilder.property("nickname", 9)
                .id(6, 9043194669667203355L);
        entityBuilder.property("divideId", 5)
                .id(7, 3704171683554646925L)
                .flags(4);
        entityBuilder.property("loginTime", 6)
                .id(9, 1246468754692829232L)
                .flags(4);
        entityBuilder.property("openId", 9)
                .id(10, 8733996969568314463L);
        entityBuilder.property("goodNum", 5)
                .id(11, 2864301745299465581L)
                .flags(4);

        entityBuilder.entityDone();

        // fourth entity
        entityBuilder = modelBuilder.entity("Car")
                .id(3, 4797163732245692552L)
                .lastPropertyId(8, 6522409320406719020L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6)
                .id(1, 7285352725227199816L)
                .flags(1);
        // Listed second but given id 8, the highest in Car, so lastPropertyId points at carId.
        entityBuilder.property("carId", 5)
                .id(8, 6522409320406719020L)
                .flags(4);
        entityBuilder.property("desc", 9)
                .id(2, 4864809016670976652L);
        entityBuilder.property("canBuy", 5)
                .id(3, 8498013457129553987L)
                .flags(4);
        entityBuilder.property("days", 5)
                .id(4, 5761747240083340471L)
                .flags(4);
        entityBuilder.property("gold", 5)
                .id(5, 3871746975505634560L)
                .flags(4);
        entityBuilder.property("remark", 9)
                .id(6, 9093569572174279798L);
        entityBuilder.property("name", 9)
                .id(7, 2156634890558539242L);

        entityBuilder.entityDone();

        // fifth entity
        entityBuilder = modelBuilder.entity("ShutupUser")
                .id(9, 1548769035863871906L)
                .lastPropertyId(3, 8458250529006281676L);

        // ShutupUser makes no flags call on the entity. Its ids run 1 to 3, and ShutupUserCursor
        // writes roomId and shutupTimeMillis under the ids that ShutupUser_ reports for them.
        entityBuilder.property("id", 6)
                .id(1, 3489454234781304844L)
                .flags(1 | 128);
        entityBuilder.property("roomId", 9)
                .id(2, 2011448746204905657L);
        entityBuilder.property("shutupTimeMillis", 6)
                .id(3, 8458250529006281676L)
                .flags(4);

        entityBuilder.entityDone();

        // sixth entity
        entityBuilder = modelBuilder.entity("User")
                .id(8, 2064619372189460309L)
                .lastPropertyId(47, 562322073041682759L);
        entityBuilder.flags(1);

        // User lists properties out of id order; for example, account is 37, imToken 38 and
        // mobileRoomId 39. Its ids skip 5, 6, 18 and 19, and lastPropertyId names 47 while the
        // highest id listed is 46, on rongAudioToken.
        entityBuilder.property("id", 6)
                .id(1, 2901406067637314615L)
                .flags(1 | 128);
        entityBuilder.property("account", 9)
                .id(37, 849373197989496800L);
        entityBuilder.property("accType", 5)
                .id(2, 6969899199637853377L)
                .flags(4);
        entityBuilder.property("avatarUrl", 9)
                .id(3, 5993586563991922433L);
        entityBuilder.property("charmLevel", 5)
                .id(4, 146109241687479115L)
                .flags(4);
        entityBuilder.property("firstChargeTimes", 5)
                .id(7, 1616378213090537443L)
                .flags(4);
        entityBuilder.property("followerUser", 5)
                .id(8, 3735211624957722485L)
                .flags(4);
        entityBuilder.property("goodnum", 5)
                .id(9, 8841409126790456975L)
                .flags(4);
        entityBuilder.property("guajiTimes", 5)
                .id(10, 4926741659015814057L)
                .flags(4);
        entityBuilder.property("hasRecharged", 5)
                .id(11, 3072956908060498526L)
                .flags(4);
        entityBuilder.property("imToken", 9)
                .id(38, 1852574138433551425L);
        entityBuilder.property("is2WeekUser", 5)
                .id(12, 4423290142338995826L)
                .flags(4);
        entityBuilder.property("is3DayUser", 5)
                .id(13, 4855206820878457894L)
                .flags(4);
        entityBuilder.property("isAuthenticated", 5)
                .id(14, 8543725859757913564L)
                .flags(4);
        entityBuilder.property("isNewer", 5)
                .id(15, 8308540423506141980L)
                .flags(4);
        entityBuilder.property("level", 5)
                .id(16, 3831480869298861440L)
                .flags(4);
        entityBuilder.property("liveHostNum", 5)
                .id(17, 5227339596174794655L)
                .flags(4);
        entityBuilder.property("mediaUpUrl", 9)
                .id(20, 1229853075531308264L);
        entityBuilder.property("mobileNo", 9)
                .id(21, 7567202836609466569L);
        entityBuilder.property("mobileRoomId", 9)
                .id(39, 8014451135207873096L);
        entityBuilder.property("myUrl", 9)
                .id(22, 8767177192494190803L);
        entityBuilder.property("nickName", 9)
                .id(23, 7539438558129277995L);
        entityBuilder.property("openId", 9)
                .id(24, 3115117449568607149L);
        entityBuilder.property("password", 9)
                .id(25, 8204919553613933213L);
        entityBuilder.property("richLevel", 5)
                .id(26, 7793258206582594383L)
                .flags(4);
        entityBuilder.property("sessionId", 9)
                .id(27, 2588142168120188865L);
        entityBuilder.property("shareEmceeId", 9)
                .id(28, 195106164945971605L);
        entityBuilder.property("token", 9)
                .id(29, 813265758949294947L);
        entityBuilder.property("type", 5)
                .id(30, 3220090551471705017L)
                .flags(4);
        entityBuilder.property("uid", 5)
                .id(31, 6151184340442406080L)
                .flags(4);
        entityBuilder.property("uploadUrl", 9)
                .id(32, 8717264814966317785L);
        entityBuilder.property("userSecretKey", 9)
                .id(33, 281094005547790439L);
        entityBuilder.property("vip", 5)
                .id(34, 5467396140610244019L)
                .flags(4);
        // virtualCurrency and conchAmount use type 6, the code NewUser_ pairs with long. Every
        // other numeric User field except id uses 5.
        entityBuilder.property("virtualCurrency", 6)
                .id(35, 6598132873394789928L)
                .flags(4);
        entityBuilder.property("wxToken", 9)
                .id(36, 1147684959400481216L);
        entityBuilder.property("hide", 5)
                .id(40, 7735382931198288039L)
                .flags(4);
        entityBuilder.property("returnDesc", 9)
                .id(41, 1173744429095237110L);
        entityBuilder.property("returnArray", 9)
                .id(42, 5113393059674242217L);
        entityBuilder.property("shareHostId", 9)
                .id(43, 5756784944741872909L);
        entityBuilder.property("rongIMToken", 9)
                .id(44, 6153565584025910505L);
        entityBuilder.property("conchAmount", 6)
                .id(45, 7581140734170764872L)
                .flags(4);
        entityBuilder.property("rongAudioToken", 9)
                .id(46, 5986326349431686391L);

        entityBuilder.entityDone();

        // seventh entity
        entityBuilder = modelBuilder.entity("Urls")
                .id(6, 575910599955743824L)
                .lastPropertyId(17, 347186674248213589L);
        entityBuilder.flags(1);

        // Urls ids go 1 to 10 in listing order, then 15, 12, 16, 13, 14 and 17, with 11 unused. Id
        // 17 on weimaiapi is the last property id.
        entityBuilder.property("id", 6)
                .id(1, 8657956153229160391L)
                .flags(1);
        entityBuilder.property("zoneId", 5)
                .id(2, 6458359508120271567L)
                .flags(4);
        entityBuilder.property("baseUrl", 9)
                .id(3, 1492644055815700671L);
        entityBuilder.property("gameNNUrl", 9)
                .id(4, 4969338685300391660L);
        entityBuilder.property("gameCCUrl", 9)
                .id(5, 418590170539739238L);
        entityBuilder.property("gameRollerUrl", 9)
                .id(6, 8965980279620295622L);
        entityBuilder.property("gameLootUrl", 9)
                .id(7, 9113658084007110084L);
        entityBuilder.property("gameNorsatiaUrl", 9)
                .id(8, 4851625641980415520L);
        entityBuilder.property("weixinUrl", 9)
                .id(9, 6734231110095430094L);
        entityBuilder.property("newWeixinUrl", 9)
                .id(10, 5632106651380198544L);
        entityBuilder.property("cdnUrl", 9)
                .id(15, 1842976494444489056L);
        entityBuilder.property("staticUrl", 9)
                .id(12, 1672035431996738806L);
        entityBuilder.property("proxyUrl", 9)
                .id(16, 7546546356213367570L);
        entityBuilder.property("imUrl", 9)
                .id(13, 5730922938822782999L);
        entityBuilder.property("webSocketUrl", 9)
                .id(14, 2930968650303331376L);
        entityBuilder.property("weimaiapi", 9)
                .id(17, 347186674248213589L);

        entityBuilder.entityDone();

        // eighth entity
        entityBuilder = modelBuilder.entity("NewUser")
                .id(1, 2838424233080577586L)
                .lastPropertyId(4, 1089294547837621731L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6)
                .id(1, 5494310314642684596L)
                .flags(1);
        // The only indexed property in the model. It uses flags 44 instead of 4, and its indexId
        // pair matches lastIndexId at the top. NewUserCursor writes it under NewUser_.userId.id,
        // which is 2.
        entityBuilder.property("userId", 5)
                .id(2, 2290802122817721051L)
                .flags(44)
                .indexId(1, 400349387254365522L);
        entityBuilder.property("registTime", 6)
                .id(3, 9104950926033448956L)
                .flags(4);
        entityBuilder.property("newUser", 1)
                .id(4, 1089294547837621731L)
                .flags(4);

        entityBuilder.entityDone();

        // ninth entity
        entityBuilder = modelBuilder.entity("FocusId")
                .id(18, 4891140599745983235L)
                .lastPropertyId(2, 8103877247748176050L);

        // FocusId and ShieldId have the same shape: an id plus a type 9 userId, with property ids
        // 1 and 2.
        entityBuilder.property("id", 6)
                .id(1, 1258239586419481800L)
                .flags(1);
        entityBuilder.property("userId", 9)
                .id(2, 8103877247748176050L);

        entityBuilder.entityDone();

        // tenth entity
        entityBuilder = modelBuilder.entity("AutoReplyStatus")
                .id(13, 2051794469805747718L)
                .lastPropertyId(4, 8510613694045891925L);

        // The id property holds id 4 while the other properties take 1 to 3, so lastPropertyId
        // follows the id property. userId and targetId use type 6.
        entityBuilder.property("id", 6)
                .id(4, 8510613694045891925L)
                .flags(1);
        entityBuilder.property("userId", 6)
                .id(1, 251939153053261765L)
                .flags(4);
        entityBuilder.property("targetId", 6)
                .id(2, 429973308082659985L)
                .flags(4);
        entityBuilder.property("hasAutoReply", 1)
                .id(3, 1850039597004386439L)
                .flags(4);

        entityBuilder.entityDone();

        // eleventh entity
        entityBuilder = modelBuilder.entity("AliasInfo")
                .id(17, 4806009044913645799L)
                .lastPropertyId(9, 1035941403111224292L);

        // aliasId, listed second, holds id 9, the highest in AliasInfo. The remaining properties
        // take ids 2 to 8 in listing order.
        entityBuilder.property("id", 6)
                .id(1, 3245104483638665057L)
                .flags(1 | 128);
        entityBuilder.property("aliasId", 5)
                .id(9, 1035941403111224292L)
                .flags(4);
        entityBuilder.property("audioUrl", 9)
                .id(2, 7420755896975087653L);
        entityBuilder.property("audioDuration", 5)
                .id(3, 7591754364757899622L)
                .flags(4);
        entityBuilder.property("avatar", 9)
                .id(4, 49488551113100279L);
        entityBuilder.property("nickname", 9)
                .id(5, 1666790526675751391L);
        entityBuilder.property("signature", 9)
                .id(6, 1699211163266920793L);
        entityBuilder.property("token", 9)
                .id(7, 5407362249199909541L);
        entityBuilder.property("userId", 9)
                .id(8, 6638371169755436150L);

        entityBuilder.entityDone();

        // twelfth entity
        entityBuilder = modelBuilder.entity("AudioOrder")
                .id(15, 6219763468772495141L)
                .lastPropertyId(10, 3495228889839291854L);

        entityBuilder.property("id", 6)
                .id(1, 7812712366681401095L)
                .flags(1);
        entityBuilder.property("inviteId", 9)
                .id(2, 7254174194128696535L);
        entityBuilder.property("expireTime", 6)
                .id(3, 6550224662448604028L)
                .flags(4);
        entityBuilder.property("formatTime", 9)
                .id(4, 8810554435915265862L);
        entityBuilder.property("aliasId", 9)
                .id(5, 4228206464707558189L);
        entityBuilder.property("avatar", 9)
                .id(6, 1793358511763510142L);
        entityBuilder.property("nickname", 9)
                .id(7, 4466313727994208720L);
        // anonymous carries id 10 though it is listed before state (8) and receiverUserId (9). Id
        // 10 is AudioOrder's lastPropertyId.
        entityBuilder.property("anonymous", 1)
                .id(10, 3495228889839291854L)
                .flags(4);
        entityBuilder.property("state", 5)
                .id(8, 9132160953094468981L)
                .flags(4);
        entityBuilder.property("receiverUserId", 9)
                .id(9, 15828107436034613L);

        entityBuilder.entityDone();

        // thirteenth entity
        entityBuilder = modelBuilder.entity("VelneRo")
                .id(16, 7093381942777104890L)
                .lastPropertyId(6, 6284332624010616729L);

        // Ids run 1 to 6 in listing order. giftSn here is type 5, while Gift declares its giftSn
        // as type 9.
        entityBuilder.property("id", 6)
                .id(1, 1234149416615124324L)
                .flags(1);
        entityBuilder.property("enable", 5)
                .id(2, 5706141322998107834L)
                .flags(4);
        entityBuilder.property("giftName", 9)
                .id(3, 1046980651962487653L);
        entityBuilder.property("giftSendCur", 5)
                .id(4, 1527466469013967146L)
                .flags(4);
        entityBuilder.property("giftSn", 5)
                .id(5, 119720736856795466L)
                .flags(4);
        entityBuilder.property("giftType", 5)
                .id(6, 6284332624010616729L)
                .flags(4);

        entityBuilder.entityDone();

        // fourteenth entity
        entityBuilder = modelBuilder.entity("ShieldId")
                .id(19, 438270592241465615L)
                .lastPropertyId(2, 5872971976842343674L);

        // ShieldId is entity 19, the value that lastEntityId and ShieldId_.__ENTITY_ID both use.
        // Its userId property id 2 is what ShieldIdCursor reads through ShieldId_.userId.id.
        entityBuilder.property("id", 6)
                .id(1, 9039915226941042518L)
                .flags(1);
        entityBuilder.property("userId", 9)
                .id(2, 5872971976842343674L);

        entityBuilder.entityDone();

        // Serializes everything added above into the byte array that builder passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }
}
