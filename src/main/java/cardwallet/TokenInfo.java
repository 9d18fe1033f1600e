/*
 * Mutable holder for token references, with JSON names fixed by flexjson annotations so that
 * renaming a Java field keeps the wire name.
 */
package cardwallet;

import flexjson.JSON;

public final class TokenInfo {
    @JSON(name = "accountParameterIndex")
    public String accountParameterIndex;

    @JSON(name = "provisionTokenReference")
    public String provisionTokenReference;

    @JSON(name = "tokenProvider")
    public String tokenProvider;

    @JSON(name = "tokenUniqueReference")
    public String tokenUniqueReference;

    @Override
    public String toString() {
        return super.toString();
    }
}
