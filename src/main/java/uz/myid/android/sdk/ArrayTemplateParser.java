/*
 * Reads and writes a two-field template, a name and an array-typed value, as JSON. The untyped
 * deserialize and serialize entry points cast their arguments and delegate to parse and toJson.
 * Each field read gets the parent template's matching field, or null when there is no parent.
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

public final class ArrayTemplateParser implements TemplateParser {
    public final ComponentRegistry parserComponent;

    public ArrayTemplateParser(ComponentRegistry componentRegistry) {
        this.parserComponent = componentRegistry;
    }

    public final DualFieldTemplate parse(ParsingContext context, DualFieldTemplate dualFieldTemplate, JSONObject data) {
        // The override flag is read from the caller's context before it is restricted, so both
        // reads get the original flag while working on a context that forbids further overrides.
        boolean logError = context.getAllowPropertyOverride();
        ParsingContext context2 = ParsingContextKt.restrictPropertyOverride(context);
        return new DualFieldTemplate(
                JsonFieldParser.readField(context2, data, "name", logError, dualFieldTemplate != null ? dualFieldTemplate.firstField : null), 
                JsonFieldParser.readFieldWithExpression(context2, data, "value", TypeHelpersKt.TYPE_HELPER_JSON_ARRAY, logError, dualFieldTemplate != null ? dualFieldTemplate.secondField : null)
        );
    }

    public final JSONObject toJson(ParsingContext context, DualFieldTemplate template) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeField(context, json, "name", template.firstField);
        // The type marker is always the constant "array"; parse never reads it back.
        JsonPropertyParser.write(context, json, "type", "array");
        JsonFieldParser.writeExpressionField(context, json, "value", template.secondField);
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate entityTemplate, Object obj) {
        // Throws ClassCastException if given a template of another class or a value that is not a
        // JSONObject.
        return parse(context, (DualFieldTemplate) entityTemplate, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        return toJson(context, (DualFieldTemplate) obj);
    }
}
