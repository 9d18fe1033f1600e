package cardwallet;

public final class SessionKeys {
    public final Bytes umdSessionKey;
    public final Bytes mdSessionKey;
    public final Bytes atc;
    public final Bytes idn;

    public SessionKeys(final Bytes umdSessionKey, final Bytes mdSessionKey, final Bytes atc, final Bytes idn) {
        this.umdSessionKey = umdSessionKey != null ? umdSessionKey : Sha256Hasher.INSTANCE.getRandomByteArray(16);
        this.mdSessionKey = mdSessionKey != null ? mdSessionKey : Sha256Hasher.INSTANCE.getRandomByteArray(16);
        this.idn = idn != null ? idn : Sha256Hasher.INSTANCE.getRandomByteArray(8);
        this.atc = atc != null ? atc : Bytes.ofChar('\u0001');
    }

    public SessionKeys() {
        this.umdSessionKey = Sha256Hasher.INSTANCE.getRandomByteArray(16);
        this.mdSessionKey = Sha256Hasher.INSTANCE.getRandomByteArray(16);
        this.idn = Sha256Hasher.INSTANCE.getRandomByteArray(8);
        this.atc = Bytes.ofChar('\u0001');
    }

    public final void wipe() {
        ErrorCodeMapper.wipe(umdSessionKey);
        ErrorCodeMapper.wipe(mdSessionKey);
        ErrorCodeMapper.wipe(atc);
        ErrorCodeMapper.wipe(idn);
    }
}
