/*
 * Converts in both directions between a JSON object with an array-typed "value" field and a
 * ValueTemplate2. The untyped deserialize and serialize methods required by TemplateParser cast
 * their arguments and hand off to the typed overloads. The typed deserialize reads "value" into a
 * new template and falls back to the parent template's field when one is given. The typed
 * serialize writes "type" as "array" and then writes the stored field back under "value".
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class ArrayTemplateParser2 implements TemplateParser {
    public final ComponentRegistry environment;

    public ArrayTemplateParser2(ComponentRegistry environment) {
        this.environment = environment;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // A template other than ValueTemplate2, or JSON that is not a JSONObject, fails here with
        // ClassCastException.
        return deserialize(parsingContext, (ValueTemplate2) entityTemplate, (JSONObject) obj);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object obj) {
        return serialize(parsingContext, (ValueTemplate2) obj);
    }

    public ValueTemplate2 deserialize(ParsingContext context, ValueTemplate2 valueTemplate2, JSONObject json) {
        // The override flag is read from the caller's context before that context is restricted,
        // and it is then passed to the field read on its own.
        boolean allowOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // A null parent template gives a null fallback field, so the new template is built from
        // the JSON alone.
        return new ValueTemplate2(JsonFieldParser.readFieldWithExpression(restrictedContext, json, "value", TypeHelpersKt.TYPE_HELPER_JSON_ARRAY, allowOverride, valueTemplate2 != null ? valueTemplate2.field : null));
    }

    public JSONObject serialize(ParsingContext context, ValueTemplate2 value) {
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(context, jSONObject, "type", "array");
        JsonFieldParser.writeExpressionField(context, jSONObject, "value", value.field);
        return jSONObject;
    }
}
