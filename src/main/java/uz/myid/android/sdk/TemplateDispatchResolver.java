/*
 * Resolves one typed template value. It checks which DivValue subtype it is, takes the matching
 * resolver from the ComponentRegistry, and wraps that resolver's result in the matching
 * ResolvedValue item. The parsing context and raw JSON are passed through unchanged, and any
 * subtype without a branch goes to throwUnsupported.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class TemplateDispatchResolver implements TemplateResolver {
    /**
     * Source of the per-type resolvers. Each one is fetched through getValue() on the accessor and
     * cast to the expected resolver type.
     */
    public final ComponentRegistry templates;

    public TemplateDispatchResolver(ComponentRegistry templates) {
        this.templates = templates;
    }

    /**
     * Subtypes are tested one by one, and the first match returns. Each branch pairs one value
     * subtype with one resolver and one ResolvedValue wrapper, so supporting a new subtype needs
     * all three.
     */
    public ResolvedValue resolve(ParsingContext context, DivValue template, JSONObject raw) {
        if (template instanceof DivValue.StringValue) {
            return new ResolvedValue.StringItem(((StringTemplateResolver) templates.getStringResolver().getValue()).resolveTemplate(context, ((DivValue.StringValue) template).getValue(), raw));
        }
        if (template instanceof DivValue.IntegerValue) {
            return new ResolvedValue.IntegerItem(((IntegerTemplateResolver) templates.getIntegerResolver().getValue()).resolveTemplate(context, ((DivValue.IntegerValue) template).getValue(), raw));
        }
        if (template instanceof DivValue.NumberValue) {
            return new ResolvedValue.NumberItem(((ValueTemplateResolver) templates.getValueResolver().getValue()).parseValue(context, ((DivValue.NumberValue) template).getValue(), raw));
        }
        if (template instanceof DivValue.ColorValue) {
            return new ResolvedValue.ColorItem(((ColorTemplateResolver) templates.getColorResolver().getValue()).resolveTemplate(context, ((DivValue.ColorValue) template).getValue(), raw));
        }
        if (template instanceof DivValue.BooleanValue) {
            return new ResolvedValue.BooleanItem(((BooleanTemplateResolver) templates.getBooleanResolver().getValue()).parseBooleanValue(context, ((DivValue.BooleanValue) template).getValue(), raw));
        }
        if (template instanceof DivValue.UrlValue) {
            return new ResolvedValue.UrlItem(((UriTemplateResolver) templates.getUriResolver().getValue()).parseUri(context, ((DivValue.UrlValue) template).getValue(), raw));
        }
        if (template instanceof DivValue.DictValue) {
            return new ResolvedValue.DictItem(((DictTemplateResolver) templates.getDictResolver().getValue()).resolveTemplate(context, ((DivValue.DictValue) template).getValue(), raw));
        }
        if (template instanceof DivValue.ArrayValue) {
            return new ResolvedValue.ArrayItem(((ArrayValueResolver) templates.getArrayResolver().getValue()).resolveArrayValue(context, ((DivValue.ArrayValue) template).getValue(), raw));
        }
        // Reached only for a subtype with no branch above. The null return applies only if
        // throwUnsupported returns normally.
        unnamed.UnsupportedThrower.throwUnsupported();
        return null;
    }

    /**
     * Bridge for the TemplateResolver interface: the template is cast to DivValue and the raw
     * value to JSONObject, so any other types fail with ClassCastException.
     */
    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object raw) {
        return resolve(context, (DivValue) template, (JSONObject) raw);
    }
}
