/*
 * Shows a list of video rows plus an "add" row and reports taps through ItemListener.
 * getItemViewType returns the layout resource id of each item's kind, and getItemLayoutId returns
 * that number unchanged, so view type and layout are the same value. bindData sets each status
 * view's visibility from the video's upload status. It then fills the row from one of two sources:
 * a frame of the local file while progress is above zero, or otherwise the remote cover, duration
 * and recommend count. The listener field is read only when a tap happens, so setListener works
 * whether it is called before or after rows are bound.
 */
package app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.video.VideoUploadStatus;
import com.smallmike.weimai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.Logger3;
import app.dalnelin.BitmapHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class VideoAdapter extends BaseListAdapter<VideoItem> {

    /**
     * Passing mask 1 makes the three-argument constructor replace the null list with a new empty
     * ArrayList.
     */
    public VideoAdapter() {
        this(null, 1, null);
    }

    public VideoAdapter(@NotNull List<? extends VideoItem> list) {
        super((List<VideoItem>) list);
    }

    // Uses an empty list when bit 0 of mask marks the list argument as defaulted.
    public VideoAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    @Override
    public int getItemViewType(int position) {
        final int layoutId;
        final VideoItem item = getData().get(position);
        if (item instanceof VideoItem.Video) {
            layoutId = R.layout.item_video;
        } else if (item instanceof VideoItem.AddVideo) {
            layoutId = R.layout.add_video;
        } else {
            // Only Video and AddVideo have layouts, so any other VideoItem subclass needs its own
            // branch here or binding it throws.
            throw new UnsupportedOperationException("Unknown view");
        }
        return layoutId;
    }

    // The view type already is the layout id.
    @Override
    public int getItemLayoutId(int position) {
        return position;
    }

    /**
     * Stays null until setListener is called; every callback below checks for null, so taps do
     * nothing until then.
     */
    public ItemListener listener;
    /**
     * A single retriever serves all rows; each setDataSource call replaces the source left by the
     * previous row's bind.
     */
    public final MediaMetadataRetriever mmr = new MediaMetadataRetriever();

    public final void setListener(@NotNull ItemListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void bindData(@NotNull CachedViewHolder holder, int position, @NotNull VideoItem model) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(model, "model");
        Logger3.info("position: " + position + ", " + model);
        if (model instanceof VideoItem.Video) {
            ImageView preview = holder.findImageView(R.id.preview);
            View mask = holder.getView(R.id.video_mask);
            TextView uploadProgress = holder.findTextView(R.id.upload_progress);
            View reviewing = holder.findTextView(R.id.reviewing);
            TextView recommendNumView = holder.findTextView(R.id.video_recommend_num);
            TextView durationView = holder.findTextView(R.id.video_duration);

            Intrinsics.checkNotNullExpressionValue(mask, "mask");
            VideoItem.Video video = (VideoItem.Video) model;
            // Visibility by status: with REVIEWED, the recommend count and duration show and the
            // mask is hidden. With UPLOADING, the mask and progress show and the duration is
            // hidden. With REVIEWING, the mask, reviewing label and duration show. Any other
            // status leaves only the mask and duration visible.
            mask.setVisibility(video.getStatusValue() != VideoUploadStatus.REVIEWED ? View.VISIBLE : View.GONE);
            Intrinsics.checkNotNullExpressionValue(uploadProgress, "progress");
            uploadProgress.setVisibility(video.getStatusValue() == VideoUploadStatus.UPLOADING ? View.VISIBLE : View.GONE);
            Intrinsics.checkNotNullExpressionValue(reviewing, "reviewing");
            reviewing.setVisibility(video.getStatusValue() == VideoUploadStatus.REVIEWING ? View.VISIBLE : View.GONE);
            Intrinsics.checkNotNullExpressionValue(recommendNumView, "recommendNum");
            recommendNumView.setVisibility(video.getStatusValue() == VideoUploadStatus.REVIEWED ? View.VISIBLE : View.GONE);
            Intrinsics.checkNotNullExpressionValue(durationView, "tvDuration");
            durationView.setVisibility(video.getStatusValue() != VideoUploadStatus.UPLOADING ? View.VISIBLE : View.GONE);

            // The branch is chosen by progress, not status. Progress 40 formats the progress text
            // and shows the file's first frame. Progress 0 sets the duration, cover and recommend
            // count.
            if (video.getProgressValue() > 0) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String progressFormat = getString(R.string.video_progress);
                Intrinsics.checkNotNullExpressionValue(progressFormat, "getString(R.string.video_progress)");
                // The format string gets exactly one argument, the progress int.
                String text = String.format(progressFormat, Arrays.copyOf(new Object[]{video.getProgressValue()}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                uploadProgress.setText(text);
                try {
                    // A path the retriever rejects throws IllegalArgumentException, which is
                    // caught. In that case, or when no frame comes back, the preview keeps
                    // whatever image it already held.
                    mmr.setDataSource(((VideoItem.Video) model).getSrcPathValue());
                    // Time is in microseconds, so 0 asks for the frame nearest the start.
                    Bitmap frameAtTime = mmr.getFrameAtTime(0);
                    if (frameAtTime != null) {
                        preview.setImageBitmap(frameAtTime);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                durationView.setText(video.getDurationValue());
                BitmapHelper.loadUrlSafe(mContext, preview, video.getAccessUrlValue());
                // Converted to text first because TextView.setText(int) would treat the number as
                // a string resource id.
                recommendNumView.setText(String.valueOf(video.getRecommendNumValue()));
            }
            // Listeners are set again on every bind. The long press reads the row's current
            // position: a new upload inserted at position 1 moves the rows after it without binding
            // them again. Returning true consumes the long press even with no listener, so no click
            // follows it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public final boolean onLongClick(View it) {
                    boolean handled;

                    ItemListener itemListener = listener;
                    if (itemListener != null) {
                        itemListener.onItemLongClick(holder.getAdapterPosition());
                    }
                    handled = true;
                    return handled;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    Logger3.info("position: " + position + ", " + model);
                    // Status is read at tap time from the bound object. Video's fields are
                    // mutable, so a status changed with setStatus counts here even before the row
                    // is bound again. Only REVIEWED rows forward the tap.
                    if (((VideoItem.Video) model).getStatusValue() == VideoUploadStatus.REVIEWED) {
                        ItemListener itemListener = listener;
                        if (itemListener != null) {
                            itemListener.onVideoClick(((VideoItem.Video) model).getAccessUrlValue());
                        }
                    }
                }
            });
        } else {
            // Only AddVideo reaches this branch, because getItemViewType throws for every other
            // kind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    VideoAdapter.ItemListener itemListener = listener;
                    if (itemListener != null) {
                        itemListener.onAddClick();
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the host: onItemLongClick receives the row's position at the time of the
     * press, and onVideoClick receives the video's access URL.
     */
    public interface ItemListener {
        void onAddClick();

        void onItemLongClick(int pos);

        void onVideoClick(@NotNull String videoUrl);
    }
}
