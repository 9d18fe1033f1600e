package cardwallet;

public enum TransactionValue {
    LOW_VALUE,
    HIGH_VALUE,
    UNKNOWN;

    /**
     * Without usable rules only the source is asked, giving HIGH_VALUE or UNKNOWN; with rules
     * available, low value wins over high value. Example: available rules reporting both low and
     * high give LOW_VALUE.
     */
    public static TransactionValue resolve(ValueSource cva, ValueRules rules){
        if (rules == null || !rules.isAvailable()){
            return cva.isHighValue() ? HIGH_VALUE : UNKNOWN;
        }
        return rules.isLowValue() ? LOW_VALUE :
                (rules.isHighValue() ? HIGH_VALUE : UNKNOWN);
    }

    /**
     * Null metadata gives UNKNOWN; otherwise the result is only LOW_VALUE or HIGH_VALUE.
     */
    public static TransactionValue fromResult(ResultInfo resultMetadata){
        if (resultMetadata != null) {
            return resultMetadata.isLowValue() ? TransactionValue.LOW_VALUE : TransactionValue.HIGH_VALUE;
        } else {
            return TransactionValue.UNKNOWN;
        }
    }
}
