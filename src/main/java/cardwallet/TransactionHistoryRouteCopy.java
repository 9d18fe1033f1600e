/*
 * Immutable flexjson data object with three string fields; rfu is written under the key "RFU", and
 * toString shows only the object identity.
 */
package cardwallet;

import flexjson.JSON;

public final class TransactionHistoryRouteCopy {
    @JSON(name = "status")
    public final String status;
    @JSON(name = "version")
    public final String version;
    @JSON(name = "RFU")
    public final String rfu;

    public TransactionHistoryRouteCopy(String status, String version, String rfu) {
        this.status = status;
        this.version = version;
        this.rfu = rfu;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
