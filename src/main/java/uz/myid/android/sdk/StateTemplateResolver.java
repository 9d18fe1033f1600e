/*
 * Builds a StateDiv.State from a parsed state template and its JSON. The div is resolved under the
 * "div" key with the registry's template resolver and entity parser. state_id is resolved as a
 * number through NUMBER_TO_INT and then widened to long.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class StateTemplateResolver implements TemplateResolver {
    public final ComponentRegistry dependencies;

    public StateTemplateResolver(ComponentRegistry componentRegistry) {
        this.dependencies = componentRegistry;
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // The casts throw ClassCastException if the template is not a StateTemplate or the data is
        // not a JSONObject.
        return resolveState(parsingContext, (StateDivTemplate.StateTemplate) entityTemplate, (JSONObject) obj);
    }

    public StateDiv.State resolveState(ParsingContext parsingContext, StateDivTemplate.StateTemplate template, JSONObject json) {
        return new StateDiv.State(JsonFieldResolver.resolve(parsingContext, template.div, json, "div", this.dependencies.getDivTemplateResolver(), this.dependencies.getDivEntityParser()), ((Number) JsonFieldResolver.resolve(parsingContext, template.stateId, json, "state_id", ParsingConvertersKt.NUMBER_TO_INT)).longValue());
    }
}
