/*
 * Null or zero-length input gives true; a single space gives false, since only length is tested.
 */
package uz.myid.android.sdk;

public abstract class TextUtils3 {


    public static boolean isNullOrEmpty(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
