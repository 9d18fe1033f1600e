/*
 * DivKit TemplateResolver that builds a UriValue from a UriValueTemplate and a JSON object. It
 * resolves the "value" key as an expression with the URI type helper and converter, and passes the
 * template's field along.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class UriTemplateResolver implements TemplateResolver {
    public final ComponentRegistry component;

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // Generic entry cast; a template or data object of another type throws ClassCastException.
        return resolve(parsingContext, (UriValueTemplate) entityTemplate, (JSONObject) obj);
    }

    public UriTemplateResolver(ComponentRegistry component) {
        this.component = component;
    }

    public UriValue resolve(ParsingContext parsingContext, UriValueTemplate fieldTemplate, JSONObject jSONObject) {
        return new UriValue(JsonFieldResolver.resolveExpression(parsingContext,
                fieldTemplate.field, jSONObject,
                "value",
                TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
    }
}
