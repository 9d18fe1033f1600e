/*
 * Turns a template plus its JSON into a UriVariable. resolve casts both inputs and delegates to
 * parseVariable, which reads the "name" field and resolves the "value" field as an expression
 * converted to a URI.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class VariableTemplateResolver implements TemplateResolver {
    public final ComponentRegistry environment;

    public VariableTemplateResolver(ComponentRegistry environment) {
        this.environment = environment;
    }

    /**
     * Builds the variable from two fields: the name as a String, and the value as a URI
     * expression.
     */
    public UriVariable parseVariable(ParsingContext context, UriVariableTemplate template, JSONObject json) {
        String str = (String) JsonFieldResolver.resolve(context, template.name, json, "name");
        // The value stays an expression, typed by the URI type helper and converted with
        // ANY_TO_URI, rather than a fixed URI.
        return new UriVariable(str, JsonFieldResolver.resolveExpression(context, template.value, json, "value", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // Both inputs are cast first: a template that is not a UriVariableTemplate, or data that
        // is not a JSONObject, fails with ClassCastException before any parsing.
        return parseVariable(context, (UriVariableTemplate) template, (JSONObject) data);
    }
}
