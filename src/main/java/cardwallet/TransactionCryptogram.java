/*
 * Groups an ATC, issuer application data, a cryptogram and a CID byte, and lets the holder erase
 * the byte values after use.
 */
package cardwallet;

public final class TransactionCryptogram {
    public final Bytes atc;
    public final Bytes issuerApplicationData;
    public final Bytes cryptogram;
    public final byte cid;

    public TransactionCryptogram(Bytes atcDigits, Bytes issuerApplicationData, Bytes cryptogram, byte cid) {
        atc = atcDigits;
        this.issuerApplicationData = issuerApplicationData;
        this.cryptogram = cryptogram;
        this.cid = cid;
    }

    /**
     * Clears the three Bytes fields through ErrorCodeMapper; cid is a primitive and keeps its
     * value.
     */
    public final void wipe() {
        ErrorCodeMapper.wipe(atc);
        ErrorCodeMapper.wipe(cryptogram);
        ErrorCodeMapper.wipe(issuerApplicationData);
    }
}
