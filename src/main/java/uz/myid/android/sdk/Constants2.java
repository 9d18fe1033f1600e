/*
 * Holds one mutable static string that names an implementation class by its fully qualified name.
 */
package uz.myid.android.sdk;

public abstract class Constants2 {
	public static String implementationClassName = "uz.myid.android.sdk.fy9";
}
