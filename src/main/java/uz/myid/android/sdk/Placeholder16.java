/*
 * An empty final class with no fields, methods or behaviour.
 */
package uz.myid.android.sdk;

public final class Placeholder16 {
}
