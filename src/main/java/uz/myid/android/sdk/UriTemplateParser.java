/*
 * Div template parser for a URL-typed value. serialize writes it as a JSON object with type url
 * and a value field, and deserialize reads the value field back into a FieldTemplate11. Both entry
 * points cast their untyped arguments and delegate to writeValue and parseValue. The value field
 * may hold an expression as well as a literal URI.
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

public final class UriTemplateParser implements TemplateParser {

    public final ComponentRegistry parentParser;

    public UriTemplateParser(ComponentRegistry parentParser) {
        this.parentParser = parentParser;
    }

    public JSONObject writeValue(ParsingContext context, FieldTemplate11 value) {
        JSONObject result = new JSONObject();
        // The value is written through URI_TO_STRING, so a literal URI is stored in string form.
        JsonPropertyParser.write(context, result, "type", "url");
        JsonFieldParser.writeExpressionField(context, result, "value", value.field, ParsingConvertersKt.URI_TO_STRING);
        return result;
    }

    public FieldTemplate11 parseValue(ParsingContext context, FieldTemplate11 parent, JSONObject json) {
        // The override flag is read from the caller's context before restrictPropertyOverride
        // builds the context used for reading, and the flag is passed on separately.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // With a null parent no field is passed on; otherwise parent.field goes to
        // readFieldWithExpression along with the JSON.
        return new FieldTemplate11(JsonFieldParser.readFieldWithExpression(restrictedContext, json, "value", TypeHelpersKt.TYPE_HELPER_URI, allowPropertyOverride, parent != null ? parent.field : null, ParsingConvertersKt.ANY_TO_URI));
    }

    @Override
    public Object serialize(ParsingContext context, Object obj) {
        return writeValue(context, (FieldTemplate11) obj);
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj) {
        // A template or JSON argument of another type fails on the cast with ClassCastException.
        return parseValue(context, (FieldTemplate11) template, (JSONObject) obj);
    }
}
