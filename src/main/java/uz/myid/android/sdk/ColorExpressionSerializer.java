/*
 * Converts a color expression between JSON and ExpressionValue.ColorExpression. Reading takes the
 * "color" key as a color-typed expression and turns strings into color ints. Writing puts the
 * value back under the same key and turns ints into strings. The untyped Parser methods cast their
 * arguments and forward to the typed pair.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ColorExpressionSerializer implements Parser {

    public final ComponentRegistry componentRegistry;

    public ColorExpressionSerializer(ComponentRegistry dependencies) {
        this.componentRegistry = dependencies;
    }

    public ExpressionValue.ColorExpression deserializeColor(ParsingContext context, JSONObject data) {
        return new ExpressionValue.ColorExpression(JsonExpressionParser.readExpression(context, data, "color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    public JSONObject serializeColor(ParsingContext context, ExpressionValue.ColorExpression value) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "color", value.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // Any data that is not a JSONObject fails here with a ClassCastException before parsing
        // starts.
        return deserializeColor(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return serializeColor(context, (ExpressionValue.ColorExpression) value);
    }
}
