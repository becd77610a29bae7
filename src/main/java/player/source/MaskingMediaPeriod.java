/*
 * Stands in for a media period before the real one exists. The player may call prepare first, in
 * which case a later createPeriod builds the inner period from mediaSource and prepares it; if
 * createPeriod comes first, prepare starts it instead. Most other calls forward to the inner
 * period, and its callbacks are passed on with this wrapper as the source. Prepare errors go once
 * to an optional listener, or are thrown when no listener is set.
 */
package player.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;
import java.util.List;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.SeekParameters;

/**
 * A MediaPeriod that wraps a period of a MediaSource which is only created once
 * {@link #createPeriod} is called.
 */
public final class MaskingMediaPeriod implements MediaPeriod, MediaPeriod.MediaPeriodCallback {

  /**
   * Listener for prepare errors.
   */
  public interface PrepareErrorListener {

    /**
     * Called if a {@link MediaPeriod} fails to prepare.
     *
     * @param mediaPeriodId The identifier of the media period that failed to prepare.
     * @param error         The preparation error.
     */
    void onPrepareError(MediaSource.MediaSourceCaller mediaPeriodId, IOException error);
  }

  public final MediaSource mediaSource;
  public final MediaSource.MediaSourceCaller id;
  public final Allocator allocator;

  public MediaPeriod mediaPeriod;
  public MediaPeriodCallback callback;
  @Nullable
  public PrepareErrorListener prepareErrorListener;

  /**
   * The position given at construction. preparePositionOverrideUs wins over it while set, and
   * C.TIME_UNSET marks the override as absent.
   */
  public long preparePositionUs;
  public long preparePositionOverrideUs;

  /**
   * Ensures the listener hears about a prepare failure only once, however often
   * maybeThrowPrepareError is polled.
   */
  public boolean notifiedPrepareError;

  /**
   * @param id                The identifier reported to the {@link PrepareErrorListener}.
   * @param allocator         The allocator.
   * @param preparePositionUs The preferred position to prepare playback from in microseconds.
   */
  public MaskingMediaPeriod(MediaSource mediaSource, MediaSource.MediaSourceCaller id,
                            Allocator allocator, long preparePositionUs) {
    this.id = id;
    this.allocator = allocator;
    this.mediaSource = mediaSource;
    this.preparePositionUs = preparePositionUs;
    preparePositionOverrideUs = C.TIME_UNSET;
  }

  private long resolvePreparePositionUs(long positionUs) {
    // Example: a stored position of 5,000,000 with no override gives 5,000,000; after
    // setPreparePositionOverrideUs(2,000,000) it gives 2,000,000.
    return preparePositionOverrideUs != C.TIME_UNSET ? preparePositionOverrideUs : positionUs;
  }

  public void createPeriod(MediaSource.MediaSourceCaller id) {
    long positionUs = resolvePreparePositionUs(preparePositionUs);
    // The period is created for the caller passed in here, while error reports use the id from the
    // constructor.
    mediaPeriod = mediaSource.createPeriod(id, allocator, positionUs);
    // The inner period is prepared now only if prepare has already run; otherwise prepare does it
    // when called.
    if (callback != null) {
      mediaPeriod.prepare(this, positionUs);
    }
  }

  @Override
  public long getBufferedPositionUs() {
    // Like most forwarding methods here, this assumes createPeriod has run. Only continueLoading,
    // prepare, maybeThrowPrepareError and releasePeriod tolerate a missing inner period.
    return mediaPeriod.getBufferedPositionUs();
  }

  @Override
  public boolean continueLoading(long positionUs) {
    return mediaPeriod != null && mediaPeriod.continueLoading(positionUs);
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
  }

  @Override
  public long getNextLoadPositionUs() {
    return mediaPeriod.getNextLoadPositionUs();
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    mediaPeriod.reevaluateBuffer(positionUs);
  }

  @Override
  public List<StreamKey> getStreamKeys(List<TrackSelection> trackSelections) {
    return MediaPeriodDefaults.getStreamKeys(this, trackSelections);
  }

  @Override
  public void onContinueLoadingRequested(MediaPeriod source) {
    callback.onContinueLoadingRequested(this);
  }

  public long getPreparePositionUs() {
    return preparePositionUs;
  }

  @Override
  public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                           SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
    // The override is used only once. A selection at the stored prepare position moves to the
    // override and the override is cleared, so 5,000,000 becomes 2,000,000 and later selections
    // pass through unchanged.
    if (preparePositionOverrideUs != C.TIME_UNSET && positionUs == preparePositionUs) {
      positionUs = preparePositionOverrideUs;
      preparePositionOverrideUs = C.TIME_UNSET;
    }
    return mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags,
        positionUs);
  }

  @Override
  public void onPrepared(MediaPeriod source) {
    // Reports this wrapper, not the inner period, so the caller sees the object it prepared.
    callback.onPrepared(this);
  }

  @Override
  public void maybeThrowPrepareError() throws IOException {
    try {
      if (mediaPeriod != null) {
        mediaPeriod.maybeThrowPrepareError();
      } else {
        // Before the inner period exists, the source's own refresh error is checked instead.
        mediaSource.maybeThrowSourceInfoRefreshError();
      }
    } catch (IOException e) {
      if (prepareErrorListener == null) {
        // Without a listener, the error reaches the caller unchanged.
        throw e;
      }
      if (!notifiedPrepareError) {
        notifiedPrepareError = true;
        prepareErrorListener.onPrepareError(id, e);
      }
    }
  }

  @Override
  public long seekToUs(long positionUs) {
    return mediaPeriod.seekToUs(positionUs);
  }

  public void setPreparePositionOverrideUs(long preparePositionOverrideUs) {
    this.preparePositionOverrideUs = preparePositionOverrideUs;
  }

  @Override
  public long readDiscontinuity() {
    return mediaPeriod.readDiscontinuity();
  }

  @Override
  public void prepare(MediaPeriod.MediaPeriodCallback callback, long positionUs) {
    this.callback = callback;
    if (mediaPeriod != null) {
      // The position argument is not used; the stored position, or its override, decides where
      // preparation starts.
      mediaPeriod.prepare(this, resolvePreparePositionUs(preparePositionUs));
    }
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return mediaPeriod.getTrackGroups();
  }

  public void releasePeriod() {
    if (mediaPeriod != null) {
      // A period that was never created needs no release.
      mediaSource.releasePeriod(mediaPeriod);
    }
  }

  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe) {
    mediaPeriod.discardBuffer(positionUs, toKeyframe);
  }

  public void setPrepareErrorListener(PrepareErrorListener listener) {
    this.prepareErrorListener = listener;
  }
}
