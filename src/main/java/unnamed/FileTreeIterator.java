/*
 * Serves two lazy iterators from one class, chosen by which constructor set mode. Mode 0 walks a
 * file tree depth first and keeps a stack of per-directory nodes in cursor. Mode 1 passes on only
 * those elements of a source iterator whose predicate result matches a flag. Both look one element
 * ahead: hasNext computes the element and stores it in current, and next hands it out and marks
 * the slot empty, so calling hasNext repeatedly skips nothing. Neither mode supports removal.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FileTreeIterator implements Iterator, MappedMarker {

    public final int mode;
    public final LazySequence request;
    public final Object cursor;
    /**
     * In mode 0, state 0 means not yet computed, 1 an element is ready, 2 finished and 3
     * computing. A step that throws leaves state at 3, and hasNext then refuses to go on. In mode
     * 1, state -1 means unknown, 1 ready and 0 exhausted.
     */
    public int state;
    public Object current;

    public FileTreeIterator(FileWalk source) {
        this.mode = 0;
        this.request = source;
        ArrayDeque stack = new ArrayDeque();
        this.cursor = stack;
        // A root directory starts with its own walk node, and a plain file with a one-file node. A
        // path that is neither, such as one that does not exist, starts finished, so the walk
        // yields nothing.
        if (((File) source.root).isDirectory()) {
            stack.push(createWalkNode((File) source.root));
        } else if (((File) source.root).isFile()) {
            File initial = (File) source.root;
            stack.push(new SingleFileNode(initial));
        } else {
            this.state = 2;
        }
    }

    public FileTreeIterator(LazyFilterIterable source) {
        this.mode = 1;
        this.request = source;
        this.cursor = source.source.iterator();
        this.state = -1;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                switch (state) {
                    case 0:
                        return computeNextFile();
                    case 1:
                        return true;
                    case 2:
                        return false;
                    default:
                        throw new IllegalArgumentException(
                            "hasNext called when the iterator is in the FAILED state.");
                }
            default:
                if (state == -1) {
                    advanceToMatch();
                }
                return state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                switch (state) {
                    case 1:
                        // Resetting state to 0 makes the next hasNext step the walk again instead
                        // of returning the same file.
                        state = 0;
                        return this.current;
                    case 2:
                        throw new NoSuchElementException();
                    default:
                        // When next is called without hasNext, it computes the element itself.
                        if (!computeNextFile()) {
                            throw new NoSuchElementException();
                        }
                        state = 0;
                        return this.current;
                }
            default: {
                if (state == -1) {
                    advanceToMatch();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object tmp = this.current;
                // current is cleared so the iterator keeps no reference to an element it has
                // already returned.
                this.current = null;
                state = -1;
                return tmp;
            }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException(
                    "Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException(
                    "Operation is not supported for read-only collection");
        }
    }

    public void advanceToMatch() {
        Iterator it = (Iterator) cursor;
        while (it.hasNext()) {
            Object element = it.next();
            LazyFilterIterable selector = (LazyFilterIterable) request;
            Boolean matches = (Boolean) selector.transform.invoke(element);
            // An element is kept when the predicate result equals reversed. With reversed false,
            // elements for which the predicate returns true are skipped.
            if (matches.booleanValue() == selector.reversed) {
                current = element;
                state = 1;
                return;
            }
        }
        // When the source is exhausted, state 0 makes hasNext answer false and next throw.
        state = 0;
    }

    public boolean computeNextFile() {
        state = 3;
        ArrayDeque stack = (ArrayDeque) this.cursor;
        File fileToVisit = null;
        while (true) {
            // The top node supplies the next file, and an empty stack ends the walk.
            WalkNode walkItem = (WalkNode) stack.peek();
            if (walkItem == null) {
                fileToVisit = null;
                break;
            }
            fileToVisit = walkItem.step();
            // A null step means that directory is finished, so its node is popped and the parent
            // resumes. A file is returned when it equals the node's own root or is not a
            // directory. Any other subdirectory gets a node of its own pushed, which reports it in
            // turn, so the walk goes depth first.
            if (fileToVisit == null) {
                stack.pop();
            } else if (Preconditions2.areEqual(fileToVisit, walkItem.root) || !fileToVisit.isDirectory()) {
                break;
            } else if (stack.size() >= Integer.MAX_VALUE) {
                break;
            } else {
                stack.push(createWalkNode(fileToVisit));
            }
        }
        if (fileToVisit != null) {
            current = fileToVisit;
            state = 1;
        } else {
            state = 2;
        }
        return state == 1;
    }

    public DirectoryNode createWalkNode(File file) {
        // Direction ordinal 0 gives a top-down node and 1 a bottom-up node; any other ordinal
        // throws.
        int ordinal = ((WalkDirection) ((FileWalk) request).direction).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnexpectedBranchException();
            }
            return new BottomUpDirectoryNode(this, file);
        }
        return new TopDownDirectoryNode(this, file);
    }
}
