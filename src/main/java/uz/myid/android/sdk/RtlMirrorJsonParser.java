/*
 * Serializes and deserializes DivValue4 as a JSON object whose only content is the type tag
 * "rtl_mirror". The Parser entry points cast their arguments and delegate to toJson and fromJson.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class RtlMirrorJsonParser implements Parser {
    public final ComponentRegistry dependencies;

    public RtlMirrorJsonParser(ComponentRegistry dependencies) {
        this.dependencies = dependencies;
    }

    public JSONObject toJson(ParsingContext context, DivValue4 value) {
        JSONObject jsonObject = new JSONObject();
        // Nothing from value is written, so every DivValue4 produces the same object.
        JsonPropertyParser.write(context, jsonObject, "type", "rtl_mirror");
        return jsonObject;
    }

    public DivValue4 fromJson(ParsingContext context, JSONObject json) {
        // The JSON is not read. Any object, with or without the "rtl_mirror" type, yields a new
        // DivValue4.
        return new DivValue4();
    }

    @Override
    public Object deserialize(ParsingContext context, Object json) {
        return fromJson(context, (JSONObject) json);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return toJson(context, (DivValue4) value);
    }
}
