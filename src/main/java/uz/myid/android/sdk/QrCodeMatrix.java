/*
 * Fills a grid x columns wide and h rows high with the bits of a codeword string. It walks
 * diagonal sweeps and places each codeword as an eight-cell block. placeDataModules drives the
 * walk, calling placeDataBlock at ordinary anchors and one of four corner patterns at fixed points
 * of the walk. All bits pass through placeDataBit, which wraps off-grid coordinates and writes
 * through setModule. isFilled lets the walk skip cells already written, and isDark reads the
 * result.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public class QrCodeMatrix {
    /**
     * Row-major cells indexed row * x + column, holding -1 for unset, 0 for light and 1 for dark.
     */
    public final byte[] modules;
    /**
     * Each char is one codeword, read in order by codewordIndex, so data needs at least as many
     * chars as the walk places.
     */
    public final CharSequence data;
    /**
     * x is the width in columns and h the height in rows.
     */
    public final int x;
    public final int h;

    public QrCodeMatrix(CharSequence data, int x, int h) {
        this.data = data;
        this.x = x;
        this.h = h;
        modules = new byte[x * h];
        // -1 marks a module that has not been set yet
        Arrays.fill(modules, (byte) -1);
    }

    /**
     * Each corner pattern places all eight bits of the given codeword at fixed edge cells that the
     * diagonal blocks cannot reach. Bit 1 is the most significant.
     */
    public final void placeCornerBottomLeft(int codewordIndex) {
        placeDataBit(h - 1, 0, codewordIndex, 1);
        placeDataBit(h - 1, 1, codewordIndex, 2);
        placeDataBit(h - 1, 2, codewordIndex, 3);
        placeDataBit(0, x - 2, codewordIndex, 4);
        placeDataBit(0, x - 1, codewordIndex, 5);
        placeDataBit(1, x - 1, codewordIndex, 6);
        placeDataBit(2, x - 1, codewordIndex, 7);
        placeDataBit(3, x - 1, codewordIndex, 8);
    }

    public final void placeCornerTopRightA(int codewordIndex) {
        placeDataBit(h - 3, 0, codewordIndex, 1);
        placeDataBit(h - 2, 0, codewordIndex, 2);
        placeDataBit(h - 1, 0, codewordIndex, 3);
        placeDataBit(0, x - 4, codewordIndex, 4);
        placeDataBit(0, x - 3, codewordIndex, 5);
        placeDataBit(0, x - 2, codewordIndex, 6);
        placeDataBit(0, x - 1, codewordIndex, 7);
        placeDataBit(1, x - 1, codewordIndex, 8);
    }

    public final void placeCornerTopRightB(int codewordIndex) {
        placeDataBit(h - 3, 0, codewordIndex, 1);
        placeDataBit(h - 2, 0, codewordIndex, 2);
        placeDataBit(h - 1, 0, codewordIndex, 3);
        placeDataBit(0, x - 2, codewordIndex, 4);
        placeDataBit(0, x - 1, codewordIndex, 5);
        placeDataBit(1, x - 1, codewordIndex, 6);
        placeDataBit(2, x - 1, codewordIndex, 7);
        placeDataBit(3, x - 1, codewordIndex, 8);
    }

    public final void placeCornerBottomRight(int codewordIndex) {
        placeDataBit(h - 1, 0, codewordIndex, 1);
        placeDataBit(h - 1, x - 1, codewordIndex, 2);
        placeDataBit(0, x - 3, codewordIndex, 3);
        placeDataBit(0, x - 2, codewordIndex, 4);
        placeDataBit(0, x - 1, codewordIndex, 5);
        placeDataBit(1, x - 3, codewordIndex, 6);
        placeDataBit(1, x - 2, codewordIndex, 7);
        placeDataBit(1, x - 1, codewordIndex, 8);
    }

    public final boolean isDark(int column, int row) {
        return modules[row * x + column] == 1;
    }

    public final boolean isFilled(int column, int row) {
        return modules[row * x + column] >= 0;
    }

    /**
     * Here the row comes first and the column second; setModule takes them the other way round. The mask 1 <<
     * (8 - bit) makes bit 1 = 0x80 and bit 8 = 0x01, and only the low byte of each char is read.
     */
    public final void placeDataBit(int row, int column, int codewordIndex, int bit) {
        // Coordinates outside the matrix wrap around to the opposite edge
        if (row < 0) {
            row += h;
            // For example, with h = 10, row -1 becomes 9 and the column shifts by 4 - 14 % 8 = -2.
            // The row is fixed first because this shift can push the column negative for the next
            // check.
            column += 4 - (h + 4) % 8;
        }
        if (column < 0) {
            // For example, with x = 12, column -1 becomes 11 and the row shifts by 4 - 16 % 8 = 4.
            column += x;
            row += 4 - (x + 4) % 8;
        }
        setModule(column, row, ((data.charAt(codewordIndex) & (1 << (8 - bit))) != 0));
    }

    // Walks the matrix in alternating diagonal sweeps, placing one codeword per block
    public final void placeDataModules() {
        int codewordIndex = 0;
        int row = 4;
        int column = 0;
        // Each pass checks the four corner trigger points, sweeps up and to the right, then sweeps
        // down and to the left. It stops once the row and column have both run past the grid.
        while (true) {
            if (row == h && column == 0) {
                placeCornerBottomLeft(codewordIndex);
                codewordIndex++;
            }
            // The two top-right patterns exclude each other, because x % 8 == 4 implies x % 4 ==
            // 0. For example, x = 10 takes A, x = 12 takes B, and x = 16 takes neither but can
            // reach the bottom-right case.
            if (row == h - 2 && column == 0 && x % 4 != 0) {
                placeCornerTopRightA(codewordIndex);
                codewordIndex++;
            }
            if (row == h - 2 && column == 0 && x % 8 == 4) {
                placeCornerTopRightB(codewordIndex);
                codewordIndex++;
            }
            if (row == h + 4 && column == 2 && x % 8 == 0) {
                placeCornerBottomRight(codewordIndex);
                codewordIndex++;
            }
            while (true) {
                // A block is placed only when its anchor lies inside the grid and is unwritten, so
                // anchors already covered by a corner pattern use no codeword.
                if (row < h && column >= 0 && !isFilled(column, row)) {
                    placeDataBlock(row, column, codewordIndex);
                    codewordIndex++;
                }
                int nextRow = row - 2;
                int nextColumn = column + 2;
                if (nextRow < 0 || nextColumn >= x) {
                    break;
                }
                row = nextRow;
                column = nextColumn;
            }
            // Moves the anchor one row up and five columns right to begin the down-left sweep.
            row--;
            column += 5;
            while (true) {
                if (row >= 0 && column < x && !isFilled(column, row)) {
                    placeDataBlock(row, column, codewordIndex);
                    codewordIndex++;
                }
                int nextRow = row + 2;
                int nextColumn = column - 2;
                if (nextRow >= h || nextColumn < 0) {
                    break;
                }
                row = nextRow;
                column = nextColumn;
            }
            // Moving five rows down and one column left begins the next up-right sweep.
            row += 5;
            column--;
            if (row >= h && column >= x) {
                break;
            }
        }
        // If the walk never wrote the bottom-right cell, (x-1, h-1) and (x-2, h-2) are set dark,
        // and the other two cells of that corner stay unset.
        if (!isFilled(x - 1, h - 1)) {
            setModule(x - 1, h - 1, true);
            setModule(x - 2, h - 2, true);
        }
    }

    public final void setModule(int column, int row, boolean dark) {
        modules[row * x + column] = dark ? (byte) 1 : (byte) 0;
    }

    public final void placeDataBlock(int row, int column, int codewordIndex) {
        // The block sits around the anchor (row, column). Bits 1 and 2 go in row-2 at columns c-2
        // and c-1, bits 3 to 5 in row-1 at c-2 to c, and bits 6 to 8 in the anchor's row at c-2 to
        // c, so bit 8 lands on the anchor. For example, anchor (4, 0) puts bits 1, 2, 3, 4, 6 and
        // 7 at negative columns, which placeDataBit wraps.
        int rowMinus2 = row - 2;
        int columnMinus2 = column - 2;
        placeDataBit(rowMinus2, columnMinus2, codewordIndex, 1);
        int columnMinus1 = column - 1;
        placeDataBit(rowMinus2, columnMinus1, codewordIndex, 2);
        int rowMinus1 = row - 1;
        placeDataBit(rowMinus1, columnMinus2, codewordIndex, 3);
        placeDataBit(rowMinus1, columnMinus1, codewordIndex, 4);
        placeDataBit(rowMinus1, column, codewordIndex, 5);
        placeDataBit(row, columnMinus2, codewordIndex, 6);
        placeDataBit(row, columnMinus1, codewordIndex, 7);
        placeDataBit(row, column, codewordIndex, 8);
    }
}
