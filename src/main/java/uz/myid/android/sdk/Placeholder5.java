/*
 * Final class with no members.
 */
package uz.myid.android.sdk;

public final class Placeholder5 {
}
