/*
 * Reads a MaxiCode symbol only when the pure-barcode hint is present. It samples the image's
 * enclosing rectangle into a 30 by 33 module grid, decodes that grid, and wraps the text and raw
 * bytes in a response with no result points. reset has nothing to clear because the reader holds
 * no per-call state.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class MaxiCodeReader implements RequestExecutor {
    /**
     * Shared empty array, so every response reports no result points without allocating a new one.
     */
    public static final ParseListener[] noPoints = new ParseListener[0];
    public final MaxiDecoder decoder = new MaxiDecoder();

    @Override
    public void reset() {
    }

    @Override
    public ApiResponse execute(ApiRequest request, Map map) throws NotFoundError, ChecksumError, FormatError {
        // With no hint, including the null map that executeDefault passes, no search is attempted
        // and not-found is thrown.
        if (map == null || !map.containsKey(DecodeHint.PURE_BARCODE)) {
            throw NotFoundError.getNotFoundInstance();
        }
        BitMatrix bitMatrix = extractBitMatrix(request.getBlackMatrix());
        DecoderOutput output = this.decoder.decode(bitMatrix, map);
        ApiResponse response = new ApiResponse(output.getText(), output.getRawBytes(), noPoints, BarcodeFormat.MAXICODE);
        String ecLevel = output.getEcLevel();
        // Error correction metadata is attached only when the decoder reports a level.
        if (ecLevel != null) {
            response.putMetadata(ResultMetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return response;
    }

    @Override
    public ApiResponse executeDefault(ApiRequest request) throws NotFoundError, ChecksumError, FormatError {
        return execute(request, null);
    }

    // Samples the 30x33 module grid inside the enclosing rectangle; odd rows are shifted by half a module.
    private static BitMatrix extractBitMatrix(BitMatrix bitMatrix) throws NotFoundError {
        // Entries are used as left, top, width and height in that order; null means nothing was
        // found, which ends the read with not-found.
        int[] rectangle = bitMatrix.getEnclosingRectangle();
        if (rectangle == null) {
            throw NotFoundError.getNotFoundInstance();
        }
        int i = rectangle[0];
        int i2 = rectangle[1];
        int i3 = rectangle[2];
        int i4 = rectangle[3];
        BitMatrix bitMatrix2 = new BitMatrix(30, 33);
        for (int i5 = 0; i5 < 33; i5++) {
            // Row centre: y = top + (row*height + height/2)/33; with height 66, row r samples y =
            // top + 2r + 1.
            int i6 = (((i5 * i4) + (i4 / 2)) / 33) + i2;
            for (int i7 = 0; i7 < 30; i7++) {
                // Column centre with odd rows shifted right by half a module: x = left +
                // ((row&1)*width/2 + col*width + width/2)/30; with width 60, even rows sample 2c+1
                // and odd rows 2c+2.
                if (bitMatrix.get((((((i5 & 1) * i3) / 2) + ((i7 * i3) + (i3 / 2))) / 30) + i, i6)) {
                    bitMatrix2.set(i7, i5);
                }
            }
        }
        return bitMatrix2;
    }
}
