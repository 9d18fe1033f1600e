/*
 * Decodes an Aztec barcode from a request's black matrix into an ApiResponse, trying detection
 * twice before giving up. Detection and decoding run first with the detector flag false and, if
 * that yields nothing, again with it true. The points from the successful attempt go to an
 * optional point callback and into the response. Byte segments and the error-correction level are
 * attached only when present.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

public final class AztecReader implements RequestExecutor {
    @Override
    public ApiResponse executeDefault(ApiRequest apiRequest) {
        // No hints are passed, so no point callback is invoked.
        return execute(apiRequest, null);
    }

    @Override
    public ApiResponse execute(ApiRequest apiRequest, Map map) {
        try {
            AztecDetector detector = new AztecDetector(apiRequest.getBlackMatrix());
            DecoderResult decoderResult = null;
            ResultPoint[] points = null;
            LightweightException2 firstFormatException;
            ApiException3 firstNotFoundException;
            try {
                SizedRoutingOptions detectorResult = detector.detect(false);
                points = detectorResult.getPoints();
                decoderResult = new AztecDecoder().decode(detectorResult);
                firstFormatException = null;
                firstNotFoundException = null;
            } catch (ApiException3 e) {
                firstNotFoundException = e;
                firstFormatException = null;
            } catch (LightweightException2 e) {
                firstFormatException = e;
                firstNotFoundException = null;
            }
            if (decoderResult == null) {
                // Second attempt with the detector flag set; the first failure is reported if this fails too.
                try {
                    SizedRoutingOptions detectorResult = detector.detect(true);
                    points = detectorResult.getPoints();
                    decoderResult = new AztecDecoder().decode(detectorResult);
                } catch (ApiException3 | LightweightException2 e) {
                    if (firstNotFoundException != null) {
                        throw firstNotFoundException;
                    }
                    if (firstFormatException != null) {
                        throw firstFormatException;
                    }
                    throw e;
                }
            }
            if (map != null) {
                ParseEventSource callback = (ParseEventSource) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                if (callback != null) {
                    // Callbacks fire once per detected point, in the order the detector returned
                    // them.
                    for (ResultPoint point : points) {
                        callback.foundPossibleResultPoint(point);
                    }
                }
            }
            // The response is stamped with the wall-clock time at which decoding finished.
            ApiResponse apiResponse = new ApiResponse(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
            List byteSegments = decoderResult.getByteSegments();
            if (byteSegments != null) {
                apiResponse.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = decoderResult.getEcLevel();
            if (ecLevel != null) {
                apiResponse.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return apiResponse;
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves unchanged through rethrowUnchecked
            // rather than being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void reset() {
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown without a throws clause; the
     * declared return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
