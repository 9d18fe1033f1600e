/*
 * Resolves string-valued template fields: the "value" key of the JSON object is read as a string
 * expression through the template's field and wrapped in a DivExpressionValue.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class StringTemplateResolver implements TemplateResolver {
    public final ParserComponent2 parentResolver;

    public StringTemplateResolver(ParserComponent2 parserComponent) {
        this.parentResolver = parserComponent;
    }

    public DivExpressionValue resolveTemplate(ParsingContext parsingContext, FieldJsonTemplate fieldJsonTemplate, JSONObject jSONObject) {
        return new DivExpressionValue(JsonFieldResolver.resolveExpression(parsingContext, fieldJsonTemplate.field, jSONObject, "value", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // Casts its inputs, so anything other than a FieldJsonTemplate and a JSONObject throws
        // ClassCastException.
        return resolveTemplate(parsingContext, (FieldJsonTemplate) entityTemplate, (JSONObject) obj);
    }
}
