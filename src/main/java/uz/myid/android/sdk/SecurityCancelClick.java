/*
 * Singleton analytics event with a fixed event name. Equality holds for any instance of the class
 * and the hash code is constant, so every instance counts as the same event.
 */
package uz.myid.android.sdk;

// Cancel button'i bosilganda
public final class SecurityCancelClick implements AnalyticsEvent {
    public static final SecurityCancelClick INSTANCE = new SecurityCancelClick();

    @Override // AnalyticsEvent
    public String getEventName() { return "delete_account_phone_cancel_click"; }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SecurityCancelClick);
    }

    @Override
    public int hashCode() { return 164911971; }

    @Override
    public String toString() { return "SecurityCancelClick"; }
}
