// Stand-in for the Zego Express SDK: result callback.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoReliableMessage;

public interface IZegoRoomGetReliableMessageCallback {
    void onRoomGetReliableMessageResult(int errorCode, String roomID, ZegoReliableMessage message);
}
