/*
 * Turns an ellipsis template plus its JSON data into a TextBlock.Ellipsis. The optional lists
 * actions, images and ranges are each resolved with the matching template resolver and entity
 * parser taken from the parent registry. The text field is resolved as a string expression.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class TextBlockTemplateResolver implements TemplateResolver {

    public final ComponentRegistry parent;

    public TextBlockTemplateResolver(ComponentRegistry parent) {
        this.parent = parent;
    }

    public TextBlock.Ellipsis resolveTemplate(ParsingContext parsingContext, TextBlockTemplate.EllipsisTemplate template, JSONObject data) {
        // The quoted names are the JSON keys read from data for each field.
        return new TextBlock.Ellipsis(JsonFieldResolver.resolveOptionalList(parsingContext, template.actions, data, "actions", this.parent.actionTemplateResolver(), this.parent.actionEntityParser()), JsonFieldResolver.resolveOptionalList(parsingContext, template.images, data, "images", this.parent.imageTemplateResolver(), this.parent.imageEntityParser()), JsonFieldResolver.resolveOptionalList(parsingContext, template.ranges, data, "ranges", this.parent.rangeTemplateResolver(), this.parent.rangeEntityParser()), JsonFieldResolver.resolveExpression(parsingContext, template.text, data, "text", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return resolveTemplate(parsingContext, (TextBlockTemplate.EllipsisTemplate) entityTemplate, (JSONObject) obj);
    }
}
