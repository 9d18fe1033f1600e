/*
 * Deserializer backed by flexjson that binds the JSON root to the class passed to each call.
 */
package cardwallet;

import flexjson.JSONDeserializer;

public class FlexDeserializer implements Deserializer {
    public FlexDeserializer(final Class type) {
    }

    @Override
    public Object deserialize2(final String json, final Class type) {
        return new JSONDeserializer().use(null, type).deserialize(json);
    }
}
