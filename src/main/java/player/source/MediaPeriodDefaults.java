package player.source;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.Collections;
import java.util.List;

/** Shared fallbacks for MediaPeriod implementations. */
public final class MediaPeriodDefaults {

  private MediaPeriodDefaults() {
  }

  /** A period that cannot name the stream keys of its selections has none. */
  public static List<StreamKey> getStreamKeys(MediaPeriod period, List<TrackSelection> trackSelections) {
    return Collections.emptyList();
  }
}
