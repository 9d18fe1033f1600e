/*
 * Converts between JSON objects and ItemCollection.Value. Parsing reads an "id" and an optional
 * "items" list, and writing emits the same two keys; both use the environment's item parser for
 * list elements, so written JSON reads back under the same keys. deserialize and serialize are
 * untyped entry points that cast their arguments and delegate.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TemplateParser3 implements Parser
{
    public TemplateParser3(ComponentRegistry environment)
    {
        this.environment = environment;
    }

    @NonNull
    public ItemCollection.Value parseValue(
            @NonNull ParsingContext context,
            @NonNull JSONObject data
    )
    {
        return new ItemCollection.Value(
                (String) JsonPropertyParser.read(context, data, "id"),
                JsonPropertyParser.readOptionalList(context, data, "items", environment.getItemParser())
        );
    }

    @NonNull
    public JSONObject writeValue(
            @NonNull ParsingContext context,
            @NonNull ItemCollection.Value value
    )
    {
        final JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "id", value.id);
        JsonPropertyParser.writeList(context, json, "items", value.items, environment.getItemParser());
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data)
    {
        // Data that is not a JSONObject throws ClassCastException here, and serialize likewise
        // needs an ItemCollection.Value.
        return parseValue(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value)
    {
        return writeValue(context, (ItemCollection.Value) value);
    }

    public final ComponentRegistry environment;

}
