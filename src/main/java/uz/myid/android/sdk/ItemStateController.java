/*
 * Keeps two item channels, primary and secondary, each with its own flow, plus a flow per key.
 * Each reset method clears the other channel before showing the new items in its own.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class ItemStateController {
    public abstract void clearPrimary();

    public abstract void clearSecondary();

    public abstract SuspendCollector getFlowForKey(String key);

    public abstract SuspendCollector getPrimaryFlow();

    public abstract List getItems();

    public abstract SuspendCollector getSecondaryFlow();

    public abstract void showPrimary(List items);

    public abstract void showSecondary(List items);

    /**
     * Clears first and then shows, so a subclass never holds primary and secondary content at the
     * same moment during a reset.
     */
    public void resetSecondary(List items) {
        clearPrimary();
        showSecondary(items);
    }

    public void resetPrimary(List items) {
        clearSecondary();
        showPrimary(items);
    }
}
