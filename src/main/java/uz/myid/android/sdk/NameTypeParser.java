/*
 * Converts between JSON objects and JsonSerializableValue through JsonPropertyParser.
 * Deserializing reads "name" as a string and "type" through Kind.FROM_STRING. Serializing writes
 * the value's key and type back under the same two field names, so the two methods mirror each
 * other.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class NameTypeParser implements Parser<JSONObject, JsonSerializableValue> {
    public final ComponentRegistry delegate;

    public NameTypeParser(ComponentRegistry componentRegistry) {
        this.delegate = componentRegistry;
    }

    @Override
    public JsonSerializableValue deserialize(ParsingContext context, JSONObject data) {
        return new JsonSerializableValue(
                (String) JsonPropertyParser.read(context, data, "name"),
                (Kind) JsonPropertyParser.read(context, data, "type", Kind.FROM_STRING)
        );
    }

    @Override
    public JSONObject serialize(ParsingContext parsingContext, JsonSerializableValue value) {
        JSONObject jsonObject = new JSONObject();
        JsonPropertyParser.write(parsingContext, jsonObject, "name", value.key);
        // The type goes out through Kind.TO_STRING, the counterpart of the FROM_STRING used when
        // reading.
        JsonPropertyParser.write(parsingContext, jsonObject, "type", value.type, Kind.TO_STRING);
        return jsonObject;
    }
}
