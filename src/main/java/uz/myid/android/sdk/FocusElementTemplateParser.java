/*
 * Reads and writes a focus-element action template for the div serialization framework. Reading
 * captures the caller's property-override flag, then parses element_id, which may be an
 * expression, under a restricted context, with the parent template's field as fallback. Writing
 * emits element_id and the fixed type "focus_element". The generic deserialize and serialize cast
 * their arguments and delegate.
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

public final class FocusElementTemplateParser implements TemplateParser {

    public final ComponentRegistry parentParser;

    public FocusElementTemplateParser(ComponentRegistry parentParser) {
        this.parentParser = parentParser;
    }

    public FocusElementTemplate resolveTemplate(ParsingContext context, FocusElementTemplate template, JSONObject data) {
        // The flag is read from the original context before the restricted one is built, and it is
        // passed to the field reader on its own.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // With no parent template the fallback is null, so element_id comes only from data.
        return new FocusElementTemplate(
                JsonFieldParser.readFieldWithExpression(
                        restrictedContext, data, "element_id", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, template != null ? template.field : null));
    }

    public JSONObject writeTemplate(ParsingContext context, FocusElementTemplate template) {
        JSONObject json = new JSONObject();
        // template.field is dereferenced directly, so a null template throws NullPointerException.
        JsonFieldParser.writeExpressionField(context, json, "element_id", template.field);
        JsonPropertyParser.write(context, json, "type", "focus_element");
        return json;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        return resolveTemplate(
                context, (FocusElementTemplate) template, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return writeTemplate(context, (FocusElementTemplate) value);
    }
}
