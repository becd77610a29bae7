/*
 * Logs whether adding a CDN address to a published Zego stream succeeded, through one shared
 * instance that the calling fragment passes to the engine.
 */
package audio.calling.ui;

import app.core.Logger3;

import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;

public final class PublishCdnCallback implements IZegoPublisherUpdateCdnUrlCallback {
    public static final PublishCdnCallback INSTANCE = new PublishCdnCallback();

    // 0 success
    @Override
    public final void onPublisherUpdateCdnUrlResult(int code) {
        if (code == 0) {
            Logger3.i("Zego publish cdn success.");
        } else {
            Logger3.e("Zego publish cdn error: " + code);
        }
    }
}
