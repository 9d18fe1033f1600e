/*
 * Builds a DivPosition from a position template and JSON data by resolving an "x" and a "y" size,
 * each through the size template resolver and entity parser taken from the shared
 * ComponentRegistry. The generic resolve entry point only casts its arguments and hands them to
 * the typed overload.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DivPositionResolver implements TemplateResolver {
    public final ComponentRegistry resolverContext;

    public DivPositionResolver(ComponentRegistry componentRegistry) {
        this.resolverContext = componentRegistry;
    }

    public DivPosition resolve(ParsingContext context, FieldsTemplate template, JSONObject data) {
        // The template's firstField pairs with the JSON key "x" and secondField with "y".
        return new DivPosition((Size5) JsonFieldResolver.resolve(context, template.firstField, data, "x", this.resolverContext.getSizeTemplateResolver(), this.resolverContext.getSizeEntityParser()), (Size5) JsonFieldResolver.resolve(context, template.secondField, data, "y", this.resolverContext.getSizeTemplateResolver(), this.resolverContext.getSizeEntityParser()));
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // Throws ClassCastException if the template is not a FieldsTemplate or the data is not a
        // JSONObject.
        return resolve(context, (FieldsTemplate) template, (JSONObject) data);
    }
}
