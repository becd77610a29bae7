/*
 * Base type for upload targets. A subclass supplies only the bucket name that the uploader uses.
 */
package upload;

import org.jetbrains.annotations.NotNull;

public abstract class Bucket {

    @NotNull
    public abstract String getBucketName();
}
