/*
 * Holds one mutable static integer resource identifier.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds21 {
   public static int iconResId = 2131362189;
}
