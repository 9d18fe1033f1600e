package uz.myid.android.sdk;

import ai.onnxruntime.OrtException;

public final class OrtErrorHelper {
    /**
     * Always throws; message, first and second are joined with no separator.
     */
    public static void throwError(String message, Object first, Object second) throws OrtException {
        StringBuilder sb = new StringBuilder(message);
        sb.append(first);
        sb.append(second);
        throw new OrtException(sb.toString());
    }
}
