/*
 * Holds the immutable provisioning request body whose JSON field names are pinned by flexjson
 * annotations.
 */
package cardwallet;

import flexjson.JSON;

public final class ProvisionRequest {
    @JSON(name = "cmsMPAId")
    public final String cmsMPAId;

    @JSON(name = "authenticationCode")
    public final String authenticationCode;

    @JSON(name = "rnsMsgId")
    public final String rnsMsgId;

    public ProvisionRequest(String cmsMPAId, String authenticationCode, String rnsMsgId) {
        this.cmsMPAId = cmsMPAId;
        this.authenticationCode = authenticationCode;
        this.rnsMsgId = rnsMsgId;
    }

    /**
     * Defers to Object's toString, so the output shows the class name and hash, not the field
     * values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
