/*
 * Reads and writes the template form of two action lists, the fail and success callbacks, between
 * JSON and ActionCallbacksTemplate. The generic deserialize and serialize entry points cast their
 * arguments and forward to parseActions and serializeActions. Every list item goes through the
 * registry's action parser. When a parent template is given, its lists are passed as the fallback
 * for fields the JSON leaves out.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class ActionTemplateParser implements TemplateParser {
    public final ComponentRegistry parsingEnvironment;

    public ActionTemplateParser(ComponentRegistry registry) {
        this.parsingEnvironment = registry;
    }

    public ActionCallbacksTemplate parseActions(ParsingContext context, ActionCallbacksTemplate template, JSONObject jSONObject) {
        // The override flag is read from the caller's context before it is restricted, so this
        // level uses the caller's setting while the list readers get the restricted context.
        boolean allowOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        return new ActionCallbacksTemplate(
                JsonFieldParser.readOptionalListField(restrictedContext, jSONObject, "on_fail_actions", allowOverride,
                        template != null ? template.onFailActions : null, this.parsingEnvironment.actionParser()),
                JsonFieldParser.readOptionalListField(restrictedContext, jSONObject, "on_success_actions", allowOverride,
                        template != null ? template.onSuccessActions : null, this.parsingEnvironment.actionParser()));
    }

    public JSONObject serializeActions(ParsingContext context, ActionCallbacksTemplate value) {
        JSONObject obj = new JSONObject();
        JsonFieldParser.writeListField(context, obj, "on_fail_actions", value.onFailActions, this.parsingEnvironment.actionParser());
        JsonFieldParser.writeListField(context, obj, "on_success_actions", value.onSuccessActions, this.parsingEnvironment.actionParser());
        return obj;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj) {
        // The casts throw ClassCastException if template is not an ActionCallbacksTemplate or obj
        // is not a JSONObject.
        return this.parseActions(context, (ActionCallbacksTemplate) template, (JSONObject) obj);
    }

    @Override
    public Object serialize(ParsingContext context, Object obj) {
        return this.serializeActions(context, (ActionCallbacksTemplate) obj);
    }
}
