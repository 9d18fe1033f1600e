/*
 * Holds five key values, an enabled flag and a cryptogram callback, all fixed at construction. The
 * getters return the same Bytes objects that wipe later clears, so wiping affects any reference a
 * caller still holds.
 */
package cardwallet;

public class KeyBundle {

    private final Bytes primaryKey;
    private final Bytes secondaryKey;
    private final Bytes tertiaryKey;
    private final Bytes sessionKey;
    private final Bytes backupKey;
    private final boolean enabled;
    private final TransactionCryptogram callback;

    public KeyBundle(Bytes primaryKey, Bytes secondaryKey, Bytes tertiaryKey, Bytes sessionKey, Bytes backupKey, boolean enabled, TransactionCryptogram callback) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.tertiaryKey = tertiaryKey;
        this.sessionKey = sessionKey;
        this.backupKey = backupKey;
        this.enabled = enabled;
        this.callback = callback;
    }

    public TransactionCryptogram getCallback() {
        return this.callback;
    }

    public Bytes getBackupKey() {
        return this.backupKey;
    }

    public Bytes getSecondaryKey() {
        return this.secondaryKey;
    }

    public Bytes getTertiaryKey() {
        return this.tertiaryKey;
    }

    public Bytes getSessionKey() {
        return this.sessionKey;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Wipes the session, backup, secondary, tertiary and primary keys in that order, then the
     * callback; a null callback makes the last call throw NullPointerException after the keys are
     * already wiped.
     */
    public void wipe() {
        ErrorCodeMapper.wipe(this.sessionKey);
        ErrorCodeMapper.wipe(this.backupKey);
        ErrorCodeMapper.wipe(this.secondaryKey);
        ErrorCodeMapper.wipe(this.tertiaryKey);
        ErrorCodeMapper.wipe(this.primaryKey);
        this.callback.wipe();
    }

    public Bytes getPrimaryKey() {
        return primaryKey;
    }

}
