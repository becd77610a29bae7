/*
 * Supplies the audio upload bucket name, choosing the test or the formal bucket by the test-mode
 * flag on each call.
 */
package upload;

import app.core.TestModeSwitch;

import org.jetbrains.annotations.NotNull;

public final class AudioBucket extends Bucket {

    @Override
    @NotNull
    public String getBucketName() {
        return TestModeSwitch.instance.getEnableTestMode()
                ? "test-audio-1251002159"
                : "formal-audio-1251002159";
    }
}
