package com.welvidor.natives.ivp.common.bean.certification;

/**
 * Mutable form state for the first certification step: a real name, qqNum, an ID card number,
 * three ID photo values, an upload URL and three matching show URLs. The photo and text fields
 * have setters, but uploadUrl and the three show URLs have getters only, so they stay null unless
 * set from outside by reflection.
 */
public class Step1RequestBean {
    private String idPhotoHand;
    private String idPhotoFace;
    private String idPhotoCon;
    private String uploadUrl;
    private String realName;
    private String qqNum;
    private String idcardNum;
    /**
     * Each show URL pairs with the photo field of the same stem: idPhotoCon with
     * idPhotoConShowUrl, and likewise for Face and Hand.
     */
    private String idPhotoConShowUrl;
    private String idPhotoFaceShowUrl;
    private String idPhotoHandShowUrl;

    public String getIdPhotoHand() {
        return idPhotoHand;
    }

    public void setIdPhotoHand(String idPhotoHand) {
        this.idPhotoHand = idPhotoHand;
    }

    public String getIdPhotoFace() {
        return idPhotoFace;
    }

    public void setIdPhotoFace(String idPhotoFace) {
        this.idPhotoFace = idPhotoFace;
    }

    public String getIdPhotoCon() {
        return idPhotoCon;
    }

    public void setIdPhotoCon(String idPhotoCon) {
        this.idPhotoCon = idPhotoCon;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public String getIdPhotoConShowUrl() {
        return idPhotoConShowUrl;
    }

    public String getIdPhotoFaceShowUrl() {
        return idPhotoFaceShowUrl;
    }

    public String getIdPhotoHandShowUrl() {
        return idPhotoHandShowUrl;
    }
}
