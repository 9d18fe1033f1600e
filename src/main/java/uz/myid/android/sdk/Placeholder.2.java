/*
 * Empty final class with no members, usable only as a type.
 */
package uz.myid.android.sdk;

public final class Placeholder {
}
