/*
 * Extends md6 with get, seek and set operations on a long position.
 */
package uz.myid.android.sdk;

public interface PositionControl extends md6 {
   long getPosition();

   void seekTo(long position);

   void setPosition(long position);
}
