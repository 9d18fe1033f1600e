/*
 * Converts tab item templates between JSON and TabsTemplate.Item. deserialize reads the div, title
 * and title_click_action fields, and serialize writes the same three keys back. Nested div and
 * action templates go through parsers taken from the shared ComponentRegistry. The untyped
 * TemplateParser methods cast their arguments and forward them to the typed ones.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class TitleTemplateParser implements TemplateParser {
    public final ComponentRegistry divParser;

    public TitleTemplateParser(ComponentRegistry componentRegistry) {
        this.divParser = componentRegistry;
    }

    public TabsTemplate.Item parseTemplate(ParsingContext context, TabsTemplate.Item toOverride, JSONObject data) {
        // The flag is read from the caller's context before it is replaced by restrictedContext.
        // This original flag, not restrictedContext's, is what each field read receives.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // When toOverride is non-null, each read gets that template's matching field as its
        // fallback; when it is null, every fallback is null. title_click_action is read with
        // readOptionalField, and title is read as a string expression.
        return new TabsTemplate.Item(JsonFieldParser.readField(restrictedContext, data, "div", allowPropertyOverride, toOverride != null ? toOverride.div : null, this.divParser.getDivTemplateParser()), JsonFieldParser.readFieldWithExpression(restrictedContext, data, "title", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, toOverride != null ? toOverride.title : null), JsonFieldParser.readOptionalField(restrictedContext, data, "title_click_action", allowPropertyOverride, toOverride != null ? toOverride.titleClickAction : null, this.divParser.getActionTemplateParser()));
    }

    /**
     * Writes div, title and title_click_action in that order into a fresh JSONObject, using the
     * plain context without restriction.
     */
    public JSONObject serializeTemplate(ParsingContext context, TabsTemplate.Item value) {
        JSONObject jsonObject = new JSONObject();
        JsonFieldParser.writeField(context, jsonObject, "div", value.div, this.divParser.getDivTemplateParser());
        JsonFieldParser.writeExpressionField(context, jsonObject, "title", value.title);
        JsonFieldParser.writeField(context, jsonObject, "title_click_action", value.titleClickAction, this.divParser.getActionTemplateParser());
        return jsonObject;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        // Throws ClassCastException if template is not a TabsTemplate.Item or data is not a
        // JSONObject.
        return parseTemplate(context, (TabsTemplate.Item) template, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return serializeTemplate(context, (TabsTemplate.Item) value);
    }
}
