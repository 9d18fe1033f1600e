package uz.myid.android.sdk;

import ai.onnxruntime.OrtException;

public final class OrtErrorHelper {
    /**
     * Always throws; str, obj and obj2 are joined with no separator.
     */
    public static void throwError(String str, Object obj, Object obj2) throws OrtException {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new OrtException(sb.toString());
    }
}
