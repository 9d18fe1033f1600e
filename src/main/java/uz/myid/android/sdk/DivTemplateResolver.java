/*
 * Adapts the TemplateResolver call to a typed method by casting the template to BlurModelTemplate
 * and the data to JSONObject; a template or data of another type throws ClassCastException.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DivTemplateResolver implements TemplateResolver {
    public final ComponentRegistry provider;

    public DivTemplateResolver(ComponentRegistry provider) {
        this.provider = provider;
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        return parseTemplate(context, (BlurModelTemplate) template, (JSONObject) data);
    }

    public BlurModel parseTemplate(ParsingContext context, BlurModelTemplate template, JSONObject data) {
        // Each call returns a new BlurModel built without reading context, template or data.
        return new BlurModel();
    }
}
