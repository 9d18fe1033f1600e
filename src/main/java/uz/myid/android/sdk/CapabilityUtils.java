/*
 * isCapable always returns true; it takes no input and reads no state.
 */
package uz.myid.android.sdk;

public abstract class CapabilityUtils {
	public static boolean isCapable() {
		return true;
	}
}
