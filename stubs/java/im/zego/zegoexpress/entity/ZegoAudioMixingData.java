// Stand-in for the Zego Express SDK: audio data to mix in.
package im.zego.zegoexpress.entity;

public class ZegoAudioMixingData {
}
