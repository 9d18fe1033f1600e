/*
 * Converts a focus-element action between its JSON form and an ExpressionValue2 holding the
 * element id. Parsing reads "element_id" as a string expression. Writing emits that expression
 * plus a fixed "type" of "focus_element", so a round trip adds the type key. The Parser methods
 * cast their input and delegate.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FocusElementParser implements Parser {

    public final ComponentRegistry template;

    public FocusElementParser(ComponentRegistry componentRegistry) {
        this.template = componentRegistry;
    }

    public ExpressionValue2 parseFocusElement(ParsingContext context, JSONObject obj) {
        return new ExpressionValue2(
         JsonExpressionParser.readExpression(context, obj, "element_id", TypeHelpersKt.TYPE_HELPER_STRING)
        );
    }

    public JSONObject writeFocusElement(ParsingContext context, ExpressionValue2 value) {
        final JSONObject result = new JSONObject();

        JsonExpressionParser.writeExpression(context, result, "element_id", value.expression);

        JsonPropertyParser.write(context, result, "type", "focus_element");
        return result;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // data must be a JSONObject; anything else fails the cast with ClassCastException.
        return parseFocusElement(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return writeFocusElement(context, (ExpressionValue2) value);
    }
}
