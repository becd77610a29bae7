/*
 * A deprecated subclass whose constructors only forward to DefaultRendererSelector. The
 * boolean-only form passes an empty MediaSource array.
 */
package player.source;

@Deprecated
public final class LegacyRendererSelector extends DefaultRendererSelector {

  @Deprecated
  public LegacyRendererSelector() {
    super();
  }

  @Deprecated
  public LegacyRendererSelector(boolean allowMediaCodecFallback) {
    super(allowMediaCodecFallback, new MediaSource[0]);
  }

  @Deprecated
  public LegacyRendererSelector(boolean allowMediaCodecFallback, RendererOptions frameworkRendererOptions) {
    super(allowMediaCodecFallback, frameworkRendererOptions);
  }
}
