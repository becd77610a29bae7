/*
 * Models the two kinds of entry in the video list: a Video with its upload details, and an
 * AddVideo that carries one boolean. Video stores mutable public fields: id, local source path,
 * access URL, cover, upload status, progress, recommend count and duration text. Its equals and
 * hashCode use all eight fields, so changing any field through a setter changes both the result of
 * equality and the hash. copy builds a new instance. copy$default and the mask constructors
 * choose, for each flagged argument, the current value or the default instead of the passed one.
 * Each getXValue accessor returns the same field as the matching getX.
 */
package app.video;

import com.welvidor.natives.ivp.video.VideoUploadStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state; the adapter picks a layout by checking which of the two nested subclasses an
 * item is.
 */
public abstract class VideoItem {
    public VideoItem() {
    }

    /**
     * Only delegates to the no-argument constructor; the marker carries no value.
     */
    public VideoItem(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Video extends VideoItem {
        public int id;
        @NotNull
        public String srcPath;
        @NotNull
        public String accessUrl;
        @NotNull
        public String cover;
        /**
         * Status has no default, so a mask constructor caller must always pass a non-null status
         * or the check in the main constructor throws.
         */
        @NotNull
        public VideoUploadStatus status;
        /**
         * The adapter treats any value above zero as an upload still in progress.
         */
        public int progress;
        public int recommendNum;
        @NotNull
        public String duration;

        // Replaces each argument flagged in mask with its default value; status has no default.
        public Video(int id, String srcPath, String accessUrl, String cover, VideoUploadStatus status, int progress, int recommendNum, String duration, int mask, DefaultConstructorMarker marker) {
            // Example: mask 0x0E (bits 2, 4 and 8) sets srcPath, accessUrl and cover to "" and
            // keeps the passed id, status, progress, recommendNum and duration. Bit 0x10 is never
            // read here.
            this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : srcPath, (mask & 4) != 0 ? "" : accessUrl, (mask & 8) != 0 ? "" : cover,
                    status, (mask & 0x20) != 0 ? 0 : progress, (mask & 0x40) != 0 ? 0 : recommendNum, (mask & 0x80) != 0 ? "" : duration);
        }

        public final int getIdValue() {
            return this.id;
        }

        @NotNull
        public final String getSrcPathValue() {
            return this.srcPath;
        }

        @NotNull
        public final String getAccessUrlValue() {
            return this.accessUrl;
        }

        @NotNull
        public final String getCoverValue() {
            return this.cover;
        }

        @NotNull
        public final VideoUploadStatus getStatusValue() {
            return this.status;
        }

        public final int getProgressValue() {
            return this.progress;
        }

        public final int getRecommendNumValue() {
            return this.recommendNum;
        }

        @NotNull
        public final String getDurationValue() {
            return this.duration;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setSrcPath(@NotNull String srcPath) {
            // Each setter for a reference field throws from the null check, so a null never gets
            // in through setters; direct writes to the public fields skip this check.
            Intrinsics.checkNotNullParameter(srcPath, "<set-?>");
            this.srcPath = srcPath;
        }

        public final void setAccessUrl(@NotNull String accessUrl) {
            Intrinsics.checkNotNullParameter(accessUrl, "<set-?>");
            this.accessUrl = accessUrl;
        }

        public final void setCover(@NotNull String cover) {
            Intrinsics.checkNotNullParameter(cover, "<set-?>");
            this.cover = cover;
        }

        public final void setStatus(@NotNull VideoUploadStatus status) {
            Intrinsics.checkNotNullParameter(status, "<set-?>");
            this.status = status;
        }

        public final void setProgress(int progress) {
            this.progress = progress;
        }

        public final void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        public final void setDuration(@NotNull String duration) {
            Intrinsics.checkNotNullParameter(duration, "<set-?>");
            this.duration = duration;
        }

        /**
         * Main constructor; the other Video constructor delegates here, and copy calls it. It
         * checks the five reference arguments for null before assigning any field.
         */
        public Video(int id, @NotNull String srcPath, @NotNull String accessUrl, @NotNull String cover, @NotNull VideoUploadStatus status, int progress, int recommendNum, @NotNull String duration) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(srcPath, "srcPath");
            Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
            Intrinsics.checkNotNullParameter(cover, "cover");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(duration, "duration");
            this.id = id;
            this.srcPath = srcPath;
            this.accessUrl = accessUrl;
            this.cover = cover;
            this.status = status;
            this.progress = progress;
            this.recommendNum = recommendNum;
            this.duration = duration;
        }

        public final int getId() {
            return this.id;
        }

        @NotNull
        public final String getSrcPath() {
            return this.srcPath;
        }

        @NotNull
        public final String getAccessUrl() {
            return this.accessUrl;
        }

        @NotNull
        public final String getCover() {
            return this.cover;
        }

        @NotNull
        public final VideoUploadStatus getStatus() {
            return this.status;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final int getRecommendNum() {
            return this.recommendNum;
        }

        @NotNull
        public final String getDuration() {
            return this.duration;
        }

        /**
         * Returns a new Video built from the given values; the receiver is left unchanged.
         */
        @NotNull
        public final VideoItem.Video copy(int id, @NotNull String srcPath, @NotNull String accessUrl, @NotNull String cover, @NotNull VideoUploadStatus status, int progress, int recommendNum, @NotNull String duration) {
            Intrinsics.checkNotNullParameter(srcPath, "srcPath");
            Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
            Intrinsics.checkNotNullParameter(cover, "cover");
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(duration, "duration");
            return new Video(id, srcPath, accessUrl, cover, status, progress, recommendNum, duration);
        }

        // Copies the current value for each argument flagged in mask.
        public static Video copy$default(Video video, int id, String srcPath, String accessUrl, String cover, VideoUploadStatus status, int progress, int recommendNum, String duration, int mask, Object unused) {
            // Each set bit takes the receiver's current value in place of the argument. Example:
            // mask 223 sets every bit except 32, so copy$default(v, 0, null, null, null, null, 75,
            // 0, null, 223, null) returns v's data with progress 75. The nulls are replaced before
            // copy checks them.
            if ((mask & 1) != 0) {
                id = video.getId();
            }

            if ((mask & 2) != 0) {
                srcPath = video.getSrcPath();
            }

            if ((mask & 4) != 0) {
                accessUrl = video.getAccessUrl();
            }

            if ((mask & 8) != 0) {
                cover = video.getCover();
            }

            if ((mask & 16) != 0) {
                status = video.getStatus();
            }

            if ((mask & 32) != 0) {
                progress = video.getProgress();
            }

            if ((mask & 64) != 0) {
                recommendNum = video.getRecommendNum();
            }

            if ((mask & 128) != 0) {
                duration = video.getDuration();
            }

            return video.copy(id, srcPath, accessUrl, cover, status, progress, recommendNum, duration);
        }

        @NotNull
        public String toString() {
            // Lists all eight fields; the adapter's log lines print items through this.
            return "Video(id=" + this.id + ", srcPath=" + this.srcPath + ", accessUrl=" + this.accessUrl + ", cover=" + this.cover + ", status=" + this.status + ", progress=" + this.progress + ", recommendNum=" + this.recommendNum + ", duration=" + this.duration + ")";
        }

        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, using the same fields as
            // equals, so equal videos always hash alike.
            int result = this.id;
            String text = this.srcPath;
            result = result * 31 + (text != null ? text.hashCode() : 0);
            text = this.accessUrl;
            result = result * 31 + (text != null ? text.hashCode() : 0);
            text = this.cover;
            result = result * 31 + (text != null ? text.hashCode() : 0);
            VideoUploadStatus statusValue = this.status;
            // Adds status, then multiplies by 31 and adds progress, in one step.
            result = (result * 31 + (statusValue != null ? statusValue.hashCode() : 0)) * 31 + this.progress;
            result = result * 31 + this.recommendNum;
            text = this.duration;
            return result * 31 + (text != null ? text.hashCode() : 0);
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Video) {
                    Video video = (Video) other;
                    // Numbers are compared with ==, references with null-tolerant equality, and
                    // all eight fields must match.
                    if (this.id == video.id && Intrinsics.areEqual(this.srcPath, video.srcPath) && Intrinsics.areEqual(this.accessUrl, video.accessUrl) && Intrinsics.areEqual(this.cover, video.cover) && Intrinsics.areEqual(this.status, video.status) && this.progress == video.progress && this.recommendNum == video.recommendNum && Intrinsics.areEqual(this.duration, video.duration)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class AddVideo extends VideoItem {
        /**
         * Fixed at construction; the adapter does not read it when binding.
         */
        public final boolean full;

        public final boolean getFullValue() {
            return this.full;
        }

        public AddVideo(boolean full) {
            super((DefaultConstructorMarker) null);
            this.full = full;
        }

        // Uses false when bit 0 of mask marks the argument as defaulted.
        public AddVideo(boolean full, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : full);
        }

        /**
         * Passes mask 1, so full becomes false.
         */
        public AddVideo() {
            this(false, 1, (DefaultConstructorMarker) null);
        }

        public final boolean getFull() {
            return this.full;
        }

        @NotNull
        public final VideoItem.AddVideo copy(boolean full) {
            return new VideoItem.AddVideo(full);
        }

        /**
         * With bit 0 set the receiver's flag is kept, so the copy equals the original.
         */
        public static VideoItem.AddVideo copy$default(VideoItem.AddVideo item, boolean full, int mask, Object unused) {
            if ((mask & 1) != 0) {
                full = item.full;
            }

            return item.copy(full);
        }

        @NotNull
        public String toString() {
            return "AddVideo(full=" + this.full + ")";
        }

        public int hashCode() {
            boolean value = this.full;
            // Gives 1 for true and 0 for false.
            return value ? 1 : (value ? 1 : 0);
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof VideoItem.AddVideo) {
                    VideoItem.AddVideo item = (VideoItem.AddVideo) other;
                    // Two AddVideo items are equal exactly when their full flags match.
                    if (this.full == item.full) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
