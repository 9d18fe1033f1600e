/*
 * Converts nine-patch image descriptions between JSON and NinePatchImage objects within a Div
 * parsing context. Reading takes an image_url expression converted to a Uri, plus an insets object
 * read by the registry's insets parser. Writing emits those same two keys and a fixed type field.
 * deserialize and serialize are the untyped Parser entry points: they cast their argument and
 * delegate, so an argument of the wrong type fails with ClassCastException.
 */
package uz.myid.android.sdk;

import android.net.Uri;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class NinePatchImageParser implements Parser {
    /**
     * Supplies the insets parser for both reading and writing, so both directions use the same
     * insets format.
     */
    public final DivDependencyProvider.ComponentRegistry componentRegistry;

    /**
     * @param  componentRegistry  Components registry.
     */
    public NinePatchImageParser(DivDependencyProvider.ComponentRegistry componentRegistry) {
        this.componentRegistry = componentRegistry;
    }

    public NinePatchImage readNinePatchImage(ParsingContext context, JSONObject data) {
        // Read as an Expression, so the URL can be a literal value or an expression resolved
        // later, and ANY_TO_URI turns it into a Uri.
        Expression<Uri> imageUrl = JsonExpressionParser.readExpression(context, data, "image_url", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI);
        NinePatchInsets insets = (NinePatchInsets) JsonPropertyParser.read(context, data, "insets", componentRegistry.getInsetsParser());
        return new NinePatchImage(imageUrl, insets);
    }

    public JSONObject writeNinePatchImage(ParsingContext context, NinePatchImage data) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "image_url", data.imageUrl, ParsingConvertersKt.URI_TO_STRING);
        JsonPropertyParser.write(context, json, "insets", data.insets, componentRegistry.getInsetsParser());
        // The type discriminator is only written here; readNinePatchImage does not check it.
        JsonPropertyParser.write(context, json, "type", "nine_patch_image");
        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        // Throws ClassCastException if data is not a JSONObject.
        return readNinePatchImage(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return writeNinePatchImage(context, (NinePatchImage) value);
    }

}
