// Stand-in for the Zego Express SDK: settings given before the engine starts.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig;
    public ZegoCustomVideoCaptureConfig customVideoCaptureMainConfig;
    public ZegoCustomVideoCaptureConfig customVideoCaptureAuxConfig;
    public ZegoCustomVideoRenderConfig customVideoRenderConfig;
    public ZegoLogConfig logConfig = new ZegoLogConfig();
}
