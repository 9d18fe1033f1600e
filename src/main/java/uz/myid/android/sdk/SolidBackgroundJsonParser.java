/*
 * Converts a solid background between JSON and ParsedHashable. Parsing ignores the JSON content
 * and always yields a new ParsedHashable. Serializing always writes a single type field set to
 * "solid", whatever the value.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class SolidBackgroundJsonParser implements Parser {
    public final ComponentRegistry templateParser;

    public SolidBackgroundJsonParser(ComponentRegistry templateParser) {
        this.templateParser = templateParser;
    }

    public ParsedHashable parseTemplate(ParsingContext context, JSONObject data) {
        return new ParsedHashable();
    }

    public JSONObject serializeTemplate(ParsingContext context, ParsedHashable value) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "type", "solid");
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // data must be a JSONObject; any other input throws ClassCastException.
        return this.parseTemplate(context, (JSONObject)data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        // value must be a ParsedHashable, and its contents are not read.
        return this.serializeTemplate(context, (ParsedHashable)value);
    }
}
