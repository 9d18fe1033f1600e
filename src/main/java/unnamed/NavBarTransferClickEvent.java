/*
 * Analytics event with the fixed name navbar_transfer_click and a shared INSTANCE; equals accepts
 * any object of this class and hashCode returns one constant, so all instances compare equal and
 * hash alike.
 */
package unnamed;

import uz.myid.android.sdk.AnalyticsEvent;

public final class NavBarTransferClickEvent implements AnalyticsEvent {

    public static final NavBarTransferClickEvent INSTANCE = new NavBarTransferClickEvent();

    @Override
    public String getEventName() {
        return "navbar_transfer_click";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NavBarTransferClickEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -741403743;
    }

    @Override
    public String toString() {
        return "NavBarTransferClick";
    }

}
