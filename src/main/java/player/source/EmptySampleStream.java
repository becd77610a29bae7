/*
 * A sample stream that is always ready, reports no errors, skips nothing, and answers every read
 * with an end-of-stream buffer.
 */
package player.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

import com.google.android.exoplayer2.FormatHolder;

public final class EmptySampleStream implements SampleStream {

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void maybeThrowError() throws IOException {
    // Do nothing.
  }

  @Override
  public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer,
                      boolean formatRequired) {
    // formatRequired is ignored, so even a format request gets end of stream.
    buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
    return C.RESULT_BUFFER_READ;
  }

  @Override
  public int skipData(long positionUs) {
    return 0;
  }
}
