/*
 * Holds one user's account, profile, level, balance and session values as an ObjectBox entity.
 * Every field is public, and most have a plain get/set pair that neither checks nor converts, so
 * the field and its getter always agree and callers may use either. Several is- and has-named
 * fields such as isAuthenticated and hasRecharged are int, not boolean; the code gives their
 * values no meaning beyond the stored number.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The signed-in user. One record is kept, under id 1, and read back at start-up. Its texts start empty, not
 * null: the start reads the saved account, password and openId of a user who never signed in.
 */
@Entity
public class User {
    /**
     * Assignable, so whatever id the caller sets is the key the put writes, and putting a second
     * object with the same id replaces the first.
     */
    @Id(assignable = true)
    public long id;
    /**
     * A new User starts with "" here, but the setters accept null, so a field set to null holds
     * null from then on. Code that reads these texts without a null check relies on callers never
     * passing null.
     */
    public String account = "";
    /**
     * Numeric fields start at 0, and this class never checks them against a range.
     */
    public int accType;
    public String avatarUrl = "";
    public int charmLevel;
    /**
     * firstChargeTimes, followerUser, guajiTimes, isNewer, liveHostNum, myUrl, shareEmceeId and
     * wxToken have no accessors; read and write these eight through the field.
     */
    public int firstChargeTimes;
    public int followerUser;
    public int goodnum;
    public int guajiTimes;
    public int hasRecharged;
    public String imToken = "";
    public int is2WeekUser;
    public int is3DayUser;
    public int isAuthenticated;
    public int isNewer;
    public int level;
    public int liveHostNum;
    public String mediaUpUrl = "";
    public String mobileNo = "";
    public String mobileRoomId = "";
    public String myUrl = "";
    public String nickName = "";
    public String openId = "";
    public String password = "";
    public int richLevel;
    public String sessionId = "";
    public String shareEmceeId = "";
    public String token = "";
    public int type;
    public int uid;
    public String uploadUrl = "";
    public String userSecretKey = "";
    public int vip;
    /**
     * Kept as long, like conchAmount, so it holds values above the int limit of 2,147,483,647; the
     * getter and setter use long too.
     */
    public long virtualCurrency;
    public String wxToken = "";
    /**
     * An int like the others, not a boolean; any number can be stored.
     */
    public int hide;
    public String returnDesc = "";
    /**
     * Stored as a single string, not a list; whatever structure it holds must be encoded and
     * decoded by the caller.
     */
    public String returnArray = "";
    public String shareHostId = "";
    public String rongIMToken = "";
    /**
     * Also a long; nothing here rejects negative values in either balance.
     */
    public long conchAmount;
    public String rongAudioToken = "";

    /**
     * Unlike Urls, this entity has getId and setId, so the id can be set before a put.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccType() {
        return accType;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public int getHasRecharged() {
        return hasRecharged;
    }

    public void setHasRecharged(int hasRecharged) {
        this.hasRecharged = hasRecharged;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public int getIs2WeekUser() {
        return is2WeekUser;
    }

    public void setIs2WeekUser(int is2WeekUser) {
        this.is2WeekUser = is2WeekUser;
    }

    public int getIs3DayUser() {
        return is3DayUser;
    }

    public void setIs3DayUser(int is3DayUser) {
        this.is3DayUser = is3DayUser;
    }

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(int isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMediaUpUrl() {
        return mediaUpUrl;
    }

    public void setMediaUpUrl(String mediaUpUrl) {
        this.mediaUpUrl = mediaUpUrl;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileRoomId() {
        return mobileRoomId;
    }

    public void setMobileRoomId(String mobileRoomId) {
        this.mobileRoomId = mobileRoomId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * uid is a separate int from the record id, and nothing here keeps the two in step.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUserSecretKey() {
        return userSecretKey;
    }

    public void setUserSecretKey(String userSecretKey) {
        this.userSecretKey = userSecretKey;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Returns the long as stored; callers that narrow it to int lose values above 2,147,483,647.
     */
    public long getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(long virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnArray() {
        return returnArray;
    }

    public void setReturnArray(String returnArray) {
        this.returnArray = returnArray;
    }

    public String getShareHostId() {
        return shareHostId;
    }

    public void setShareHostId(String shareHostId) {
        this.shareHostId = shareHostId;
    }

    public String getRongIMToken() {
        return rongIMToken;
    }

    public void setRongIMToken(String rongIMToken) {
        this.rongIMToken = rongIMToken;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }

    public String getRongAudioToken() {
        return rongAudioToken;
    }

    /**
     * Like every setter here, stores the value as given, null included, and touches no other
     * field.
     */
    public void setRongAudioToken(String rongAudioToken) {
        this.rongAudioToken = rongAudioToken;
    }

}
