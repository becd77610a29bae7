// Stand-in for the Zego Express SDK: result of adding a CDN address to a published stream.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherUpdateCdnUrlCallback {
    /** 0 on success, else the error code. */
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
