/*
 * Sixteen singleton button kinds are nested in one Parcelable interface, each a final class with a
 * shared INSTANCE, a CREATOR and equality by class. None carries data: writeToParcel writes the
 * single int 1, and createFromParcel reads that int back, discards it and returns INSTANCE, so a
 * value survives parceling only as its kind. Which kind comes back depends on which CREATOR reads
 * the parcel, as with Parcel.writeParcelable, which records the class name before the object's own
 * data. The int alone cannot tell the kinds apart.
 */
package uz.myid.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transaction button
 */
public interface PaymentButton extends Parcelable {

    /**
     * The class has an implicit public constructor, so instances other than INSTANCE can exist.
     * equals and hashCode below treat all of them as the same value.
     */
    final class AutoPaymentButton implements PaymentButton {
        public static final AutoPaymentButton INSTANCE = new AutoPaymentButton();
        /**
         * Android looks up this field by reflection when unparceling, so it has to stay public,
         * static and named CREATOR.
         */
        public static final Parcelable.Creator<PaymentButton.AutoPaymentButton> CREATOR = new PaymentButton.AutoPaymentButton.AutoPaymentButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // The 1 is a fixed filler, not a tag for this kind, and it must stay in step with the
            // readInt in the creator.
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            // This is a fixed constant, matching equals: every instance of this class is equal to
            // every other, so all of them share one hash code.
            return -1622771217;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.AutoPaymentButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "AutoPaymentButton";
        }

