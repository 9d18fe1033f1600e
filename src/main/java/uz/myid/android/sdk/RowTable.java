/*
 * Keeps one optional BlockCell per y coordinate inside a BoundingBox, from minY to maxY inclusive.
 * toIndex maps each y to an array slot. A box with minY 10 and maxY 14 has 5 slots, and y 12 lands
 * in slot 2.
 */
package uz.myid.android.sdk;

import java.util.Formatter;

public class RowTable {
    public final BoundingBox matrix;
    public final BlockCell[] rows;

    public RowTable(BoundingBox matrix) {
        this.matrix = new BoundingBox(matrix);
        this.rows = new BlockCell[(matrix.getMaxY() - matrix.getMinY()) + 1];
    }

    public final BoundingBox getMatrix() {
        return this.matrix;
    }

    public final BlockCell getRowAt(int i) {
        // A y outside minY..maxY yields an index outside the array and throws
        // ArrayIndexOutOfBoundsException.
        return this.rows[toIndex(i)];
    }

    // falls back to the closest filled row within four rows either side
    public final BlockCell findNearestRow(int i) {
        BlockCell rowAt = getRowAt(i);
        if (rowAt != null) {
            return rowAt;
        }
        int offset = 1;
        // Each offset checks the lower slot before the upper one, so with slots 3 and 5 both
        // filled, a miss at slot 4 returns slot 3.
        while (offset < 5) {
            int index = toIndex(i) - offset;
            if (index >= 0) {
                BlockCell blockCell = this.rows[index];
                if (blockCell != null) {
                    return blockCell;
                }
            }
            if ((toIndex(i) + offset < this.rows.length) && this.rows[toIndex(i) + offset] != null) {
                return this.rows[toIndex(i) + offset];
            }
            offset++;
        }
        return null;
    }

    public final BlockCell[] getRows() {
        return this.rows;
    }

    public final int toIndex(int i) {
        return i - this.matrix.getMinY();
    }

    public final void setRow(int i, BlockCell blockCell) {
        this.rows[toIndex(i)] = blockCell;
    }

    @Override
    public String toString() {
        Formatter formatter = new Formatter();
        int row = 0;
        for (BlockCell blockCell : this.rows) {
            if (blockCell == null) {
                // Rows print by array index from 0, not by y, followed by row number and value, or
                // blanks for an empty slot.
                formatter.format("%3d:    |   %n", Integer.valueOf(row));
                row++;
            } else {
                formatter.format("%3d: %3d|%3d%n", Integer.valueOf(row), Integer.valueOf(blockCell.getRowNumber()), Integer.valueOf(blockCell.getValue()));
                row++;
            }
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }
}
