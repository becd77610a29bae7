// Stand-in for the Zego Express SDK: result callback.
package im.zego.zegoexpress.callback;

public interface IZegoRoomSendReliableMessageCallback {
    void onRoomSendReliableMessageResult(int errorCode, String roomID, String msgType, int messageID);
}