        public static final class AutoPaymentButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.AutoPaymentButton createFromParcel(Parcel parcel) {
                // Consumes the int written by writeToParcel so the parcel's read position stays
                // aligned for whatever follows. Dropping this read would shift every later field
                // by four bytes.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.AutoPaymentButton[] newArray(int size) {
                return new PaymentButton.AutoPaymentButton[size];
            }
        }
    }

    /**
     * Follows the same singleton pattern: the class is stateless, so each unparcel returns
     * INSTANCE and no field needs saving.
     */
    final class CheckPaymentButton implements PaymentButton {
        public static final CheckPaymentButton INSTANCE = new CheckPaymentButton();
        public static final Parcelable.Creator<PaymentButton.CheckPaymentButton> CREATOR = new PaymentButton.CheckPaymentButton.CheckPaymentButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return -2070665494;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // True for any object of this exact class, since the class is final and no
                // subclass can match. Null and the other kinds give false.
                return !(other instanceof PaymentButton.CheckPaymentButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "CheckPaymentButton";
        }

        public static final class CheckPaymentButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.CheckPaymentButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                // The value read is ignored, so a parcel holding any int here still yields
                // INSTANCE.
                return INSTANCE;
            }

            @Override
            public final PaymentButton.CheckPaymentButton[] newArray(int size) {
                // The array holds nulls until it is filled, and the framework uses it for typed
                // Parcelable arrays.
                return new PaymentButton.CheckPaymentButton[size];
            }
        }
    }

    /**
     * A stateless marker kind whose identity is its class, compared through instanceof rather than
     * by field values.
     */
    final class FavoriteButton implements PaymentButton {
        public static final FavoriteButton INSTANCE = new FavoriteButton();
        public static final Parcelable.Creator<PaymentButton.FavoriteButton> CREATOR = new PaymentButton.FavoriteButton.FavoriteButtonCreator();

        @Override
        public final int describeContents() {
            // Zero means the parceled content includes no file descriptors.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // Writes exactly four bytes, and createFromParcel reads back that same one int.
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return -254956760;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // The this==other branch only short-cuts comparing INSTANCE with itself; the
                // instanceof test gives the same answer.
                return !(other instanceof PaymentButton.FavoriteButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "FavoriteButton";
        }

        public static final class FavoriteButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.FavoriteButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.FavoriteButton[] newArray(int size) {
                return new PaymentButton.FavoriteButton[size];
            }
        }
    }

    /**
     * This kind carries no payload, so any two of its values are interchangeable.
     */
    final class FiscalReceiptButton implements PaymentButton {
        public static final FiscalReceiptButton INSTANCE = new FiscalReceiptButton();
        /**
         * The field is typed to this class, so code holding it gets a FiscalReceiptButton back
         * without a cast.
         */
        public static final Parcelable.Creator<PaymentButton.FiscalReceiptButton> CREATOR = new PaymentButton.FiscalReceiptButton.FiscalReceiptButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            // A constant hash stays the same across processes, since it does not depend on object
            // identity.
            return -350079118;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.FiscalReceiptButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "FiscalReceiptButton";
        }

        public static final class FiscalReceiptButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.FiscalReceiptButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                // Returns the shared singleton, so parceling and restoring creates no new object.
                return INSTANCE;
            }

            @Override
            public final PaymentButton.FiscalReceiptButton[] newArray(int size) {
                return new PaymentButton.FiscalReceiptButton[size];
            }
        }
    }

    /**
     * Values restored from a parcel are INSTANCE itself, so comparing them with == against
     * INSTANCE works.
     */
    final class MyHomeButton implements PaymentButton {
        public static final MyHomeButton INSTANCE = new MyHomeButton();
        public static final Parcelable.Creator<PaymentButton.MyHomeButton> CREATOR = new PaymentButton.MyHomeButton.MyHomeButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // The body is the same single int as in every other kind here, so the parcel bytes
            // alone do not say which kind was written.
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return 1807180151;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // Null fails the instanceof test, so equals(null) is false.
                return !(other instanceof PaymentButton.MyHomeButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "MyHomeButton";
        }

        public static final class MyHomeButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.MyHomeButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.MyHomeButton[] newArray(int size) {
                return new PaymentButton.MyHomeButton[size];
            }
        }
    }

    /**
     * A stateless kind whose toString differs from its class name.
     */
    final class NoneButton implements PaymentButton {
        public static final NoneButton INSTANCE = new NoneButton();
        public static final Parcelable.Creator<PaymentButton.NoneButton> CREATOR = new PaymentButton.NoneButton.NoneButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return -203079213;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.NoneButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            // Logs and other string output show "Nothing" rather than "NoneButton", so a text
            // search for the class name will miss it.
            return "Nothing";
        }

        public static final class NoneButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.NoneButton createFromParcel(Parcel parcel) {
                // Reading the filler int before returning INSTANCE keeps the parcel position
                // matched to writeToParcel.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.NoneButton[] newArray(int size) {
                // Returns a null-filled array of the requested size.
                return new PaymentButton.NoneButton[size];
            }
        }
    }

    final class OpenTicketButton implements PaymentButton {
        public static final OpenTicketButton INSTANCE = new OpenTicketButton();
        /**
         * The field uses the short nested names in scope, but its type is the same
         * PaymentButton.OpenTicketButton that the other kinds spell out in full.
         */
        public static final Parcelable.Creator<OpenTicketButton> CREATOR = new OpenTicketButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // The flags argument is ignored: the same int is written whether or not
            // PARCELABLE_WRITE_RETURN_VALUE is set.
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return 995618178;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // Equal to every OpenTicketButton instance and to nothing else, including the
                // other PaymentButton kinds.
                return !(other instanceof PaymentButton.OpenTicketButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "OpenTicketButton";
        }

        public static final class OpenTicketButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.OpenTicketButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.OpenTicketButton[] newArray(int size) {
                return new PaymentButton.OpenTicketButton[size];
            }
        }
    }

    /**
     * A stateless singleton kind whose equality, hashing and parceling use the same fixed-value
     * scheme as its siblings.
     */
    final class OpenWalletButton implements PaymentButton {
        public static final OpenWalletButton INSTANCE = new OpenWalletButton();
        public static final Parcelable.Creator<PaymentButton.OpenWalletButton> CREATOR = new PaymentButton.OpenWalletButton.OpenWalletButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            // Any constant meets the equals contract here, because every instance of the class is
            // equal to every other.
            return -702500689;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.OpenWalletButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "OpenWalletButton";
        }

        public static final class OpenWalletButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.OpenWalletButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                // The restored object is INSTANCE itself, so a round trip through a parcel keeps
                // == identity.
                return INSTANCE;
            }

            @Override
            public final PaymentButton.OpenWalletButton[] newArray(int size) {
                return new PaymentButton.OpenWalletButton[size];
            }
        }
    }

    /**
     * The class has no fields, so each instance carries only its kind.
     */
    final class PaymentDetailsButton implements PaymentButton {
        public static final PaymentDetailsButton INSTANCE = new PaymentDetailsButton();
        public static final Parcelable.Creator<PaymentButton.PaymentDetailsButton> CREATOR = new PaymentButton.PaymentDetailsButton.PaymentDetailsButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return -143695000;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // Because the class is final, instanceof here amounts to an exact-class check.
                return !(other instanceof PaymentButton.PaymentDetailsButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "PaymentDetailsButton";
        }

        public static final class PaymentDetailsButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.PaymentDetailsButton createFromParcel(Parcel parcel) {
                // The discarded int pairs with the one written in writeToParcel, so the two must
                // change together.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.PaymentDetailsButton[] newArray(int size) {
                return new PaymentButton.PaymentDetailsButton[size];
            }
        }
    }

    /**
     * A singleton kind with no state; when it is restored, the class name, not the parceled int,
     * picks it out.
     */
    final class PrintAviaTicketButton implements PaymentButton {
        public static final PrintAviaTicketButton INSTANCE = new PrintAviaTicketButton();
        public static final Parcelable.Creator<PaymentButton.PrintAviaTicketButton> CREATOR = new PaymentButton.PrintAviaTicketButton.PrintAviaTicketButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return -1496128930;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.PrintAviaTicketButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            // Returns the fixed class name with no fields, since there is no state to show.
            return "PrintAviaTicketButton";
        }

        public static final class PrintAviaTicketButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.PrintAviaTicketButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.PrintAviaTicketButton[] newArray(int size) {
                // Sized for the framework's typed array creation, with every entry starting as
                // null.
                return new PaymentButton.PrintAviaTicketButton[size];
            }
        }
    }

    /**
     * A stateless kind, never equal to PrintAviaTicketButton because equals checks only its own
     * class.
     */
    final class PrintButton implements PaymentButton {
        public static final PrintButton INSTANCE = new PrintButton();
        public static final Parcelable.Creator<PaymentButton.PrintButton> CREATOR = new PaymentButton.PrintButton.PrintButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            // The value is fixed rather than derived from identity, so a HashSet holds at most one
            // PrintButton however many instances are added.
            return 734082885;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.PrintButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "PrintButton";
        }

        public static final class PrintButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.PrintButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.PrintButton[] newArray(int size) {
                return new PaymentButton.PrintButton[size];
            }
        }
    }

    /**
     * The name has no Button suffix, and toString reports it as RepeatPayments. It otherwise uses
     * the same singleton parceling scheme as its siblings.
     */
    final class RepeatPayments implements PaymentButton {
        public static final RepeatPayments INSTANCE = new RepeatPayments();
        public static final Parcelable.Creator<PaymentButton.RepeatPayments> CREATOR = new PaymentButton.RepeatPayments.RepeatPaymentsCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return 1448495394;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // False for null and for every other kind, true for any RepeatPayments.
                return !(other instanceof PaymentButton.RepeatPayments) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "RepeatPayments";
        }

        public static final class RepeatPaymentsCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.RepeatPayments createFromParcel(Parcel parcel) {
                parcel.readInt();
                // Hands back the shared INSTANCE after skipping the filler int.
                return INSTANCE;
            }

            @Override
            public final PaymentButton.RepeatPayments[] newArray(int size) {
                return new PaymentButton.RepeatPayments[size];
            }
        }
    }

    /**
     * A stateless singleton with nothing to parcel beyond one filler int.
     */
    final class ReportsButton implements PaymentButton {
        public static final ReportsButton INSTANCE = new ReportsButton();
        public static final Parcelable.Creator<PaymentButton.ReportsButton> CREATOR = new PaymentButton.ReportsButton.ReportsButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // Any change to what is written here needs the same change in
            // ReportsButtonCreator.createFromParcel. Otherwise later data in the same parcel will
            // be read from the wrong position.
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return 574560087;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.ReportsButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "ReportsButton";
        }

        public static final class ReportsButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.ReportsButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.ReportsButton[] newArray(int size) {
                return new PaymentButton.ReportsButton[size];
            }
        }
    }

    /**
     * A payload-free kind whose restored value is always the shared INSTANCE.
     */
    final class SavePaymentButton implements PaymentButton {
        public static final SavePaymentButton INSTANCE = new SavePaymentButton();
        public static final Parcelable.Creator<PaymentButton.SavePaymentButton> CREATOR = new PaymentButton.SavePaymentButton.SavePaymentButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return -1931496223;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // Equality is by class only, so INSTANCE equals any other SavePaymentButton, which
                // is consistent with the constant hash.
                return !(other instanceof PaymentButton.SavePaymentButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "SavePaymentButton";
        }

        public static final class SavePaymentButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.SavePaymentButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.SavePaymentButton[] newArray(int size) {
                return new PaymentButton.SavePaymentButton[size];
            }
        }
    }

    /**
     * A stateless kind restored as INSTANCE, which callers can match with either instanceof or
     * equals.
     */
    final class SupportButton implements PaymentButton {
        public static final SupportButton INSTANCE = new SupportButton();
        public static final Parcelable.Creator<PaymentButton.SupportButton> CREATOR = new PaymentButton.SupportButton.SupportButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return 679246183;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // The ternary returns exactly the result of the instanceof test.
                return !(other instanceof PaymentButton.SupportButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "SupportButton";
        }

        public static final class SupportButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.SupportButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public final PaymentButton.SupportButton[] newArray(int size) {
                return new PaymentButton.SupportButton[size];
            }
        }
    }

    /**
     * The last of the singleton kinds; like the others it has no fields, so its value is its kind
     * alone.
     */
    final class TransferDetailsButton implements PaymentButton {
        public static final TransferDetailsButton INSTANCE = new TransferDetailsButton();
        public static final Parcelable.Creator<PaymentButton.TransferDetailsButton> CREATOR = new PaymentButton.TransferDetailsButton.TransferDetailsButtonCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        @Override
        public int hashCode() {
            return 595005807;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof PaymentButton.TransferDetailsButton) ? false : true;
            }
        }

        @Override
        public String toString() {
            return "TransferDetailsButton";
        }

        public static final class TransferDetailsButtonCreator implements Parcelable.Creator {
            @Override
            public final PaymentButton.TransferDetailsButton createFromParcel(Parcel parcel) {
                parcel.readInt();
                // Reads and discards the filler int, then returns the shared singleton.
                return INSTANCE;
            }

            @Override
            public final PaymentButton.TransferDetailsButton[] newArray(int size) {
                // Entries stay null until the framework fills them.
                return new PaymentButton.TransferDetailsButton[size];
            }
        }
    }
}
