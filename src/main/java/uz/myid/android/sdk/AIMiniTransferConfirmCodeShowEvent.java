/*
 * Singleton analytics event whose identity is its type alone. equals accepts any instance of the
 * class and hashCode returns one fixed constant, so all instances compare equal and hash alike.
 * getEventName reports the snake_case event key, while toString gives a shorter label.
 */
package uz.myid.android.sdk;

public final class AIMiniTransferConfirmCodeShowEvent implements AnalyticsEvent {
    public static final AIMiniTransferConfirmCodeShowEvent INSTANCE = new AIMiniTransferConfirmCodeShowEvent();
    public static final String EVENT_NAME = "ai_mini_transfer_confirm_code_show";

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public String toString() {
        return "AIMiniTransferConfirmCodeShow";
    }

    @Override
    public int hashCode() {
        return -1931735161;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof AIMiniTransferConfirmCodeShowEvent) ? false : true;
        }
    }
}
