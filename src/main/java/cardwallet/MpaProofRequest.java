/*
 * Immutable request body of three strings that flexjson writes under the key names given in the
 * @JSON annotations.
 */
package cardwallet;

import flexjson.JSON;

public final class MpaProofRequest {
    @JSON(name = "cmsMPAId")
    public final String cmsMPAId;
    @JSON(name = "proofRequest")
    public final String proofRequest;
    @JSON(name = "rnsMsgId")
    public final String rnsMsgId;

    public MpaProofRequest(String cmsMPAId, String proofRequest, String rnsMsgId) {
        this.cmsMPAId = cmsMPAId;
        this.proofRequest = proofRequest;
        this.rnsMsgId = rnsMsgId;
    }

    /**
     * Keeps Object's default output, so field values do not appear in logs or messages built from
     * it.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
