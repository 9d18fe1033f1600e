/*
 * Holds a single mutable static style resource identifier value.
 */
package uz.myid.android.sdk;

public abstract class ComponentStyleIds {
    public static int styleRes = 2132148241;
}
