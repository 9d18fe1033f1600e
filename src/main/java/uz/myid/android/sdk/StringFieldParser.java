/*
 * Converts StringField values to and from JSON objects with a "name" property and a "value"
 * expression. write adds a fixed "type" of "string", which parse does not read. deserialize and
 * serialize cast their arguments to JSONObject and StringField, so a value of another type throws
 * ClassCastException.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class StringFieldParser implements Parser {
    public final ComponentRegistry stringValueParser;

    public StringFieldParser(ComponentRegistry stringValueParser) {
        this.stringValueParser = stringValueParser;
    }

    public StringField parse(ParsingContext context, JSONObject data) {
        // The read value is cast to String, so a name of another type throws ClassCastException.
        String name = (String) JsonPropertyParser.read(context, data, "name");
        // The value is read as an Expression checked with the string type helper, so it can hold a
        // literal or an expression.
        Expression<String> value = JsonExpressionParser.readExpression(
                context,
                data,
                "value",
                TypeHelpersKt.TYPE_HELPER_STRING
        );
        return new StringField(name, value);
    }

    public JSONObject write(ParsingContext context, StringField value) {
        JSONObject json = new JSONObject();

        JsonPropertyParser.write(context, json, "name", value.name);

        JsonPropertyParser.write(context, json, "type", "string");

        JsonExpressionParser.writeExpression(context, json, "value", value.value);

        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object raw) {
        return parse(context, (JSONObject) raw);
    }

    @Override
    public Object serialize(ParsingContext context, Object data) {
        return write(context, (StringField) data);
    }

}
