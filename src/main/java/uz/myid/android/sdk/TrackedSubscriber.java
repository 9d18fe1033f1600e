/*
 * Marker interface that extends Subscriber without adding members.
 */
package uz.myid.android.sdk;

public interface TrackedSubscriber extends Subscriber {
}
