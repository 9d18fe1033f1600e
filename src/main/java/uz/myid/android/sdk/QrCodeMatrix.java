package uz.myid.android.sdk;

import java.util.Arrays;

/**
 * Module grid stored row by row: index = row * x + column. Each cell holds -1 (unset), 0 (light)
 * or 1 (dark).
 */
public class QrCodeMatrix {
    public final byte[] modules;
    public final CharSequence data;
    public final int x;
    public final int h;

    public QrCodeMatrix(CharSequence data, int x, int h) {
        this.data = data;
        this.x = x;
        this.h = h;
        // For x = 12 and h = 10 there are 120 cells, and column 3 of row 2 sits at index 2 * 12 +
        // 3 = 27.
        modules = new byte[x * h];
        // -1 marks a module that has not been set yet
        Arrays.fill(modules, (byte) -1);
    }

    /**
     * Each corner pattern places all eight bits of codeword i at fixed edge cells that the
     * diagonal blocks cannot reach. Bit 1 is the most significant.
     */
    public final void placeCornerBottomLeft(int i) {
        placeDataBit(h - 1, 0, i, 1);
        placeDataBit(h - 1, 1, i, 2);
        placeDataBit(h - 1, 2, i, 3);
        placeDataBit(0, x - 2, i, 4);
        placeDataBit(0, x - 1, i, 5);
        placeDataBit(1, x - 1, i, 6);
        placeDataBit(2, x - 1, i, 7);
        placeDataBit(3, x - 1, i, 8);
    }

    public final void placeCornerTopRightA(int i) {
        placeDataBit(h - 3, 0, i, 1);
        placeDataBit(h - 2, 0, i, 2);
        placeDataBit(h - 1, 0, i, 3);
        placeDataBit(0, x - 4, i, 4);
        placeDataBit(0, x - 3, i, 5);
        placeDataBit(0, x - 2, i, 6);
        placeDataBit(0, x - 1, i, 7);
        placeDataBit(1, x - 1, i, 8);
    }

    public final void placeCornerTopRightB(int i) {
        placeDataBit(h - 3, 0, i, 1);
        placeDataBit(h - 2, 0, i, 2);
        placeDataBit(h - 1, 0, i, 3);
        placeDataBit(0, x - 2, i, 4);
        placeDataBit(0, x - 1, i, 5);
        placeDataBit(1, x - 1, i, 6);
        placeDataBit(2, x - 1, i, 7);
        placeDataBit(3, x - 1, i, 8);
    }

    public final void placeCornerBottomRight(int i) {
        placeDataBit(h - 1, 0, i, 1);
        placeDataBit(h - 1, x - 1, i, 2);
        placeDataBit(0, x - 3, i, 3);
        placeDataBit(0, x - 2, i, 4);
        placeDataBit(0, x - 1, i, 5);
        placeDataBit(1, x - 3, i, 6);
        placeDataBit(1, x - 2, i, 7);
        placeDataBit(1, x - 1, i, 8);
    }

    /**
     * Arguments are (column, row). Unset cells (-1) read as not dark.
     */
    public final boolean isDark(int i, int i2) {
        return modules[i2 * x + i] == 1;
    }

    public final boolean isFilled(int i, int i2) {
        return modules[i2 * x + i] >= 0;
    }

    /**
     * Here i is the row and i2 the column; setModule takes them the other way round. The mask 1 <<
     * (8 - i4) makes bit 1 = 0x80 and bit 8 = 0x01, and only the low byte of each char is read.
     */
    public final void placeDataBit(int i, int i2, int i3, int i4) {
        // Coordinates outside the matrix wrap around to the opposite edge
        if (i < 0) {
            i += h;
            // With h = 10, (10 + 4) % 8 = 6, so the column shifts by 4 - 6 = -2.
            i2 += 4 - (h + 4) % 8;
        }
        if (i2 < 0) {
            i2 += x;
            i += 4 - (x + 4) % 8;
        }
        // data must hold a char at every codeword index reached, otherwise charAt throws
        // StringIndexOutOfBoundsException.
        setModule(i2, i, ((data.charAt(i3) & (1 << (8 - i4))) != 0));
    }

    // Walks the matrix in alternating diagonal sweeps, placing one codeword per block
    public final void placeDataModules() {
        int i = 0;
        int i2 = 4;
        int i3 = 0;
        // One pass sweeps up-right (row - 2, column + 2), steps row - 1 / column + 5, sweeps
        // down-left, then steps row + 5 / column - 1. It stops once row and column are both past
        // the grid.
        while (true) {
            // Corner checks run before the sweep. This gives their codewords the next indices and
            // fills their cells before isFilled is consulted.
            if (i2 == h && i3 == 0) {
                placeCornerBottomLeft(i);
                i++;
            }
            if (i2 == h - 2 && i3 == 0 && x % 4 != 0) {
                placeCornerTopRightA(i);
                i++;
            }
            if (i2 == h - 2 && i3 == 0 && x % 8 == 4) {
                placeCornerTopRightB(i);
                i++;
            }
            if (i2 == h + 4 && i3 == 2 && x % 8 == 0) {
                placeCornerBottomRight(i);
                i++;
            }
            while (true) {
                // An anchor already filled, for example by a corner pattern, is skipped without
                // using up a codeword.
                if (i2 < h && i3 >= 0 && !isFilled(i3, i2)) {
                    placeDataBlock(i2, i3, i);
                    i++;
                }
                int i4 = i2 - 2;
                int i5 = i3 + 2;
                if (i4 < 0 || i5 >= x) {
                    break;
                }
                i2 = i4;
                i3 = i5;
            }
            i2--;
            i3 += 5;
            while (true) {
                if (i2 >= 0 && i3 < x && !isFilled(i3, i2)) {
                    placeDataBlock(i2, i3, i);
                    i++;
                }
                int i4 = i2 + 2;
                int i5 = i3 - 2;
                if (i4 >= h || i5 < 0) {
                    break;
                }
                i2 = i4;
                i3 = i5;
            }
            i2 += 5;
            i3--;
            if (i2 >= h && i3 >= x) {
                break;
            }
        }
        // Only the bottom-right cell is checked. When it is still unset, it and the cell one up
        // and one left are forced dark.
        if (!isFilled(x - 1, h - 1)) {
            setModule(x - 1, h - 1, true);
            setModule(x - 2, h - 2, true);
        }
    }

    public final void setModule(int i, int i2, boolean z) {
        modules[i2 * x + i] = z ? (byte) 1 : (byte) 0;
    }

    public final void placeDataBlock(int i, int i2, int i3) {
        int i4 = i - 2;
        int i5 = i2 - 2;
        placeDataBit(i4, i5, i3, 1);
        int i6 = i2 - 1;
        placeDataBit(i4, i6, i3, 2);
        int i7 = i - 1;
        placeDataBit(i7, i5, i3, 3);
        placeDataBit(i7, i6, i3, 4);
        placeDataBit(i7, i2, i3, 5);
        placeDataBit(i, i5, i3, 6);
        placeDataBit(i, i6, i3, 7);
        placeDataBit(i, i2, i3, 8);
    }
}
