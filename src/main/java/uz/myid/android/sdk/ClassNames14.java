/*
 * Holds a mutable, public class name string for the asset service.
 */
package uz.myid.android.sdk;

public abstract class ClassNames14 {
    public static String ASSET_SERVICE_CLASS = "uz.myid.android.sdk.t2r";
}
