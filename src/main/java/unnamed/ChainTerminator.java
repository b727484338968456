package unnamed;

/**
 * A chain terminator.
 */
public class ChainTerminator extends CoroutineBase {

    public final boolean reachedEnd;
    
    /**
     * A chain terminator.
     * @param chain The controlled chain.
     */
    public ChainTerminator(ChainHead chain) {
    	super(true);
        this.attach(chain);

        // Walk up the linked chains until one reports that it reached the end.
        boolean reached = false;
        Object next = this.next();
        ChainLink link = next instanceof ChainLink ? (ChainLink) next : null;
        CoroutineBase current = link == null ? null : link.getChain();
        // Stops at the first chain that reports its end, or when next() yields anything but a
        // ChainLink, including null; reachedEnd then stays false.
        while (current != null) {
            if (current.isReachedEnd()) {
                reached = true;
                break;
            }
            Object currentNext = current.next();
            ChainLink currentLink = currentNext instanceof ChainLink ? (ChainLink) currentNext : null;
            current = currentLink == null ? null : currentLink.getChain();
        }
        // Computed once here, so later changes along the chain are not reflected.
        this.reachedEnd = reached;
    }

    @Override
    public final boolean isTerminal() {
        return true;
    }

    @Override
    public final boolean isReachedEnd() {
        return this.reachedEnd;
    }

}
