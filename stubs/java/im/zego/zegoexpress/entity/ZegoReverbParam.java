// Stand-in for the Zego Express SDK: reverb settings.
package im.zego.zegoexpress.entity;

public class ZegoReverbParam {
    public float damping;
    public float dryWetRatio;
    public float reverberance;
    public float roomSize;
}
