/*
 * Looks up indexes by string and writes string-index pairs to a sink; getDefault gives
 * NoOpValueWriter.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public interface ValueWriter {
    static ValueWriter getDefault() {
        return NoOpValueWriter.INSTANCE;
    }

    int lookupIndex(final String s);

    void write(OutputSink output, final String s, final int i) throws IOException;
}
