// Stand-in for the Zego Express SDK: face beautification settings.
package im.zego.zegoexpress.entity;

public class ZegoBeautifyOption {
}
