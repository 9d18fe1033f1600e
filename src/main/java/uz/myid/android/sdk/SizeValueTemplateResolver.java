/*
 * Resolves a DivKit size template into a MatchValue by its kind. A Default template goes to the
 * default-value resolver and is wrapped in ValueCase, while a Stretch template goes to the
 * stretch-value resolver and is wrapped in ObjectCase. Both resolvers are fetched from the
 * component registry through getValue on each call.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class SizeValueTemplateResolver implements TemplateResolver {

    public final ComponentRegistry dependencies;

    public SizeValueTemplateResolver(ComponentRegistry componentRegistry) {
        this.dependencies = componentRegistry;
    }

    public MatchValue resolveTemplate(ParsingContext parsingContext, SizeValue sizeValueTemplate, JSONObject templateJson) {
        if (sizeValueTemplate instanceof SizeValue.Default) {
            return new MatchValue.ValueCase(((DefaultValueTemplates.Resolver) this.dependencies.getDefaultValueResolver().getValue()).resolveTemplate(parsingContext, ((SizeValue.Default) sizeValueTemplate).getValue(), templateJson));
        }
        if (sizeValueTemplate instanceof SizeValue.Stretch) {
            return new MatchValue.ObjectCase(((StretchValueTemplates.Resolver) this.dependencies.getStretchValueResolver().getValue()).resolveTemplate(parsingContext, ((SizeValue.Stretch) sizeValueTemplate).getValue(), templateJson));
        }
        // Any other template kind goes to noMatch, and null is returned only if that call returns
        // normally.
        unnamed.WhenBranches.noMatch();
        return null;
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate template, Object data) {
        // The casts throw if the template is not a SizeValue or the data is not a JSONObject.
        return resolveTemplate(parsingContext, (SizeValue) template, (JSONObject) data);
    }
}
