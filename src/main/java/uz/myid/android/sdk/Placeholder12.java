/*
 * Empty final class with no members.
 */
package uz.myid.android.sdk;

public final class Placeholder12 {
}
