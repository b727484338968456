/*
 * Runnable that always throws IllegalStateException naming a BitmapFilter. Kind 0 reports a filter
 * that returned its input Bitmap yet recycled it; any other kind reports one that changed the
 * input but left the original unrecycled.
 */
package unnamed;

public final class BitmapRecycleCheck implements Runnable {
    public final int kind;
    public final BitmapFilter transformation;

    public BitmapRecycleCheck(BitmapFilter bitmapFilter, int i) {
        this.kind = i;
        this.transformation = bitmapFilter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("Transformation " + this.transformation.getName() + " returned input Bitmap but recycled it.");
            default:
                throw new IllegalStateException("Transformation " + this.transformation.getName()
                        + " mutated input Bitmap but failed to recycle the original.");
        }
    }
}
