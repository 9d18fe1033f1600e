/*
 * Holder that ties one key value and its type to a digitized card and a mobile key set; it keeps
 * the passed array itself rather than a copy.
 */
package cardwallet;

class MobileKeyData {
    public final String digitizedCardId;
    public final String mobileKeySetId;
    public final byte[] keyValue;
    public final String keyType;

    public MobileKeyData(final String digitizedCardId, final String mobileKeySetId, final String keyType, final byte[] value) {
        this.digitizedCardId = digitizedCardId;
        this.mobileKeySetId = mobileKeySetId;
        this.keyType = keyType;
        this.keyValue = value;
    }
}
