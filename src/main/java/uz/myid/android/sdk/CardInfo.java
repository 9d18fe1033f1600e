/*
 * Parcelable card record holding number, month and year. The constructor works out the card brand
 * once by asking CreditCardUtils in a fixed order. getExpiry formats month and year as MM/YY. The
 * parcel path writes number, month, year and then brand. The Parcel constructor reads them back in
 * that same order, replacing a null number with an empty string and a null brand with UNKNOWN.
 */
package uz.myid.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import uz.click.evo.utils.cardscan.base.CreditCardUtils;

public class CardInfo implements Parcelable {
    /**
     * Goes through the tagged constructor, which only delegates to the plain Parcel constructor.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel parcel) {
            return new CardInfo(parcel, null);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
    public final CardBrand brand;
    public final String month;
    public final String number;
    public final String year;

    /** Marker type of the Parcel constructor that CREATOR calls; never instantiated. */
    static final class ParcelConstructorTag {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum CardBrand {
        VISA,
        MASTERCARD,
        UNIONPAY,
        UZCARD,
        HUMO,
        UNKNOWN;

        /**
         * Builds a new array on each call, so a caller can change it without touching the enum or
         * other callers.
         */
        public static CardBrand[] allBrands() {
            return new CardBrand[]{VISA, MASTERCARD, UNIONPAY, UZCARD, HUMO, UNKNOWN};
        }
    }

    public CardInfo(String number, String month, String year) {
        this.number = number;
        this.month = month;
        this.year = year;
        // Order matters: the first check that matches wins, so a number that passes both the Visa
        // and Uzcard checks is VISA.
        if (CreditCardUtils.isVisa(number)) {
            this.brand = CardBrand.VISA;
            return;
        }
        if (CreditCardUtils.isUzcard(number)) {
            this.brand = CardBrand.UZCARD;
            return;
        }
        if (CreditCardUtils.isHumo(number)) {
            this.brand = CardBrand.HUMO;
            return;
        }
        if (CreditCardUtils.isMastercard(number)) {
            this.brand = CardBrand.MASTERCARD;
        } else if (CreditCardUtils.isUnionPay(number)) {
            this.brand = CardBrand.UNIONPAY;
        } else {
            this.brand = CardBrand.UNKNOWN;
        }
    }

    public String getExpiry() {
        String month = this.month;
        if (month != null && this.year != null) {
            // A one-digit month gains a leading zero and a four-digit year keeps only its last two
            // digits, so month "7" with year "30" gives "07/30".
            if (month.length() == 1) {
                month = "0" + month;
            }
            String year = this.year;
            if (year.length() == 4) {
                year = year.substring(2);
            }
            return month + "/" + year;
        }
        // Null when either part is missing; nothing checks the length or digits beyond the two
        // adjustments above.
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.number);
        parcel.writeString(this.month);
        parcel.writeString(this.year);
        // Brand goes last; the Parcel constructor must read the fields in exactly this order.
        parcel.writeSerializable(this.brand);
    }

    public CardInfo(Parcel parcel, ParcelConstructorTag tag) {
        this(parcel);
    }

    public CardInfo(Parcel parcel) {
        String number = parcel.readString();
        this.month = parcel.readString();
        this.year = parcel.readString();
        CardBrand brand = (CardBrand) parcel.readSerializable();
        // Only number and brand get fallbacks; month and year may stay null, in which case
        // getExpiry returns null.
        if (number == null) {
            this.number = "";
        } else {
            this.number = number;
        }
        if (brand == null) {
            this.brand = CardBrand.UNKNOWN;
        } else {
            this.brand = brand;
        }
    }
}
