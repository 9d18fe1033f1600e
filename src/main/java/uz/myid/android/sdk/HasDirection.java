/*
 * Lets an object report its Direction.
 */
package uz.myid.android.sdk;

public interface HasDirection {
    Direction getDirection();
}
