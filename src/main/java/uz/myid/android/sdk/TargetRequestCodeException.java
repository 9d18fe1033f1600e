/*
 * Fragment exception whose message names the fragment that was asked for its target request code.
 */
package uz.myid.android.sdk;

import androidx.fragment.app.Fragment;

public final class TargetRequestCodeException extends FragmentException {
    public TargetRequestCodeException(Fragment fragment) {
        super(fragment, "Attempting to get target request code from fragment " + fragment);
    }
}
