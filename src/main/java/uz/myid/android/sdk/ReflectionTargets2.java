/*
 * Stores a class name in a public, non-final static string that any code may replace.
 */
package uz.myid.android.sdk;

public abstract class ReflectionTargets2 {
	public static String targetClassName = "uz.myid.android.sdk.bel";
}
