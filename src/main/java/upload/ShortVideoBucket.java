/*
 * Supplies the bucket name for short video uploads, choosing the test or the formal bucket by the
 * test-mode flag on each call.
 */
package upload;

import app.core.TestModeSwitch;

import org.jetbrains.annotations.NotNull;

public final class ShortVideoBucket extends Bucket {

    @Override
    @NotNull
    public String getBucketName() {
        return TestModeSwitch.instance.getEnableTestMode()
                ? "test-short-video-1251002159"
                : "formal-short-video-1251002159";
    }
}
