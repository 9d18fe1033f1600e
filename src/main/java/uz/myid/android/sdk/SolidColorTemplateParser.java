/*
 * Reads and writes the JSON template of a solid color fill for the DivKit parsing API. deserialize
 * casts its input and resolve reads a single "color" field, which may be an expression, and falls
 * back to the parent template's field. serialize writes that field back as a color string together
 * with a fixed "type" of "solid".
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class SolidColorTemplateParser implements TemplateParser {

    public final ParserComponent2 parent;

    public SolidColorTemplateParser(ParserComponent2 component) {
        parent = component;
    }

    public FieldTemplate7 resolve(ParsingContext parsingContext, FieldTemplate7 fieldTemplate7, JSONObject object) {

        // The override flag is read from the incoming context before restrictPropertyOverride is
        // applied, so the color field still follows the caller's setting while the restricted
        // context is what gets passed down.
        boolean override = parsingContext.getAllowPropertyOverride();
        ParsingContext context = ParsingContextKt.restrictPropertyOverride(parsingContext);

        // With no parent template, null is passed as the fallback, so the color comes only from
        // this object; STRING_TO_COLOR_INT converts the string value.
        return new FieldTemplate7(
                JsonFieldParser.readFieldWithExpression(
                        context, object, "color", TypeHelpersKt.TYPE_HELPER_COLOR, override, fieldTemplate7 != null ? fieldTemplate7.field : null,
                        ParsingConvertersKt.STRING_TO_COLOR_INT
                )
        );
    }

    public JSONObject toJson(final ParsingContext parsingContext, final FieldTemplate7 fieldTemplate7) {
        final JSONObject object = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, object, "color", fieldTemplate7.field, ParsingConvertersKt.COLOR_INT_TO_STRING);
        // The type is always written as "solid", although resolve never reads it.
        JsonPropertyParser.write(parsingContext, object, "type", "solid");
        return object;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object object) {
        return resolve(parsingContext, (FieldTemplate7) entityTemplate, (JSONObject) object);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object object) {
        return toJson(parsingContext, (FieldTemplate7) object);
    }
}
