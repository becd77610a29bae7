// Stand-in for the Zego Express SDK: event handler; override the events wanted.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioMixingData;

public abstract class IZegoAudioMixingHandler {

    public ZegoAudioMixingData onAudioMixingCopyData(int expectedDataLength) {
        return null;
    }
}
