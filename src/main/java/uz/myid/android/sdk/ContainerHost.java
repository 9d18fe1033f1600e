package uz.myid.android.sdk;

import android.view.ViewGroup;

/**
 * Owner of a container view that can be dismissed.
 */
public interface ContainerHost {
    /**
     * Returns the container view that holds this object's content.
     */
    ViewGroup getContainer();
    /**
     * Called to dismiss the host; it returns nothing, so success is not reported back.
     */
    void dismiss();
}
