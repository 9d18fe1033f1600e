/*
 * Template resolver for a boolean field. resolve casts its arguments and hands them to
 * parseBooleanValue. That method resolves the "value" entry of the JSON against the template's
 * field as a boolean expression, using the Any-to-Boolean converter, and wraps the result in a
 * ResolvedField2.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class BooleanTemplateResolver implements TemplateResolver {
    public final ComponentRegistry jsonParser;

    public BooleanTemplateResolver(ComponentRegistry div2JsonParser) {
        this.jsonParser = div2JsonParser;
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // The casts throw ClassCastException if the template or the object is of another type.
        return parseBooleanValue(parsingContext, (FieldTemplate13) entityTemplate, (JSONObject) obj);
    }

    public ResolvedField2 parseBooleanValue(ParsingContext parsingContext, FieldTemplate13 template, JSONObject json) {
        return new ResolvedField2(JsonFieldResolver.resolveExpression(parsingContext, template.field, json, "value", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN));
    }
}
