/*
 * Converts a clear-focus action between JSON and an entity for the div serialization framework.
 * Reading ignores the JSON content and returns a fresh DivEntity. Writing produces an object
 * holding only the type "clear_focus". The generic deserialize and serialize cast their arguments
 * and delegate to these two methods.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ClearFocusParser implements Parser {

    public final ComponentRegistry parent;

    public ClearFocusParser(ComponentRegistry parent) {
        this.parent = parent;
    }

    public DivEntity fromJson(ParsingContext context, JSONObject data) {
        // Nothing is read from data, so any properties in the JSON are dropped.
        return new DivEntity();
    }

    public JSONObject toJson(ParsingContext context, DivEntity value) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "type", "clear_focus");
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // Throws ClassCastException if data is not a JSONObject.
        return fromJson(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        // Throws ClassCastException if value is not a DivEntity.
        return toJson(context, (DivEntity) value);
    }
}
