/*
 * Iterates the lines of the BufferedReader held by a ReaderLineSequence. hasNext reads one line
 * ahead into the line field, and next hands that line out and clears it. The cached line and the
 * eof flag keep repeated hasNext calls from using up extra lines. Once readLine returns null, the
 * reader is never read again. Removal is always refused.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator2 implements Iterator, MappedMarker
{
    public final ReaderLineSequence reader;
    public boolean eof;
    public String line;
    
    public LineIterator2(final ReaderLineSequence reader) {
        this.reader = reader;
    }
    
    @Override
    public final boolean hasNext() {
        try {
            if (this.line == null && !this.eof) {
                final String line = ((BufferedReader) this.reader.bufferedReader).readLine();
                this.line = line;
                if (line == null) {
                    this.eof = true;
                }
            }
            return this.line != null;
        } catch (Throwable thrown) {
            // An IOException from readLine leaves unchecked through sneakyThrow, because hasNext
            // cannot declare it.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final Object next() {
        if (this.hasNext()) {
            final String line = this.line;
            // Clearing the cache makes the next hasNext call read a fresh line.
            this.line = null;
            Preconditions2.checkNotNull(line);
            return line;
        }
        throw new NoSuchElementException();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
