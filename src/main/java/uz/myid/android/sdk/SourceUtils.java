/*
 * Converts the source's h() value to a string and builds a store from that path.
 */
package uz.myid.android.sdk;

public abstract class SourceUtils {
    public static final SuspendingStore readByteString(okio.e source) {
        return FileResultFactory.fromPath(source.h().toString());
    }
}
