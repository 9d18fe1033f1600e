/*
 * Turns a parsed ValueTemplate plus its JSON data into a ValueData by resolving the "value" field
 * as a double expression, using the Div parsing helpers with the double type helper and
 * number-to-double converter. The generic resolve entry point only casts its arguments and hands
 * them to resolveValue.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ValueTemplateResolver implements TemplateResolver {
    public final ComponentRegistry provider;

    public ValueTemplateResolver(ComponentRegistry provider) {
        this.provider = provider;
    }

    public ValueData resolveValue(ParsingContext context, ValueTemplate template, JSONObject data) {
        return new ValueData(JsonFieldResolver.resolveExpression(context, template.value, data, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // Casts without checks, so a template that is not a ValueTemplate or data that is not a
        // JSONObject raises ClassCastException.
        return resolveValue(context, (ValueTemplate) template, (JSONObject) data);
    }
}
