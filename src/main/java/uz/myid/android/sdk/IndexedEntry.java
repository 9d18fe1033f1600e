/*
 * Read-only contract exposing an entry's key, position, timing values and payload.
 */
package uz.myid.android.sdk;

public interface IndexedEntry {
   long getDuration();

   Object getKey();

   int getIndex();

   long getTimestamp();

   Object getData();
}
