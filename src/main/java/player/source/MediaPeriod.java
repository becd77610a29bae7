package player.source;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;
import java.util.List;

/** One period of a MediaSource: its tracks, loading and the streams read from it. */
public interface MediaPeriod {

  /** Told when a period has prepared and when it wants to load more. */
  interface MediaPeriodCallback {
    void onPrepared(MediaPeriod source);

    void onContinueLoadingRequested(MediaPeriod source);
  }

  void prepare(MediaPeriodCallback callback, long positionUs);

  void maybeThrowPrepareError() throws IOException;

  TrackGroupArray getTrackGroups();

  List<StreamKey> getStreamKeys(List<TrackSelection> trackSelections);

  long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                    SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

  void discardBuffer(long positionUs, boolean toKeyframe);

  long readDiscontinuity();

  long seekToUs(long positionUs);

  long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

  long getBufferedPositionUs();

  long getNextLoadPositionUs();

  boolean continueLoading(long positionUs);

  void reevaluateBuffer(long positionUs);
}
