/*
 * Converts wrap-content size values between JSON and ConditionalBorder objects. Deserialization
 * reads the optional "constrained" boolean expression and the optional "max_size" and "min_size"
 * objects, and serialization writes those three keys back. Both size objects go through the parser
 * from sizeProvider.sizeParser(), so they share one format.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class WrapContentSizeParser2 implements Parser {
    public final ComponentRegistry sizeProvider;

    public WrapContentSizeParser2(ComponentRegistry sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    public ConditionalBorder deserializeWrapContent(ParsingContext context, JSONObject json) {
        return new ConditionalBorder(JsonExpressionParser.readOptionalExpression(context, json, "constrained", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN), ((BorderShape)JsonPropertyParser.readOptional(context, json, "max_size", this.sizeProvider.sizeParser())), ((BorderShape)JsonPropertyParser.readOptional(context, json, "min_size", this.sizeProvider.sizeParser())));
    }

    @Override
    public Object deserialize(ParsingContext context, Object object) {
        // The untyped entry point casts its input, so anything other than a JSONObject throws
        // ClassCastException.
        return this.deserializeWrapContent(context, ((JSONObject)object));
    }

    public JSONObject serializeWrapContent(ParsingContext context, ConditionalBorder value) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "constrained", value.constrained);
        JsonPropertyParser.write(context, json, "max_size", value.maxSize, this.sizeProvider.sizeParser());
        JsonPropertyParser.write(context, json, "min_size", value.minSize, this.sizeProvider.sizeParser());
        // The "type" key is written here but is not read back by deserializeWrapContent.
        JsonPropertyParser.write(context, json, "type", "wrap_content");
        return json;
    }

    @Override
    public Object serialize(ParsingContext context, Object object) {
        // Input that is not a ConditionalBorder throws ClassCastException at this cast.
        return this.serializeWrapContent(context, ((ConditionalBorder)object));
    }
}
