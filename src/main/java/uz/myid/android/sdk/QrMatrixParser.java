/*
 * Reads codewords from a 2D barcode module grid. The constructor checks the size, looks up the
 * Version from the dimensions, and copies each data region without its border into dataMatrix.
 * readMatrix has the same size and records every module already consumed. readCodewords walks
 * dataMatrix in diagonal zigzags and reads 8-module standard blocks plus four special corner
 * shapes, each packed into one byte with the first module read as the high bit. readModule wraps
 * coordinates that fall off an edge and marks readMatrix, which is how the walk skips positions
 * already read.
 */
package uz.myid.android.sdk;

import unnamed.ArgumentFailer;

public final class QrMatrixParser {
   public final Version version;
   public final BitMatrix dataMatrix;
   /**
    * Starts all clear. readModule sets each visited position, and readCodewords checks it before
    * reading a block.
    */
   public final BitMatrix readMatrix;

   public QrMatrixParser(BitMatrix bitMatrix) throws LightweightException2 {
      int dimension = bitMatrix.getHeight();
      // Accepts only even heights from 8 to 144. An odd height such as 9, or any height outside
      // that range, throws before any version lookup.
      if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
         throw LightweightException2.create();
      }

      // version must be assigned before extractDataModules runs, because that method reads the
      // region sizes from it.
      this.version = readVersion(bitMatrix);
      this.dataMatrix = this.extractDataModules(bitMatrix);
      readMatrix = new BitMatrix(this.dataMatrix.getWidth(), dataMatrix.getHeight());
   }

   public Version getVersion() {
      return version;
   }

   public static Version readVersion(BitMatrix bitMatrix) throws LightweightException2 {
      int numRows = bitMatrix.getHeight();
      int numColumns = bitMatrix.getWidth();
      return Version.forDimensions(numRows, numColumns);
   }

   public byte[] readCodewords() throws LightweightException2 {
      byte[] result = new byte[version.getTotalCodewords()];
      int resultOffset = 0;

      // Positions name the bottom-right module of a block. The walk starts at row 4, column 0.
      int row = 4;
      int column = 0;

      int numRows = this.dataMatrix.getHeight();
      int numColumns = this.dataMatrix.getWidth();
      boolean corner1Read = false;
      boolean corner2Read = false;
      boolean corner3Read = false;
      boolean corner4Read = false;


      do {
         // Each corner shape is tried only at its trigger position and at most once. After it is
         // read, the position steps by (-2, +2) like a normal block, and continue restarts the
         // checks.
         if (row == numRows && column == 0 && !corner1Read) {
            result[resultOffset] = (byte) this.readCornerOne(numRows, numColumns);
            resultOffset += 1;
            row -= 2;
            column += 2;
            corner1Read = true;
            continue;
         }
         // Corners 2 and 4 share this trigger position, but their conditions are disjoint. Corner
         // 2 needs numColumns not a multiple of 4, and corner 4 needs numColumns mod 8 equal to 4.
         if (row == numRows - 2 && column == 0 && (numColumns & 0x03) != 0 && !corner2Read) {
            result[resultOffset] = (byte) this.readCornerTwo(numRows, numColumns);
            resultOffset += 1;
            row -= 2;
            column += 2;
            corner2Read = true;
            continue;
         }
         // Corner 3 triggers past the bottom edge and only when numColumns is a multiple of 8. For
         // an 8x8 grid, 8 & 3 and 8 & 7 are both 0, so only corners 1 and 3 can fire.
         if (row == numRows + 4 && column == 2 && (numColumns & 0x07) == 0 && !corner3Read) {
            result[resultOffset] = (byte) this.readCornerThree(numRows, numColumns);
            resultOffset += 1;
            row -= 2;
            column += 2;
            corner3Read = true;
            continue;
         }

         if (row == numRows - 2 && column == 0 && (numColumns & 0x07) == 4 && !corner4Read) {
            result[resultOffset] = (byte) this.readCornerFour(numRows, numColumns);
            resultOffset += 1;
            row -= 2;
            column += 2;
            corner4Read = true;
            continue;
         }
         // sweep upward diagonally, reading successive characters...
         do {
            // Skips positions outside the grid, which the diagonal passes through near the edges,
            // and anchors already consumed by a corner read.
            if (row < numRows && column >= 0 && !readMatrix.get(column, row)) {
               result[resultOffset] = (byte) this.readStandardBlock(row, column, numRows, numColumns);
               resultOffset += 1;
            }
            row -= 2;
            column += 2;
         } while (row >= 0 && column < numColumns);
         // After leaving the top or right edge, the position shifts by (+1, +3) to the start of
         // the next diagonal, which runs down and to the left.
         row += 1;
         column += 3;

         // and then down until you hit the edge of the symbol
         do {
            if (row >= 0 && column < numColumns && !readMatrix.get(column, row)) {
               result[resultOffset] = (byte) this.readStandardBlock(row, column, numRows, numColumns);
               resultOffset += 1;
            }
            row += 2;
            column -= 2;
         } while (row < numRows && column >= 0);
         // Shifts by (+3, +1) to the next upward diagonal. The outer loop ends once both row and
         // column are past the grid.
         row += 3;
         column += 1;
      } while (row < numRows || column < numColumns);

      // Rejects a grid that yields fewer codewords than the version's total. A grid yielding more
      // would already have run past the end of result.
      if (resultOffset != version.getTotalCodewords()) {
        throw LightweightException2.create();
      }
      return result;
   }

   /**
    * <p>Reads the 8 bits of the special corner condition 1.</p>
    */
   public final int readCornerOne(int numRows, int numColumns) {
      // Bits, high to low: three modules from the left end of the bottom row, the last two modules
      // of the top row, then the right column at rows 1 to 3.
      int currentByte = 0;
      currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0;
      return currentByte;
   }

   /**
    * <p>Reads the 8 bits of the special corner condition 2.</p>
    */
   public final int readCornerTwo(int numRows, int numColumns) {
      // Takes the bottom three modules of the left column, then the last four modules of the top
      // row, then the module at (1, numColumns - 1).
      int currentByte = 0;
      currentByte |= readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;
      return currentByte;
   }

   /**
    * <p>Reads the 8 bits of the special corner condition 3.</p>
    */
   public final int readCornerThree(int numRows, int numColumns) {
      // Takes the bottom-left and bottom-right modules, then a 2x3 block from the top-right
      // corner, top row first.
      int currentByte = 0;
      currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;
      return currentByte;
   }

   /**
    * <p>Reads the 8 bits of the special corner condition 4.</p>
    */
   public final int readCornerFour(int numRows, int numColumns) {
      // Uses the same top-right shape as corner 1, but the left side comes from the bottom three
      // modules of the left column instead of the bottom row.
      int currentByte = 0;
      currentByte |= readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0;
      currentByte <<= 1;
      currentByte |= readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0;
      return currentByte;
   }

   public final boolean readModule(int row, int column, int numRows, int numColumns) {
      // A negative row moves to the bottom, and the column shifts by 4 - ((numRows + 4) mod 8).
      // For numRows 8 that shift is 4 - 4 = 0, so row -1 becomes row 7 in the same column. For
      // numRows 14 it is 4 - 2 = 2.
      if (row < 0) {
         row += numRows;
         column += 4 - ((numRows + 4) & 0x07);
      }
      // A negative column wraps to the right edge with the matching row shift. Both wraps can
      // apply in turn to the same coordinate.
      if (column < 0) {
         column += numColumns;
         row += 4 - ((numColumns + 4) & 0x07);
      }
      // Note that we swap column and row here, so we read
      // the pixel at x=column, y=row
      readMatrix.set(column, row);
      return dataMatrix.get(column, row);
   }

  /**
   * <p>Reads the 8 bits of the standard block ending at the given position.
   * Modules at the right edge of the matrix will "wrap around" to the bottom of the matrix,
   * and modules at the bottom edge of the matrix will wrap around to the right of the matrix.</p>
   *
   * @param row the row of the bottom-right bit in the block
   */
  public final int readStandardBlock(int row, int column, int numRows, int numColumns) {

     // Bits, high to low: row-2 at columns c-2 and c-1, row-1 at c-2 to c, then row at c-2 to c.
     // Near the top or left edge some of these coordinates are negative and wrap inside
     // readModule.
     int currentByte = 0;
     currentByte |= readModule(row - 2, column - 2, numRows, numColumns) ? 1 : 0;
     currentByte <<= 1;
     currentByte |= readModule(row - 2, column - 1, numRows, numColumns) ? 1 : 0;
     currentByte <<= 1;
     currentByte |= readModule(row - 1, column - 2, numRows, numColumns) ? 1 : 0;
     currentByte <<= 1;
     currentByte |= readModule(row - 1, column - 1, numRows, numColumns) ? 1 : 0;
     currentByte <<= 1;
     currentByte |= readModule(row - 1, column, numRows, numColumns) ? 1 : 0;
     currentByte <<= 1;
     currentByte |= readModule(row, column - 2, numRows, numColumns) ? 1 : 0;
     currentByte <<= 1;
     currentByte |= readModule(row, column - 1, numRows, numColumns) ? 1 : 0;
     currentByte <<= 1;
     currentByte |= readModule(row, column, numRows, numColumns) ? 1 : 0;
     return currentByte;
  }

   /**
    * Extracts the data region from a {@link BitMatrix} that contains
    * alignment patterns.
    */
   public final BitMatrix extractDataModules(BitMatrix bitMatrix) {
      int symbolSizeRows = version.getSymbolSizeRows();
      int symbolSizeColumns =  version.getSymbolSizeColumns();
      if (bitMatrix.getHeight() != symbolSizeRows) {
         ArgumentFailer.fail("Dimension of bitMarix must match the version size");
         return null;
      }
      int dataRegionSizeRows = version.getDataRegionSizeRows();
      int dataRegionSizeColumns = version.getDataRegionSizeColumns();
      // Integer division drops the region borders. For a 32-row symbol with 14-row regions, 32 /
      // 14 = 2 regions, giving 28 data rows.
      int numDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
      int numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;

      int sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows;
      int sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns;

      BitMatrix bitMatrixWithoutAlignment = new BitMatrix(sizeDataRegionColumn, sizeDataRegionRow);
      for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; ++dataRegionRow) {
         int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
         for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; ++dataRegionColumn) {
            int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
            for (int i = 0; i < dataRegionSizeRows; ++i) {
               // Each region has one border module on every side, so the data of region r starts
               // at r * (size + 2) + 1. With 14-row regions, region 1's first data row is 1 * 16 +
               // 1 = 17 and lands at output row 14.
               int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
               int writeRowOffset = dataRegionRowOffset + i;
               for (int j = 0; j < dataRegionSizeColumns; ++j) {
                  int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
                  // The output starts clear, so only set modules need copying.
                  if (bitMatrix.get(readColumnOffset, readRowOffset)) {
                     int writeColumnOffset = dataRegionColumnOffset + j;
                     bitMatrixWithoutAlignment.set(writeColumnOffset, writeRowOffset);
                  }
               }
            }
         }
      }
      return bitMatrixWithoutAlignment;
   }
}
