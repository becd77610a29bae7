// Stand-in for the Zego Express SDK: a media player (plays nothing).
package im.zego.zegoexpress;

public class ZegoMediaPlayer {
}
