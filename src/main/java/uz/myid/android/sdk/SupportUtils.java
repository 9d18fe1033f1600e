/*
 * isAvailable always returns true; it takes no input and reads no state.
 */
package uz.myid.android.sdk;

public abstract class SupportUtils {
	public static boolean isAvailable() {
		return true;
	}
}
