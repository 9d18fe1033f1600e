/*
 * Converts the wrap_content size type between JSON and WrapContentSize, which carries no data of
 * its own. Reading ignores every JSON property, and writing emits only the type tag.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class WrapContentSizeParser implements Parser<JSONObject, WrapContentSize> {
    public final ComponentRegistry dependencies;

    public WrapContentSizeParser(ComponentRegistry componentRegistry) {
        this.dependencies = componentRegistry;
    }

    @Override
    public WrapContentSize deserialize(ParsingContext parsingContext, JSONObject jSONObject) {
        // The JSON content is not read, so any object, including one with extra properties, yields
        // a new, empty WrapContentSize.
        return new WrapContentSize();
    }

    @Override
    public JSONObject serialize(ParsingContext parsingContext, WrapContentSize wrapContentSize) {
        JSONObject jSONObject = new JSONObject();
        // Only the type field is written; for example, {"type":"wrap_content","x":1} read and then
        // written back comes out as {"type":"wrap_content"}.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "wrap_content");
        return jSONObject;
    }
}
