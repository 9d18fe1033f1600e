/*
 * Div JSON parser for a number value. Deserializing reads a "value" expression typed as double,
 * converted with NUMBER_TO_DOUBLE, and wraps it in ValueData. Serializing writes "type":"number"
 * plus that expression. The untyped Parser methods only cast their arguments and delegate, so
 * arguments of the wrong type fail with ClassCastException.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class NumberExpressionParser implements Parser {
    public final ComponentRegistry component;

    public NumberExpressionParser(ComponentRegistry component) {
        this.component = component;
    }

    public ValueData deserializeValue(ParsingContext context, JSONObject json) {
        return new ValueData(
                JsonExpressionParser.readExpression(
                        context,
                        json,
                        "value",
                        TypeHelpersKt.TYPE_HELPER_DOUBLE,
                        ParsingConvertersKt.NUMBER_TO_DOUBLE
                )
        );
    }

    public JSONObject serializeValue(ParsingContext context, ValueData data) {
        JSONObject json = new JSONObject();
        // deserializeValue never reads "type", so only "value" matters for a round trip.
        JsonPropertyParser.write(context, json, "type", "number");
        JsonExpressionParser.writeExpression(context, json, "value", data.value);
        return json;
    }

    @Override
    public Object deserialize(ParsingContext parsingContext, Object obj) {
        return deserializeValue(parsingContext, (JSONObject) obj);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object obj) {
        return serializeValue(parsingContext, (ValueData) obj);
    }
}
