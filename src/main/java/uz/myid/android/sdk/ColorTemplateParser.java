/*
 * Reads and writes the JSON form of a color template for the Div serialization framework.
 * deserialize reads the "value" field, which may be a literal color string or an expression,
 * turning strings into color ints. If the field is absent, it falls back to the parent template's
 * value. serialize writes a "type" of "color" plus the value, converted back through the reverse
 * converter.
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

public final class ColorTemplateParser implements TemplateParser {
    public final ComponentRegistry parent;

    public ColorTemplateParser(ComponentRegistry componentRegistry) {
        this.parent = componentRegistry;
    }

    public ColorTemplate parseColorTemplate(ParsingContext context, ColorTemplate colorTemplate, JSONObject data) {
        // The override flag is read from the incoming context before it is restricted, and passed
        // explicitly for this field. The field itself is then read through the restricted context.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // A null colorTemplate means there is no parent, so no fallback value is offered.
        return new ColorTemplate(JsonFieldParser.readFieldWithExpression(restrictedContext, data, "value",
                TypeHelpersKt.TYPE_HELPER_COLOR, allowPropertyOverride,
                colorTemplate != null ? colorTemplate.value : null, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    public JSONObject serializeColor(ParsingContext context, ColorTemplate value) {
        JSONObject json = new JSONObject();
        // The "type" key names the entity kind, so the JSON can be told apart from other
        // templates.
        JsonPropertyParser.write(context, json, "type", "color");
        JsonFieldParser.writeExpressionField(context, json, "value", value.value,
                ParsingConvertersKt.COLOR_INT_TO_STRING);
        return json;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        // The casts require a ColorTemplate and a JSONObject. Any other type throws
        // ClassCastException.
        return parseColorTemplate(context, (ColorTemplate) template, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return serializeColor(context, (ColorTemplate) value);
    }
}
