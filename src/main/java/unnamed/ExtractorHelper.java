/*
 * Static wrappers that call a on an x object and always pass 0 as the last argument. readSample
 * rethrows any exception from that call unchecked, so callers get the original exception rather
 * than a wrapper.
 */
package unnamed;

public abstract class ExtractorHelper {

  public static int readSample(com.applovin.exoplayer2.e.x extractor, com.applovin.exoplayer2.k.g input, int size, boolean allowEndOfInput) {
    try {
      return extractor.a(input, size, allowEndOfInput, 0);
    } catch (Throwable e) {
      // sneakyThrow never returns; the throw keyword is here only because Java requires this
      // branch to return or throw.
      throw sneakyThrow(e);
    }
  }

  public static void writeSample(com.applovin.exoplayer2.e.x extractor, com.applovin.exoplayer2.l.y data, int size) {
    extractor.a(data, size, 0);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
