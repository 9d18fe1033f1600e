/*
 * Defines a fixed set of stateless analytics events for alerts on the main screen, each a final
 * nested class implementing MainScreenEvent2, which extends AnalyticsEvent. Every event class has
 * a shared INSTANCE and an EVENT_NAME constant, which getEventName returns unchanged. Equality is
 * by type rather than by identity, and hashCode returns a fixed constant for each class. Any two
 * objects of the same event class therefore behave as one value in comparisons, sets and map keys.
 * The events are grouped by alert kind into show, click and close actions.
 */
package uz.myid.android.sdk;

/**
 * Declares no members of its own, so the getEventName that every nested event overrides must come
 * from AnalyticsEvent.
 */
public interface MainScreenEvent2 extends AnalyticsEvent {

    // ===== Transfer request =====
    final class TransferRequestShow implements MainScreenEvent2 {
        /**
         * Shared singleton; the class still has an implicit public constructor, so other instances
         * can exist, which is why equals below compares by type and not by reference.
         */
        public static final TransferRequestShow INSTANCE = new TransferRequestShow();
        /**
         * Public constant, so the string can be read without an instance; getEventName returns
         * exactly this value, so editing it changes what is reported for the event.
         */
        public static final String EVENT_NAME = "main_transfer_request_alert_show";
        @Override
        public String getEventName() { return EVENT_NAME; }
        /**
         * Any TransferRequestShow equals any other because the class is final and has no fields;
         * the this == other test only short-cuts the singleton case, and null gives false through
         * instanceof.
         */
        @Override
        public boolean equals(Object other) { return this == other || other instanceof TransferRequestShow; }
        /**
         * A fixed constant rather than an identity hash keeps hashCode consistent with the
         * type-based equals above; all fifteen event classes here return different constants.
         */
        @Override
        public int hashCode() { return 1529607863; }
        /**
         * Returns the simple class name, not EVENT_NAME, so printing the object shows a different
         * string from the reported event name.
         */
        @Override
        public String toString() { return "TransferRequestShow"; }
    }

