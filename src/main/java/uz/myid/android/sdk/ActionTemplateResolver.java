/*
 * Builds an ag1 from a DualFieldTemplate and its JSON data. resolve is the TemplateResolver entry
 * point, and createAction reads both template fields against the JSON.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ActionTemplateResolver implements TemplateResolver {

    public final ComponentRegistry dependencies;

    public ActionTemplateResolver(ComponentRegistry componentRegistry) {
        this.dependencies = componentRegistry;
    }

    /**
     * The "name" key resolves to a plain string through the first field. The "value" key resolves
     * through the second field as an expression typed as a JSON array.
     */
    public ag1 createAction(ParsingContext parsingContext, DualFieldTemplate dualFieldTemplate, JSONObject jsonObject) {
        return new ag1((String) JsonFieldResolver.resolve(parsingContext, dualFieldTemplate.firstField, jsonObject, "name"), JsonFieldResolver.resolveExpression(parsingContext, dualFieldTemplate.secondField, jsonObject, "value", TypeHelpersKt.TYPE_HELPER_JSON_ARRAY));
    }

    /**
     * Because of the casts, a template or data object of any other type fails with
     * ClassCastException.
     */
    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object data) {
        return createAction(parsingContext, (DualFieldTemplate) entityTemplate, (JSONObject) data);
    }
}
