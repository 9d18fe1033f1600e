/*
 * Analytics event with the fixed name navbar_services_click and a shared INSTANCE; equals accepts
 * any object of this class and hashCode returns one constant, so all instances compare equal and
 * hash alike.
 */
package unnamed;

import uz.myid.android.sdk.AnalyticsEvent;

public final class NavBarServicesClickEvent implements AnalyticsEvent {

    public static final NavBarServicesClickEvent INSTANCE = new NavBarServicesClickEvent();

    @Override
    public String getEventName() {
        return "navbar_services_click";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NavBarServicesClickEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 103222030;
    }

    @Override
    public String toString() {
        return "NavBarServicesClick";
    }

}
