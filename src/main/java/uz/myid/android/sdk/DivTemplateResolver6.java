/*
 * Resolves a size template against JSON data by picking the resolver that matches the template's
 * kind and wrapping its result; resolve is the untyped entry point that casts its arguments and
 * delegates.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DivTemplateResolver6 implements TemplateResolver
{
    public DivTemplateResolver6(ComponentRegistry templates)
    {
        this.templates = templates;
    }

    public DivPropertyValue resolveTemplate(
            @NonNull ParsingContext context,
            @NonNull SizeValue2 template,
            @NonNull JSONObject data
    )
    {
        // Fixed templates go through the fixed value resolver and become an ExpressionWrapper, and
        // Relative ones go through the relative resolver and become a ReferenceWrapper; any other
        // kind reaches throwUnsupported, and null is returned if that call returns.
        if (template instanceof SizeValue2.Fixed)
        {
            return new DivPropertyValue.ExpressionWrapper(
                    ((TemplateParsers2.Resolver) this.templates.getFixedValueResolver().getValue()).resolve(context, ((SizeValue2.Fixed) template).getValue(), data)
            );
        }
        else if (template instanceof SizeValue2.Relative)
        {
            return new DivPropertyValue.ReferenceWrapper(
                    ((RelativeTemplateParsers.Resolver) this.templates.getRelativeValueResolver().getValue()).resolve(context, ((SizeValue2.Relative) template).getValue(), data)
            );
        }
        else {
            unnamed.Unreachable.throwUnsupported();
            return null;
        }
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data)
    {
        return resolveTemplate(context, (SizeValue2)template, (JSONObject)data);
    }

    public final ComponentRegistry templates;

}
