/*
 * Declares one call that resolves a path and a source to a string.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public interface StringResolver {
    String resolve(String path, String source) throws IOException;
}
