package uz.myid.android.sdk;

import java.io.IOException;
import java.io.Writer;

/**
 * Renders a value either into a Writer or as a returned String.
 */
public interface ValueRenderer
{
    void writeTo(Object value, Writer writer) throws IOException;

    String toText(Object value);
}
