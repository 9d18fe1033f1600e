/*
 * Implements TemplateResolver by casting the generic template and data to DashedStrokeTemplate and
 * JSONObject and producing a DivValue3.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DivTemplateResolver5 implements TemplateResolver {
    public final ComponentRegistry templateSource;

    public DivTemplateResolver5(ComponentRegistry templateSource) {
        this.templateSource = templateSource;
    }

    /**
     * Ignores all three arguments and returns a new DivValue3 on every call.
     */
    public DivValue3 parseTemplate(ParsingContext context, DashedStrokeTemplate template, JSONObject data) {
        return new DivValue3();
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate entityTemplate, Object obj) {
        // Throws ClassCastException unless the template is a DashedStrokeTemplate and the data is
        // a JSONObject.
        return parseTemplate(context, (DashedStrokeTemplate) entityTemplate, (JSONObject) obj);
    }
}
