/*
 * Fragment violation raised when a fragment is added to a container that is not a
 * FragmentContainerView; the message names both, and the container is kept in a public field.
 */
package uz.myid.android.sdk;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class InvalidFragmentContainerException extends FragmentViolation {
    public final ViewGroup container;

    public InvalidFragmentContainerException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView");
        this.container = container;
    }
}
