/*
 * Contract for an encoder that takes items, reports its size and writes to an OutputStream, with
 * static factories for three implementations.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

public interface StreamEncoder {
   void reset();

   int size();

   void writeTo(OutputStream stream) throws IOException;

   StreamEncoder withItems(Collection items);

   static StreamEncoder createDefault() {
      return new DefaultStreamEncoder();
   }

   static StreamEncoder createAlternate() {
      return new AlternateStreamEncoder();
   }

   static StreamEncoder createCompact() {
      return new CompactStreamEncoder();
   }
}
