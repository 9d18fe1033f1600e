/*
 * Resolves a VariableTemplate against a JSON object into a TimerTickEntity. "lifetime" is read as
 * an int expression through NUMBER_TO_INT, and "name" as a string expression. "value" goes through
 * the nested resolver and parser taken from the ComponentRegistry given at construction.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class VariableTemplateResolver2 implements TemplateResolver {
    public final ComponentRegistry templates;

    public VariableTemplateResolver2(ComponentRegistry templates) {
        this.templates = templates;
    }

    public TimerTickEntity parse(ParsingContext parsingContext, VariableTemplate template, JSONObject data) {
        return new TimerTickEntity(
                JsonFieldResolver.resolveExpression(parsingContext, template.intervalExpr, data, "lifetime", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT),
                JsonFieldResolver.resolveExpression(parsingContext, template.labelExpr, data, "name", TypeHelpersKt.TYPE_HELPER_STRING),
                (ExpressionValue4) JsonFieldResolver.resolve(parsingContext, template.nestedEntity, data, "value", this.templates.getValueTemplateResolver(), this.templates.getValueEntityParser())
        );
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate template, Object data) {
        return parse(parsingContext, (VariableTemplate) template, (JSONObject) data);
    }
}
