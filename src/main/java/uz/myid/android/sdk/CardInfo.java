package uz.myid.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import uz.click.evo.utils.cardscan.base.CreditCardUtils;

public class CardInfo implements Parcelable {
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel parcel) {
            return new CardInfo(parcel, null);
        }

        @Override
        public CardInfo[] newArray(int i) {
            return new CardInfo[i];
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
         * Returns a new array on each call, in declaration order.
         */
        public static CardBrand[] allBrands() {
            return new CardBrand[]{VISA, MASTERCARD, UNIONPAY, UZCARD, HUMO, UNKNOWN};
        }
    }

    /**
     * Brand checks run in this order and the first match wins, so a number that passes both the
     * Visa and the Uzcard test becomes VISA.
     */
    public CardInfo(String str, String str2, String str3) {
        this.number = str;
        this.month = str2;
        this.year = str3;
        if (CreditCardUtils.isVisa(str)) {
            this.brand = CardBrand.VISA;
            return;
        }
        if (CreditCardUtils.isUzcard(str)) {
            this.brand = CardBrand.UZCARD;
            return;
        }
        if (CreditCardUtils.isHumo(str)) {
            this.brand = CardBrand.HUMO;
            return;
        }
        if (CreditCardUtils.isMastercard(str)) {
            this.brand = CardBrand.MASTERCARD;
        } else if (CreditCardUtils.isUnionPay(str)) {
            this.brand = CardBrand.UNIONPAY;
        } else {
            this.brand = CardBrand.UNKNOWN;
        }
    }

    /**
     * Returns null unless both month and year are set. Example: month "7" with year "1234" gives
     * "07/34", while a two-digit year is kept as is.
     */
    public String getExpiry() {
        String str = this.month;
        if (str != null && this.year != null) {
            if (str.length() == 1) {
                str = "0" + str;
            }
            String year = this.year;
            if (year.length() == 4) {
                year = year.substring(2);
            }
            return str + "/" + year;
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order: number, month, year, brand.
        parcel.writeString(this.number);
        parcel.writeString(this.month);
        parcel.writeString(this.year);
        parcel.writeSerializable(this.brand);
    }

    /**
     * Used by CREATOR; it delegates to the single-Parcel constructor.
     */
    public CardInfo(Parcel parcel, ParcelConstructorTag tag) {
        this(parcel);
    }

    public CardInfo(Parcel parcel) {
        String string = parcel.readString();
        this.month = parcel.readString();
        this.year = parcel.readString();
        CardBrand cardBrand = (CardBrand) parcel.readSerializable();
        // A missing number becomes "" and a missing brand becomes UNKNOWN, so both are non-null
        // after unparcelling.
        if (string == null) {
            this.number = "";
        } else {
            this.number = string;
        }
        if (cardBrand == null) {
            this.brand = CardBrand.UNKNOWN;
        } else {
            this.brand = cardBrand;
        }
    }
}
