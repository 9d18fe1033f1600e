/*
 * Empty final class with no declared members.
 */
package uz.myid.android.sdk;

public final class NoInstances {
}
