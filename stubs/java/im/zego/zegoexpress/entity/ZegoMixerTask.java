// Stand-in for the Zego Express SDK: a stream mixing task.
package im.zego.zegoexpress.entity;

public class ZegoMixerTask {
}
