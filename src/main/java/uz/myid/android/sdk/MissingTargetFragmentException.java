/*
 * Exception raised for a fragment, whose message names that fragment through its string form.
 */
package uz.myid.android.sdk;

import androidx.fragment.app.Fragment;

public final class MissingTargetFragmentException extends FragmentException {
    public MissingTargetFragmentException(Fragment fragment) {
        super(fragment, "Attempting to get target fragment from fragment " + fragment);
    }
}
