/*
 * Resolves a currency code string to its constant by scanning the constants in order and comparing
 * codes. Each code is spelled the same as its constant's name.
 */
package uz.click.evo.data.enums

/**
 * The currency field holds the code that findByCurreny compares against, character for character.
 */
enum class CardCurrency(val currency: String) {
    UZS("UZS"),
    USD("USD"),
    RUB("RUB"),
    EUR("EUR"),
    USN("USN"),
    USS("USS"),
    JPY("JPY"),
    CNY("CNY"),
    SDG("SDG"),
    RON("RON"),
    MKD("MKD"),
    MXN("MXN"),
    CAD("CAD"),
    ZAR("ZAR"),
    AUD("AUD"),
    NOK("NOK"),
    ILS("ILS"),
    ISK("ISK"),
    SYP("SYP"),
    LYD("LYD"),
    UYU("UYU"),
    YER("YER"),
    CSD("CSD"),
    EEK("EEK"),
    THB("THB"),
    IDR("IDR"),
    LBP("LBP"),
    AED("AED"),
    BOB("BOB"),
    QAR("QAR"),
    BHD("BHD"),
    HNL("HNL"),
    HRK("HRK"),
    COP("COP"),
    ALL("ALL"),
    DKK("DKK"),
    MYR("MYR"),
    SEK("SEK"),
    RSD("RSD"),
    BGN("BGN"),
    DOP("DOP"),
    KRW("KRW"),
    LVL("LVL"),
    VEF("VEF"),
    CZK("CZK"),
    TND("TND"),
    KWD("KWD"),
    VND("VND"),
    JOD("JOD"),
    NZD("NZD"),
    PAB("PAB"),
    CLP("CLP"),
    PEN("PEN"),
    GBP("GBP"),
    DZD("DZD"),
    CHF("CHF"),
    UAH("UAH"),
    ARS("ARS"),
    SAR("SAR"),
    EGP("EGP"),
    INR("INR"),
    PYG("PYG"),
    TWD("TWD"),
    TRY("TRY"),
    BAM("BAM"),
    OMR("OMR"),
    SGD("SGD"),
    MAD("MAD"),
    BYR("BYR"),
    NIO("NIO"),
    HKD("HKD"),
    LTL("LTL"),
    SKK("SKK"),
    GTQ("GTQ"),
    BRL("BRL"),
    HUF("HUF"),
    IQD("IQD"),
    CRC("CRC"),
    PHP("PHP"),
    SVC("SVC"),
    PLN("PLN");



    companion object {
        /**
         * A code that matches no constant returns UZS rather than a separate marker, so the result
         * alone does not show whether the input was "UZS" or unrecognised. For example, "usd"
         * returns UZS because the match is case-sensitive.
         */
        fun findByCurreny(currency: String): CardCurrency {
            CardCurrency.values().forEach {
                if (it.currency == currency) return it
            }
            return UZS
        }
    }
}
