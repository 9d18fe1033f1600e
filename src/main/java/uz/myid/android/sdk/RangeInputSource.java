package uz.myid.android.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class RangeInputSource implements Closeable {

  /**
   * Returns the total length in bytes of the data in this source.
   */
  public abstract long getLength();

  /**
   * Opens a stream over the given range of this source.
   */
  public abstract InputStream openRange(long low, long high) throws IOException;

  /**
   * Opens a stream over the whole source.
   */
  public final synchronized InputStream openStream() throws IOException {
    // The length is read and openRange called under the same lock; reads from the returned stream
    // are not synchronized.
    return openRange(0, getLength());
  }
}
