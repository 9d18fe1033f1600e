/*
 * Holds two resource IDs as static ints that any code may reassign.
 */
package uz.myid.android.sdk;

public abstract class DrawableResources2
{

    public static int placeholderIcon = 2131231410;

    public static int errorIcon = 2131231411;
}
