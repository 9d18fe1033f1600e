package uz.myid.android.sdk;

/**
 * Holds one block's codewords: numDataCodewords data codewords, followed by the error-correction
 * codewords.
 */
public final class DataBlock {
  public final byte[] codewords;
  public final int numDataCodewords;

  public DataBlock(int numDataCodewords, byte[] codewords) {
    this.numDataCodewords = numDataCodewords;
    this.codewords = codewords;
  }

  /**
   * Separates interleaved raw codewords into their original data blocks.
   *
   * @param rawCodewords codewords as read from the symbol
   * @param version version of the symbol
   * @return data blocks holding the de-interleaved codewords
   */
  public static DataBlock[] getDataBlocks(byte[] rawCodewords,
                                   Version version) {
    uz.myid.android.sdk.Version.ECBlocks ecBlocks = version.getECBlocksForLevel();


    int totalBlocks = 0;
    uz.myid.android.sdk.Version.ECBlockGroup[] ecBlockGroups = ecBlocks.getECBlockGroups();
    for (uz.myid.android.sdk.Version.ECBlockGroup ecBlockGroup : ecBlockGroups) {
      totalBlocks += ecBlockGroup.getCount();
    }


    // Blocks are laid out group by group, in the order the groups are returned.
    DataBlock[] result = new DataBlock[totalBlocks];
    int numResultBlocks = 0;
    for (uz.myid.android.sdk.Version.ECBlockGroup ecBlockGroup : ecBlockGroups) {
      for (int i = 0; i < ecBlockGroup.getCount(); i++) {
        int numDataCodewords = ecBlockGroup.getDataCodewords();
        int numBlockCodewords = ecBlocks.getECCodewordsPerBlock() + numDataCodewords;
        result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }


    // Block 0 sets the longer length, and shorter blocks are assumed to have exactly one data
    // codeword fewer.
    int longerBlocksTotalCodewords = result[0].codewords.length;

    int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - ecBlocks.getECCodewordsPerBlock();
    int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;


    int rawCodewordsOffset = 0;
    // Raw codewords are interleaved. With two blocks, the stream a0 b0 a1 b1 fills index 0 of both
    // blocks before index 1.
    for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
      }
    }


    // The largest symbol has two block groups and only 8 longer blocks, and its remaining
    // codewords start at block 8
    boolean specialVersion = ecBlockGroups.length > 1;
    // The extra data codeword goes to every block, except in the largest symbol, where only the
    // first 8 blocks receive it.
    int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
    for (int j = 0; j < numLongerBlocks; j++) {
      result[j].codewords[longerBlocksNumDataCodewords - 1] = rawCodewords[rawCodewordsOffset++];
    }


    int max = result[0].codewords.length;
    for (int i = longerBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // For the largest symbol the pass starts at block 8 and wraps round. Blocks from 8 on lack the
        // extra data codeword, so their index shifts back by one.
        int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
        int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
        result[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Every raw codeword must be consumed. Leftover bytes fail here.
    if (rawCodewordsOffset != rawCodewords.length) {
      ThrowHelper7.fail();
      return null;
    }

    return result;
  }

  public byte[] getCodewords() {
    return codewords;
  }

  public int getNumDataCodewords() {
    return numDataCodewords;
  }


}
