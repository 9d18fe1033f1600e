/*
 * isEnabled always returns true; it takes no input and reads no state.
 */
package uz.myid.android.sdk;

public abstract class FlagDefaults {
	public static boolean isEnabled() {
		return true;
	}
}
