/*
 * Converts between a JSON object and an ArrayValue for the expression serialisation framework.
 * parse reads the "value" property as an expression checked against the JSON-array type helper.
 * toJson writes it back together with a "type" tag of "array". The untyped deserialize and
 * serialize overrides cast their arguments and delegate to these two methods.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ArrayValueParser implements Parser {
    /**
     * Stored at construction. None of the conversion methods read it.
     */
    public final ComponentRegistry dependencies;

    public ArrayValueParser(ComponentRegistry dependencies) {
        this.dependencies = dependencies;
    }

    public ArrayValue parse(ParsingContext context, JSONObject data) {
        Expression value = JsonExpressionParser.readExpression(context, data, "value", TypeHelpersKt.TYPE_HELPER_JSON_ARRAY);
        return new ArrayValue(value);
    }

    public JSONObject toJson(ParsingContext context, ArrayValue value) {
        JSONObject json = new JSONObject();
        // Writes the variant tag so the serialized object says which kind of value it carries,
        // next to the "value" expression.
        JsonPropertyParser.write(context, json, "type", "array");
        JsonExpressionParser.writeExpression(context, json, "value", value.value);
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // Unchecked cast: any input that is not a JSONObject fails with ClassCastException before
        // any parsing starts.
        return parse(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        // Unchecked cast: passing anything other than an ArrayValue throws ClassCastException.
        return toJson(context, (ArrayValue) value);
    }
}
