/*
 * Holds a card's DC_ID and nested MOST_DATA object and turns itself into JSON under those key
 * names.
 */
package cardwallet;

import flexjson.JSON;

public class CardDataPayload {

    @JSON(name = "DC_ID")
    public String dcId;

    @JSON(name = "MOST_DATA")
    public CardInfo mostData;

    public String toJson() {
        String result = new JsonCodec<>(CardDataPayload.class).serialize(this);
        return result;
    }

}
