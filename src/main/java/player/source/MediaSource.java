package player.source;

import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;

/** A source of media that hands out periods. */
public interface MediaSource {

  /** Identifies who asks the source for a period. */
  interface MediaSourceCaller {
  }

  MediaPeriod createPeriod(MediaSourceCaller id, Allocator allocator, long startPositionUs);

  void releasePeriod(MediaPeriod mediaPeriod);

  void maybeThrowSourceInfoRefreshError() throws IOException;
}
