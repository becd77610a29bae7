// Stand-in for the Zego Express SDK: where the engine writes its log.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath = "";
    public long logSize;
}
