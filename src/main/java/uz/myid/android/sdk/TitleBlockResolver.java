/*
 * Turns a JSON object and its tab item template into a TabsData.Item, using the parsers and
 * template resolvers held by the registry. resolve casts its arguments to
 * TabsTemplate.ItemTemplate and JSONObject, so other non-null types fail before any parsing.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class TitleBlockResolver implements TemplateResolver {
    public final ComponentRegistry templateParsers;

    public TitleBlockResolver(ComponentRegistry registry) {
        this.templateParsers = registry;
    }

    public TabsData.Item parseTitleBlock(ParsingContext parsingContext, TabsTemplate.ItemTemplate template, JSONObject json) {
        // The fields come from the keys "div", "title" and "title_click_action": div and the click
        // action go through the registry's resolver and parser pairs, title is read as a string
        // expression, and only the action uses resolveOptional.
        return new TabsData.Item((DivContent) JsonFieldResolver.resolve(parsingContext, template.div, json, "div", this.templateParsers.getDivTemplateResolver(), this.templateParsers.getDivParser()), JsonFieldResolver.resolveExpression(parsingContext, template.title, json, "title", TypeHelpersKt.TYPE_HELPER_STRING), (ClickAction) JsonFieldResolver.resolveOptional(parsingContext, template.titleClickAction, json, "title_click_action", this.templateParsers.getActionTemplateResolver(), this.templateParsers.getActionParser()));
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return parseTitleBlock(parsingContext, (TabsTemplate.ItemTemplate) entityTemplate, (JSONObject) obj);
    }
}
