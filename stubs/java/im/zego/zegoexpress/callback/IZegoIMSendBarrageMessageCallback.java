// Stand-in for the Zego Express SDK: result callback.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBarrageMessageCallback {
    void onIMSendBarrageMessageResult(int errorCode, String messageID);
}
