// Replacement for the program's copy of ZXing's BitMatrix: a 2D grid of on/off modules of a
// barcode; x is the column, y the row.
package unnamed;

public final class BitMatrix {
    public final int width;
    public final int height;
    private final boolean[] bits;

    public BitMatrix(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    public void set(int x, int y) {
        bits[y * width + x] = true;
    }

    /** Sets every module of the width x height rectangle whose top left is (left, top). */
    public void setRegion(int left, int top, int regionWidth, int regionHeight) {
        if (top < 0 || left < 0) {
            throw new IllegalArgumentException("Left and top must be nonnegative");
        }
        if (regionHeight < 1 || regionWidth < 1) {
            throw new IllegalArgumentException("Height and width must be at least 1");
        }
        int right = left + regionWidth;
        int bottom = top + regionHeight;
        if (bottom > height || right > width) {
            throw new IllegalArgumentException("The region must fit inside the matrix");
        }
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                bits[y * width + x] = true;
            }
        }
    }
}
