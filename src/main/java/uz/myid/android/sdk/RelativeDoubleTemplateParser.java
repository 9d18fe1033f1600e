/*
 * Converts in both directions between a JSON object with a numeric "value" field and a
 * ResultTemplate. The untyped deserialize and serialize methods cast their arguments and delegate
 * to parseValue and toJson. parseValue reads "value" as a double, which may be an expression, and
 * converts numbers with NUMBER_TO_DOUBLE. It falls back to the parent template's field when one is
 * given. toJson writes "type" as "relative" next to the stored field.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class RelativeDoubleTemplateParser implements TemplateParser {

    public final ComponentRegistry environment;

    public RelativeDoubleTemplateParser(ComponentRegistry environment) {
        this.environment = environment;
    }

    public ResultTemplate parseValue(ParsingContext context, ResultTemplate template, JSONObject json) {
        // The flag is taken from the caller's context before that context is restricted, and it is
        // then passed to the field read on its own.
        boolean allowDefinedTemplateOverrides = context.getAllowPropertyOverride();
        ParsingContext parsingContext = ParsingContextKt.restrictPropertyOverride(context);
        // A null template gives a null fallback field, so the result is built from the JSON alone.
        return new ResultTemplate(
                JsonFieldParser.readFieldWithExpression(parsingContext,
                        json,
                        "value",
                        TypeHelpersKt.TYPE_HELPER_DOUBLE,
                        allowDefinedTemplateOverrides,
                        template != null ? template.field : null,
                        ParsingConvertersKt.NUMBER_TO_DOUBLE
                )
        );
    }

    public JSONObject toJson(ParsingContext context, ResultTemplate template) {
        JSONObject result = new JSONObject();
        JsonPropertyParser.write(context,result, "type", "relative");
        JsonFieldParser.writeExpressionField(context, result, "value", template.field);
        return result;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate entityTemplate, Object json) {
        // Other template types, or JSON that is not a JSONObject, fail here with
        // ClassCastException.
        return parseValue(context, (ResultTemplate) entityTemplate, (JSONObject)json);
    }

    @Override
    public Object serialize(ParsingContext context, Object data) {
        return toJson(context, (ResultTemplate) data);
    }
}
