/*
 * Stores a key id, its raw bytes and two validity bounds, all set once at construction. getData
 * returns the stored array itself, so a caller's changes show up in the record.
 */
package cardwallet;

/**
 * A class to describe key material of time limited validity
 */
class TimedKeyRecord {
    private final String keyId;
    private final byte[] data;
    private final long validFrom;
    private final long validUntil;

    public TimedKeyRecord(final String keyId, final byte[] data, final long validFrom, final long validUntil) {
        this.keyId = keyId;
        this.data = data;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
    }

    public String getKeyId() {
        return keyId;
    }

    public byte[] getData() {
        return data;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public long getValidFrom() {
        return validFrom;
    }
}
