/*
 * Supplies the bucket name for self-introduction audio uploads, choosing the test or the formal
 * bucket by the test-mode flag on each call.
 */
package upload;

import app.core.TestModeSwitch;

import org.jetbrains.annotations.NotNull;

public final class IntroAudioBucket extends Bucket {

    @Override
    @NotNull
    public String getBucketName() {
        return TestModeSwitch.instance.getEnableTestMode()
                ? "test-introduce-myself-audio-1251002159"
                : "formal-introduce-myself-audio-1251002159";
    }
}
