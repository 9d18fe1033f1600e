/*
 * Turns a text template and a JSON object into an EntryValues.TextValue using the div parsing
 * helpers. resolve is the generic entry point; it casts its arguments and delegates to
 * resolveValue. resolveValue reads the "text" field as an optional string expression and reads
 * "value" through the non-optional resolver.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class TextTemplateResolver implements TemplateResolver {

    public final ComponentRegistry parentResolver;

    public TextTemplateResolver(final ComponentRegistry parentResolver) {
        this.parentResolver = parentResolver;
    }

    public EntryValues.TextValue resolveValue(ParsingContext context, EntryTemplates.TextValue template, JSONObject json) {
        return new EntryValues.TextValue(JsonFieldResolver.resolveOptionalExpression(context, template.text, json, "text", TypeHelpersKt.TYPE_HELPER_STRING), JsonFieldResolver.resolveExpression(context, template.value, json, "value", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // A template of another type, or data that is not a JSONObject, makes this cast throw
        // ClassCastException.
        return resolveValue(context, (EntryTemplates.TextValue) template, (JSONObject) data);
    }
}
