/*
 * A closeable holder of a collection of content that can also be deleted; delete may throw
 * IOException.
 */
package uz.myid.android.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;

public interface ManagedContent extends Closeable {
    void delete() throws IOException;

    Collection getContent();
}
