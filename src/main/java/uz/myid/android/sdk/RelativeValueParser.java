package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

/**
 * Converts between a JSON object tagged "relative" and a ValueExpression holding a numeric
 * expression. parse reads "value", converts numbers through NUMBER_TO_DOUBLE and checks them
 * against the double type helper. toJson writes the tag and the expression back out. The untyped
 * overrides cast their arguments and delegate to these two methods.
 */
public final class RelativeValueParser implements Parser {
    public final ComponentRegistry dependencies;

    public RelativeValueParser(ComponentRegistry dependencies) {
        this.dependencies = dependencies;
    }

    public ValueExpression parse(ParsingContext context, JSONObject data) {
        // Runs numeric input through the NUMBER_TO_DOUBLE converter, so whole numbers such as 2
        // are read as doubles.
        Expression value = JsonExpressionParser.readExpression(context, data, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE);
        return new ValueExpression(value);
    }

    public JSONObject toJson(ParsingContext context, ValueExpression value) {
        JSONObject json = new JSONObject();
        // Writes the variant tag so a reader can tell this value apart from others that share the
        // same "value" key.
        JsonPropertyParser.write(context, json, "type", "relative");
        JsonExpressionParser.writeExpression(context, json, "value",  value.value);
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // Unchecked cast: input that is not a JSONObject throws ClassCastException.
        return parse(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        // Unchecked cast: anything other than a ValueExpression throws ClassCastException.
        return toJson(context, (ValueExpression) value);
    }
}
