// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: the factory of buffers over a source (ExtractorLooper keeps one too).
package unnamed;

public final class BufferFactory {
    public BufferFactory(BufferSource source) {
    }
}
