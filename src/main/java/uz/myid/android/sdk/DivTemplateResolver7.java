/*
 * Resolves a parsed template against JSON data by dispatching on the template's concrete type.
 * Regex-valued templates go to the provider's field resolver and come back wrapped in SecondCase;
 * expression-valued templates go to its template parser and come back wrapped in FirstCase.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DivTemplateResolver7 implements TemplateResolver {
    public final ComponentRegistry provider;

    public DivTemplateResolver7(ComponentRegistry divTemplateProvider) {
        this.provider = divTemplateProvider;
    }

    public ComparableValue resolveTemplate(ParsingContext context, JsonExpression template, JSONObject data) {
        if (template instanceof JsonExpression.RegexValue) {
            return new ComparableValue.SecondCase(((FieldResolver) this.provider.getFieldResolver().getValue()).resolve(context, ((JsonExpression.RegexValue) template).getValue3(), data));
        }
        if (template instanceof JsonExpression.ExpressionValue) {
            return new ComparableValue.FirstCase(((TemplateParser2) this.provider.getTemplateParser().getValue()).parse(context, ((JsonExpression.ExpressionValue) template).getValue2(), data));
        }
        // Any other template subtype is handed to UnsupportedThrower.
        unnamed.UnsupportedThrower.throwUnsupported();
        return null;
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // Bridges the generic interface by casting, so a template that is not a JsonExpression or
        // data that is not a JSONObject throws ClassCastException here.
        return resolveTemplate(context, (JsonExpression) template, (JSONObject) data);
    }
}
