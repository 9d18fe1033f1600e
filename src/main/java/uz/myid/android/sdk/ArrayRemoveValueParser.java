/*
 * Converts an "array_remove_value" action between JSON and ArrayRemoveValueData through the Div
 * serialization Parser interface. The generic deserialize and serialize entry points cast their
 * untyped arguments and then hand off to the typed parse and write methods. The data passed in
 * must therefore already be a JSONObject or an ArrayRemoveValueData.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ArrayRemoveValueParser implements Parser {

    public final ComponentRegistry resolver;

    public ArrayRemoveValueParser(ComponentRegistry resolver) {

        this.resolver = resolver;
    }

    /**
     * Reads "index" as an integer expression, turning numeric JSON values into ints with
     * NUMBER_TO_INT, and reads "variable_name" as a string expression. Both go to the data
     * constructor in that order.
     */
    public ArrayRemoveValueData parseArrayRemoveValue(ParsingContext context, JSONObject data) {
        return new ArrayRemoveValueData(
                JsonExpressionParser.readExpression(context, data, "index", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT),
                JsonExpressionParser.readExpression(context, data, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    /**
     * Adds the fixed "type" discriminator next to the two expressions, so the output names the
     * action kind even though parseArrayRemoveValue never reads that key.
     */
    public JSONObject writeArrayRemoveValue(ParsingContext context, ArrayRemoveValueData value) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "index", value.index);
        JsonPropertyParser.write(context, json, "type", "array_remove_value");
        JsonExpressionParser.writeExpression(context, json, "variable_name", value.variableName);
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // Any argument that is not a JSONObject fails here with a ClassCastException before
        // parsing begins.
        return parseArrayRemoveValue(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return writeArrayRemoveValue(context, (ArrayRemoveValueData) value);
    }
}
