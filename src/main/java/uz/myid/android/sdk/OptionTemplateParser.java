/*
 * Reads and writes a selection option template, with text and value expression fields, as JSON.
 * deserialize and serialize cast their untyped arguments and delegate to parse and toJson. Each
 * read gets the parent option's matching field, or null when there is no parent.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class OptionTemplateParser implements TemplateParser {
    public final ComponentRegistry parserComponent;

    public OptionTemplateParser(ComponentRegistry componentRegistry) {
        this.parserComponent = componentRegistry;
    }

    public final SelectionTemplate.Option parse(ParsingContext context, SelectionTemplate.Option option, JSONObject data) {
        // Captured before restriction, so both reads get the caller's flag while working on a
        // context that forbids further overrides.
        boolean logError = context.getAllowPropertyOverride();
        ParsingContext context2 = ParsingContextKt.restrictPropertyOverride(context);
        // text uses the optional expression reader and value the non-optional one.
        return new SelectionTemplate.Option(
                JsonFieldParser.readOptionalFieldWithExpression(context2, data, "text", TypeHelpersKt.TYPE_HELPER_STRING, logError, option != null ? option.text : null), 
                JsonFieldParser.readFieldWithExpression(context2, data, "value", TypeHelpersKt.TYPE_HELPER_STRING, logError, option != null ? option.value : null)
        );
    }

    public final JSONObject toJson(ParsingContext context, SelectionTemplate.Option template) {
        JSONObject json = new JSONObject();
        // Unlike the array template, no type field is written.
        JsonFieldParser.writeExpressionField(context, json, "text", template.text);
        JsonFieldParser.writeExpressionField(context, json, "value", template.value);
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate entityTemplate, Object obj) {
        // A non-null parent template must be an Option, or the cast throws ClassCastException.
        return parse(context, (SelectionTemplate.Option) entityTemplate, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        return toJson(context, (SelectionTemplate.Option) obj);
    }
}
