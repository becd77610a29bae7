// Stand-in for the Zego Express SDK: a CDN address to publish to.
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
}
