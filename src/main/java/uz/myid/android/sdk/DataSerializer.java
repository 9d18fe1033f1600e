/*
 * Declares how a value type is stored: a default value, plus suspend-style reading from an
 * InputStream and writing to an OutputStream.
 */
package uz.myid.android.sdk;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface DataSerializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation) throws ApiIOException;

    Object writeTo(Object value, OutputStream outputStream, Continuation continuation);
}
