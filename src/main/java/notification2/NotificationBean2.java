/*
 * Holds a notification payload as plain string fields filled by Gson, with a getter and setter per
 * field and a toString for logging. Most fields bind to JSON keys of the same name. msgTitle feeds
 * messageTitle, and the keys roomType and type are crossed, so each lands in the field with the
 * other name.
 */
package notification2;

import com.google.gson.annotations.SerializedName;

/**
 * There is no validation or defaulting, so any key absent from the JSON leaves its field null.
 */
public class NotificationBean2 {
    // 消息标题
    public String title;
    // 消息内容
    public String message;
    public String url;
    public String uid;
    @SerializedName("msgTitle")
    public String messageTitle;

    public String messageId;

    public String mediaUrl;
    // url地址
    public String imgUrl;
    public String nickName;
    public String roomPeople;
    public String roomId;
    /**
     * The JSON key roomType fills this field named type, so getType returns the payload's roomType
     * value.
     */
    @SerializedName("roomType")
    public String type;
    /**
     * The JSON key type fills this field named roomType, and getRoomType returns it.
     */
    @SerializedName("type")
    public String roomType;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomPeople() {
        return roomPeople;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomPeople(String roomPeople) {
        this.roomPeople = roomPeople;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setting type here changes what serializes under the JSON key roomType.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The label reads NotificationMockBean rather than this class's name, and roomId prints
        // under the key roomid, so log searches need those spellings.
        return "NotificationMockBean{" +
                "message='" + message + '\'' +
                ", messageTitle='" + messageTitle + '\'' +
                ", messageId='" + messageId + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", uid='" + uid + '\'' +
                ", roomPeople='" + roomPeople + '\'' +
                ", roomid='" + roomId + '\'' +
                ", roomType='" + roomType + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
