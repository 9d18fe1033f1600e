/*
 * Resolves a LineStyle template into a StrokeStyle by handing the JSON to the resolver for its
 * subtype, taken from the shared ComponentRegistry; resolve is the untyped entry point that casts
 * and delegates.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

import unnamed.UnsupportedThrower;

public final class DivTemplateResolver8 implements TemplateResolver {
    public final ComponentRegistry templateProvider;

    public DivTemplateResolver8(ComponentRegistry componentRegistry) {
        this.templateProvider = componentRegistry;
    }

    public StrokeStyle resolveTemplate(ParsingContext parsingContext, LineStyle lineStyle, JSONObject json) {
        if (lineStyle instanceof LineStyle.Solid) {
            // Solid styles parse through the registry's solid resolver and wrap the result in
            // SolidStroke; Dashed does the same with its own resolver and DashedStroke.
            return new StrokeStyle.SolidStroke(((DivTemplateResolver) this.templateProvider.getSolidTemplateResolver().getValue()).parseTemplate(parsingContext, ((LineStyle.Solid) lineStyle).getValue(), json));
        }
        if (lineStyle instanceof LineStyle.Dashed) {
            return new StrokeStyle.DashedStroke(((DivTemplateResolver5) this.templateProvider.getDashedTemplateResolver().getValue()).parseTemplate(parsingContext, ((LineStyle.Dashed) lineStyle).getValue(), json));
        }
        // Any other LineStyle subtype is passed to UnsupportedThrower.
        UnsupportedThrower.throwUnsupported();
        return null;
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate template, Object json) {
        // A template that is not a LineStyle, or json that is not a JSONObject, throws
        // ClassCastException here.
        return resolveTemplate(parsingContext, (LineStyle) template, (JSONObject) json);
    }
}
