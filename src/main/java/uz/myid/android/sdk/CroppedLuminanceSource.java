/*
 * Presents a rectangular window of a row-major byte array as its own width-by-height source on top
 * of InputSource. The window size goes to the superclass, while the width and height fields keep
 * the full data size. The constructor checks that the window's right and bottom edges fit, and it
 * can mirror every window row in place in the caller's array. getMatrix and getRow then turn
 * window coordinates into offsets in that same array.
 */
package uz.myid.android.sdk;

public final class CroppedLuminanceSource extends InputSource {
    public final byte[] data;
    public final int width;
    public final int height;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        if (left + width > dataWidth || top + height > dataHeight) {
            unnamed.ArgumentFailer.fail("Crop rectangle does not fit within image data.");
            throw null;
        }
        this.data = data;
        this.width = dataWidth;
        this.height = dataHeight;
        this.left = left;
        this.top = top;
        if (reverseHorizontal) {
            reverseRows(width, height);
        }
    }

    /**
     * Returns the backing array itself when the window is the whole data. When only the width
     * matches, it copies one block, and otherwise it copies row by row. For example, a 3x2 window
     * at left 1, top 2 in 5-wide data starts at offset 11, then copies data[11..13] and
     * data[16..18].
     */
    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        if (width == this.width && height == this.height) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (this.top * this.width) + this.left;
        if (width == this.width) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(this.data, inputOffset, matrix, outputOffset, width);
            inputOffset += this.width;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            RowChecks.fail("Requested row is outside the image: ", y);
            return null;
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // The window row y lies at data row y + top; for example, y 1 with top 2, left 1 and data
        // width 5 starts at offset 16.
        int offset = ((y + this.top) * this.width) + this.left;
        System.arraycopy(this.data, offset, row, 0, width);
        return row;
    }

    /**
     * Swaps bytes from both ends toward the middle of each window row. For width 5 it swaps
     * positions 0 and 4, then 1 and 3, and leaves 2 as it is. It then advances start by the full
     * data width.
     */
    public final void reverseRows(int width, int height) {
        byte[] rowData = this.data;
        int start = (this.top * this.width) + this.left;
        for (int y = 0; y < height; y++) {
            int middle = start + (width / 2);
            int end = (start + width) - 1;
            for (int x = start; x < middle; x++) {
                byte temp = rowData[x];
                rowData[x] = rowData[end];
                rowData[end] = temp;
                end--;
            }
            start += this.width;
        }
    }
}
