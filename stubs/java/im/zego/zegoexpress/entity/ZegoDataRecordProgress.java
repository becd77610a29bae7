// Stand-in for the Zego Express SDK: the progress of a local recording.
package im.zego.zegoexpress.entity;

public class ZegoDataRecordProgress {
    public long duration;
    public long currentFileSize;
}
