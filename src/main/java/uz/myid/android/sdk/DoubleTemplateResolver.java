/*
 * Resolves a parsed double template against a JSON object into a DoubleResolved, plugging into the
 * div parsing library's template resolution.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DoubleTemplateResolver implements TemplateResolver {
    public final ComponentRegistry component;

    public DoubleTemplateResolver(ComponentRegistry component) {
        this.component = component;
    }

    /**
     * Reads the "value" field from data as an expression, checked with the double type helper and
     * with numbers converted to double.
     */
    public DoubleResolved resolveValue(ParsingContext context, DoubleTemplate template, JSONObject data) {
        return new DoubleResolved(JsonFieldResolver.resolveExpression(context, template.value, data, "value",
                TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // Generic entry point; the casts require a DoubleTemplate and a JSONObject, otherwise
        // ClassCastException is thrown.
        return resolveValue(context, (DoubleTemplate) template, (JSONObject) data);
    }
}
