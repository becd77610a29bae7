package player.source;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

/** A stream of media samples that a renderer reads from a period. */
public interface SampleStream {

  boolean isReady();

  void maybeThrowError() throws IOException;

  /** Reads the next format or sample into the holder/buffer; returns a C.RESULT_* value. */
  int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);

  /** Skips samples up to positionUs; returns how many were skipped. */
  int skipData(long positionUs);
}
