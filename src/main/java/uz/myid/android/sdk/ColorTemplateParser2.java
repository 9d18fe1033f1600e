/*
 * Reads and writes a color template entity as JSON. Parsing reads a name field and a color value
 * that may be an expression, converting strings to color ints. Each field falls back to the
 * matching field of an optional top-level template. Writing emits name, a fixed type of color, and
 * the value converted back to a string.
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

public final class ColorTemplateParser2 implements TemplateParser {
    public final ComponentRegistry templates;

    public ColorTemplateParser2(ComponentRegistry componentRegistry) {
        this.templates = componentRegistry;
    }

    /**
     * allowPropertyOverride is read from the original context before restrictPropertyOverride, so
     * it governs both fields while the reads themselves get the restricted context. With topLevel
     * null, neither field has a fallback.
     */
    public ColorTemplate parseColor(ParsingContext context, ColorTemplate topLevel, JSONObject data) {
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext parsingContextRestrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(context);
        return new ColorTemplate(JsonFieldParser.readField(parsingContextRestrictPropertyOverride, data, "name", allowPropertyOverride, topLevel != null ? topLevel.name : null), JsonFieldParser.readFieldWithExpression(parsingContextRestrictPropertyOverride, data, "value", TypeHelpersKt.TYPE_HELPER_COLOR, allowPropertyOverride, topLevel != null ? topLevel.value : null, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    public JSONObject serializeColor(ParsingContext context, ColorTemplate value) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeField(context, jSONObject, "name", value.name);
        JsonPropertyParser.write(context, jSONObject, "type", "color");
        JsonFieldParser.writeExpressionField(context, jSONObject, "value", value.value, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return jSONObject;
    }

    /**
     * The casts are unchecked: a template that is not a ColorTemplate, or input that is not a
     * JSONObject, fails with ClassCastException.
     */
    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return parseColor(parsingContext, (ColorTemplate) entityTemplate, (JSONObject) obj);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object obj) {
        return serializeColor(parsingContext, (ColorTemplate) obj);
    }
}
