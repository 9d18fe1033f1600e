/*
 * Turns a fill template plus its JSON into the matching fill entity. It checks which variant the
 * template is and passes that variant's value to the resolver for its kind, obtained through
 * getValue on the matching ComponentRegistry provider. The generic resolve entry point casts its
 * arguments and delegates to resolveTemplate. A template that is not a FillTemplate, or data that
 * is not a JSONObject, therefore fails with ClassCastException.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

import unnamed.Unreachable;

public final class DivTemplateResolver4 implements TemplateResolver {
    public final ComponentRegistry templateProvider;

    public DivTemplateResolver4(ComponentRegistry componentRegistry) {
        this.templateProvider = componentRegistry;
    }

    /**
     * Each branch wraps the resolved value in the FillEntity subtype of the same name. For
     * example, a FillTemplate.Solid yields a FillEntity.Solid built from the solid resolver's
     * result for that value and json.
     */
    public FillEntity resolveTemplate(ParsingContext parsingContext, FillTemplate template, JSONObject json) {
        if (template instanceof FillTemplate.Gradient) {
            return new FillEntity.Gradient(((GradientJsonParsers.GradientTemplateResolver) this.templateProvider.gradientTemplateResolver().getValue()).resolve(parsingContext, ((FillTemplate.Gradient) template).getValue(), json));
        }
        if (template instanceof FillTemplate.Solid) {
            return new FillEntity.Solid(((SolidJsonParsers.SolidTemplateResolver) this.templateProvider.solidTemplateResolver().getValue()).resolve(parsingContext, ((FillTemplate.Solid) template).getValue(), json));
        }
        if (template instanceof FillTemplate.Pattern) {
            return new FillEntity.Pattern(((i68.g) this.templateProvider.patternTemplateResolver().getValue()).a(parsingContext, ((FillTemplate.Pattern) template).getValue(), json));
        }
        if (template instanceof FillTemplate.Field) {
            return new FillEntity.Field(((FieldTemplateResolver) this.templateProvider.fieldTemplateResolver().getValue()).resolve(parsingContext, ((FillTemplate.Field) template).getValue(), json));
        }
        if (template instanceof FillTemplate.Image) {
            return new FillEntity.Image(((ImageTemplateResolver) this.templateProvider.imageTemplateResolver().getValue()).resolve(parsingContext, ((FillTemplate.Image) template).getValue(), json));
        }
        // Reached when template is none of the five variants, including when it is null, because
        // instanceof is false for null.
        Unreachable.throwUnsupported();
        return null;
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return resolveTemplate(parsingContext, (FillTemplate) entityTemplate, (JSONObject) obj);
    }
}
