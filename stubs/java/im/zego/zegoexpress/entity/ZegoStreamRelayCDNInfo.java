// Stand-in for the Zego Express SDK: the relay state of a stream to a CDN.
package im.zego.zegoexpress.entity;

public class ZegoStreamRelayCDNInfo {
}
