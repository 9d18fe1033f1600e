/*
 * Converts set_variable action templates between JSON and SetVariableTemplate. serialize writes
 * the fixed type tag with the value and variable_name fields. deserialize reads those two fields
 * back, passing the matching field of an optional top-level template as the parent value. The
 * value field goes through a nested parser from the registry, while variable_name is read as a
 * string that may be an expression.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class SetVariableTemplateParser implements TemplateParser {
    public final ComponentRegistry validator;

    public SetVariableTemplateParser(ComponentRegistry validator) {
        this.validator = validator;
    }

    public JSONObject writeSetVariable(ParsingContext context, SetVariableTemplate value) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "type", "set_variable");
        JsonFieldParser.writeField(context, json, "value", value.value, validator.valueTemplateParser());
        JsonFieldParser.writeExpressionField(context, json, "variable_name", value.variableName);
        return json;
    }

    public SetVariableTemplate readSetVariable(ParsingContext context, SetVariableTemplate topLevel, JSONObject json) {
        // The caller's override flag is read before the context is replaced with a restricted one,
        // so both fields below still use the caller's setting.
        boolean allowOverride = context.getAllowPropertyOverride();
        context = ParsingContextKt.restrictPropertyOverride(context);
        // With no top-level template, null is passed as the parent field for both reads.
        Field value = JsonFieldParser.readField(context, json, "value", allowOverride, topLevel != null ? topLevel.value : null, validator.valueTemplateParser());
        Field variableName = JsonFieldParser.readFieldWithExpression(context, json, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING, allowOverride, topLevel != null ? topLevel.variableName : null);
        return new SetVariableTemplate(value, variableName);
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate topLevel, Object args) {
        return readSetVariable(context, (SetVariableTemplate) topLevel, (JSONObject) args);
    }

    @Override
    public Object serialize(ParsingContext context, Object args) {
        return writeSetVariable(context, (SetVariableTemplate) args);
    }
}
