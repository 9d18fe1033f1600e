/*
 * Adapts a template resolver so that resolving an entity template always yields a new
 * LocationFreeHashable.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class EntityTemplateResolver implements TemplateResolver {
    public final ComponentRegistry entityParser;

    public EntityTemplateResolver(ComponentRegistry entityParser) {
        this.entityParser = entityParser;
    }

    /**
     * Ignores its context, template and data and returns a new instance on every call.
     */
    public LocationFreeHashable createEntity(ParsingContext context, EntityTemplateModel entityTemplate, JSONObject data) {
        return new LocationFreeHashable();
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate entityTemplate, Object jsonObject) {
        // The casts throw ClassCastException if the template is not an EntityTemplateModel or the
        // data is not a JSONObject.
        return createEntity(context, (EntityTemplateModel) entityTemplate, (JSONObject) jsonObject);
    }
}