    final class TransferRequestClick implements MainScreenEvent2 {
        /**
         * Click counterpart of TransferRequestShow, with the same singleton, type-equality and
         * fixed-hash pattern; only EVENT_NAME and the hash constant differ.
         */
        public static final TransferRequestClick INSTANCE = new TransferRequestClick();
        public static final String EVENT_NAME = "main_transfer_request_alert_click";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof TransferRequestClick; }
        @Override
        public int hashCode() { return 158540046; }
        @Override
        public String toString() { return "TransferRequestClick"; }
    }

    // ===== Transfer received =====
    final class TransferReceivedShow implements MainScreenEvent2 {
        /**
         * The received-transfer names follow the same main_..._alert_show / _alert_click shape as
         * the request pair above.
         */
        public static final TransferReceivedShow INSTANCE = new TransferReceivedShow();
        public static final String EVENT_NAME = "main_transfer_received_alert_show";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof TransferReceivedShow; }
        @Override
        public int hashCode() { return -1886626477; }
        @Override
        public String toString() { return "TransferReceivedShow"; }
    }

    final class TransferReceivedClick implements MainScreenEvent2 {
        public static final TransferReceivedClick INSTANCE = new TransferReceivedClick();
        public static final String EVENT_NAME = "main_transfer_received_alert_click";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof TransferReceivedClick; }
        @Override
        public int hashCode() { return 1629457906; }
        @Override
        public String toString() { return "TransferReceivedClick"; }
    }

    // ===== Invoice =====
    final class InvoiceShow implements MainScreenEvent2 {
        /**
         * The invoice alert has only a show and a click event, and no close event.
         */
        public static final InvoiceShow INSTANCE = new InvoiceShow();
        public static final String EVENT_NAME = "main_invoice_alert_show";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof InvoiceShow; }
        @Override
        public int hashCode() { return 1368538944; }
        @Override
        public String toString() { return "InvoiceShow"; }
    }

    final class InvoiceClick implements MainScreenEvent2 {
        public static final InvoiceClick INSTANCE = new InvoiceClick();
        public static final String EVENT_NAME = "main_invoice_alert_click";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof InvoiceClick; }
        @Override
        public int hashCode() { return -539629147; }
        @Override
        public String toString() { return "InvoiceClick"; }
    }

    // ===== Phone copy =====
    final class PhoneCopyShow implements MainScreenEvent2 {
        /**
         * The phone-copy group has four events: show, pay click, transfer click and close.
         */
        public static final PhoneCopyShow INSTANCE = new PhoneCopyShow();
        public static final String EVENT_NAME = "main_phone_copy_alert_show";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof PhoneCopyShow; }
        @Override
        public int hashCode() { return 2097583510; }
        @Override
        public String toString() { return "PhoneCopyShow"; }
    }

    final class PhoneCopyPayClick implements MainScreenEvent2 {
        public static final PhoneCopyPayClick INSTANCE = new PhoneCopyPayClick();
        /**
         * The button-specific word (pay) sits before _alert_ in this name, unlike the show and
         * close names of the same group.
         */
        public static final String EVENT_NAME = "main_phone_copy_pay_alert_click";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof PhoneCopyPayClick; }
        @Override
        public int hashCode() { return 711791577; }
        @Override
        public String toString() { return "PhoneCopyPayClick"; }
    }

    final class PhoneCopyTransferClick implements MainScreenEvent2 {
        public static final PhoneCopyTransferClick INSTANCE = new PhoneCopyTransferClick();
        /**
         * Same shape as the pay click, with transfer in place of pay; a report must tell the two
         * apart by name alone, since neither carries data.
         */
        public static final String EVENT_NAME = "main_phone_copy_transfer_alert_click";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof PhoneCopyTransferClick; }
        @Override
        public int hashCode() { return -810780188; }
        @Override
        public String toString() { return "PhoneCopyTransferClick"; }
    }

    final class PhoneCopyClose implements MainScreenEvent2 {
        public static final PhoneCopyClose INSTANCE = new PhoneCopyClose();
        /**
         * Close is a separate event from the two button clicks, so dismissing the alert is counted
         * apart from choosing an action.
         */
        public static final String EVENT_NAME = "main_phone_copy_alert_close";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof PhoneCopyClose; }
        @Override
        public int hashCode() { return 585922175; }
        @Override
        public String toString() { return "PhoneCopyClose"; }
    }

    // ===== Card copy =====
    final class CardCopyShow implements MainScreenEvent2 {
        /**
         * The card-copy group has three events: show, transfer click and close; it has no pay
         * click, unlike the phone-copy group.
         */
        public static final CardCopyShow INSTANCE = new CardCopyShow();
        public static final String EVENT_NAME = "main_card_copy_alert_show";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof CardCopyShow; }
        @Override
        public int hashCode() { return 386494092; }
        @Override
        public String toString() { return "CardCopyShow"; }
    }

    final class CardCopyTransferClick implements MainScreenEvent2 {
        public static final CardCopyTransferClick INSTANCE = new CardCopyTransferClick();
        public static final String EVENT_NAME = "main_card_copy_transfer_alert_click";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof CardCopyTransferClick; }
        @Override
        public int hashCode() { return 233788846; }
        @Override
        public String toString() { return "CardCopyTransferClick"; }
    }

    final class CardCopyClose implements MainScreenEvent2 {
        public static final CardCopyClose INSTANCE = new CardCopyClose();
        public static final String EVENT_NAME = "main_card_copy_alert_close";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof CardCopyClose; }
        @Override
        public int hashCode() { return -918242231; }
        @Override
        public String toString() { return "CardCopyClose"; }
    }

    // ===== Help friend =====
    final class HelpFriendShow implements MainScreenEvent2 {
        /**
         * Help-friend alert events come as a show/click pair like the transfer and invoice groups.
         */
        public static final HelpFriendShow INSTANCE = new HelpFriendShow();
        public static final String EVENT_NAME = "main_help_friend_alert_show";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof HelpFriendShow; }
        @Override
        public int hashCode() { return 950657446; }
        @Override
        public String toString() { return "HelpFriendShow"; }
    }

    final class HelpFriendClick implements MainScreenEvent2 {
        public static final HelpFriendClick INSTANCE = new HelpFriendClick();
        public static final String EVENT_NAME = "main_help_friend_alert_click";
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public boolean equals(Object other) { return this == other || other instanceof HelpFriendClick; }
        @Override
        public int hashCode() { return -609053697; }
        @Override
        public String toString() { return "HelpFriendClick"; }
    }
}
