// Stand-in for the Zego Express SDK: a view to render video on.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode;
    public int backgroundColor;
}
