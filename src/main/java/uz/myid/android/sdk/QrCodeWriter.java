/*
 * Encodes text into a QR code bitmap. encode checks the arguments and reads the error-correction
 * and margin hints. QrEncoder then builds the module matrix, and renderBitMatrix scales it into a
 * BitGrid that is at least the requested size and centered in it.
 */
package uz.myid.android.sdk;

import java.util.Map;

import unnamed.ArgumentFailer;

public final class QrCodeWriter implements CodeWriter {
    @Override
    public BitGrid encode(String contents, CodeFormat format, int width, int height, Map hints) {
        if (contents.isEmpty()) {
            ArgumentFailer.fail("Found empty contents");
            return null;
        }
        if (format != CodeFormat.QR_CODE) {
            ValueErrors.fail("Can only encode QR_CODE, but got ", format);
            return null;
        }
        // A width or height of zero passes this check. renderBitMatrix then enlarges the output to
        // the code's own size including the quiet zone.
        if (width < 0 || height < 0) {
            SizeErrors.fail("Requested dimensions are too small: ", width, height);
            return null;
        }
        // With no hints, the defaults are correction level L and a quiet zone of 4 modules on each
        // side.
        CorrectionLevel errorCorrectionLevel = CorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            HintType errorCorrectionHint = HintType.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                // The hint is read through toString, so either a CorrectionLevel value or its name
                // works. A name that is not a level makes valueOf throw IllegalArgumentException.
                errorCorrectionLevel = CorrectionLevel.valueOf(hints.get(errorCorrectionHint).toString());
            }
            HintType marginHint = HintType.MARGIN;
            if (hints.containsKey(marginHint)) {
                // A margin hint that is not an integer makes parseInt throw NumberFormatException.
                quietZone = Integer.parseInt(hints.get(marginHint).toString());
            }
        }
        return renderBitMatrix(QrEncoder.encode(contents, errorCorrectionLevel, hints), width, height, quietZone);
    }

    public static BitGrid renderBitMatrix(EncodedQrCode code, int width, int height, int quietZone) {
        ModuleMatrix input = code.getMatrix();
        if (input == null) {
            StateErrors.fail();
            return null;
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The quiet zone is doubled because it sits on both sides. Example: 21x21 modules,
        // quietZone 4 and a 200x200 request give a qrWidth of 29 and a multiple of min(200/29,
        // 200/29) = 6. The modules then cover 126 px, starting at (200-126)/2 = 37 on both axes.
        int quietZoneSize = quietZone << 1;
        int qrWidth = inputWidth + quietZoneSize;
        int qrHeight = quietZoneSize + inputHeight;
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        // Integer division keeps each module a whole number of pixels. Any leftover space becomes
        // extra margin instead of stretching the modules.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int outputY = (outputHeight - inputHeight * multiple) / 2;
        BitGrid output = new BitGrid(outputWidth, outputHeight);
        for (int inputY = 0; inputY < inputHeight; inputY++) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < inputWidth) {
                // Only modules equal to 1 paint a multiple-by-multiple square. All other cells are
                // left as the new grid holds them.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            outputY += multiple;
        }
        return output;
    }
}
