// Stand-in for the Zego Express SDK: options for playing a stream.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;

public class ZegoPlayerConfig {
    public ZegoCDNConfig cdnConfig;
    public ZegoPlayerVideoLayer videoLayer;
}
