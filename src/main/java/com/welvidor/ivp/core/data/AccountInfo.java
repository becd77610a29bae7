/*
 * Plain ObjectBox entity holding one stored account record. Public fields carry the values and
 * getters and setters expose them; AccountInfoCursor reads the getters when it writes a record,
 * and reads the id field directly.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Arrays;

@Entity
public class AccountInfo {

    /**
     * Store-managed key: AccountInfoCursor.put sends the current value and then overwrites it with
     * the id the store returns, so callers can read the id back after a put.
     */
    @Id
    public long id;

    public int userId;

    public String account;

    /**
     * Kept as raw bytes; the cursor writes it only when the array is non-null, and toString prints
     * the element values rather than the array reference.
     */
    public byte[] password;

    public String avatar;

    public boolean isMobile;

    public String nickname;

    public int divideId;

    public long loginTime;

    /**
     * Starts as a non-null empty string, so AccountInfoCursor.put writes this property even if it
     * was never set, unlike the other String fields, which are skipped while null.
     */
    public String openId = "";

    public int goodNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public byte[] getPassword() {
        return password;
    }

    public void setPassword(byte[] password) {
        this.password = password;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isMobile() {
        return isMobile;
    }

    /**
     * Named setMobile to pair with the isMobile() getter; the cursor stores the flag as 1 for true
     * and 0 for false.
     */
    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDivideId() {
        return divideId;
    }

    public void setDivideId(int divideId) {
        this.divideId = divideId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", account='" + account + '\'' +
                ", password=" + Arrays.toString(password) +
                ", avatar='" + avatar + '\'' +
                ", isMobile=" + isMobile +
                ", nickname='" + nickname + '\'' +
                ", divideId=" + divideId +
                ", loginTime=" + loginTime +
                ", openId='" + openId + '\'' +
                ", goodNum=" + goodNum +
                '}';
    }
}
