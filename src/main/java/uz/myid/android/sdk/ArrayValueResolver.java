/*
 * Resolves a parsed template into an ArrayValue built from the expression-backed JSON array stored
 * under the "value" key. resolve is the generic TemplateResolver entry point: it casts its
 * arguments and delegates to resolveArrayValue.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ArrayValueResolver implements TemplateResolver {
    public final ComponentRegistry expressionContext;

    public ArrayValueResolver(ComponentRegistry expressionContext) {
        this.expressionContext = expressionContext;
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object jsonObject) {
        // The casts throw ClassCastException if the template is not a ValueTemplate2 or the data
        // is not a JSONObject.
        return resolveArrayValue(context, (ValueTemplate2) template, (JSONObject) jsonObject);
    }

    /**
     * Wraps whatever resolveExpression returns for the template's field and the "value" key, read
     * with the JSON array type helper.
     */
    public ArrayValue resolveArrayValue(ParsingContext context, ValueTemplate2 template, JSONObject data) {
        return new ArrayValue(JsonFieldResolver.resolveExpression(context, template.field, data, "value",
                TypeHelpersKt.TYPE_HELPER_JSON_ARRAY));
    }
}
