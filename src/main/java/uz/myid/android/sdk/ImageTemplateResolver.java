/*
 * Builds a nine-patch image value from JSON during template-based parsing. resolve only casts its
 * arguments and delegates to deserializeImage. That method reads the image URL as an expression
 * and the insets as a nested object, pairing each with the matching field of the template. Both
 * the edge-insets template resolver and its parser come from the injected ParserComponent2.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ImageTemplateResolver implements TemplateResolver {
    public final ParserComponent2 typeProvider;

    public ImageTemplateResolver(ParserComponent2 parserComponent2) {
        this.typeProvider = parserComponent2;
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate fieldTemplate, Object jSONObject) {
        // A template other than NinePatchImageTemplate, or data other than a JSONObject, fails
        // here with ClassCastException.
        return deserializeImage(parsingContext, (NinePatchImageTemplate) fieldTemplate, (JSONObject) jSONObject);
    }

    public NinePatchImage deserializeImage(ParsingContext parsingContext, NinePatchImageTemplate fieldTemplate, JSONObject jSONObject) {
        return new NinePatchImage(JsonFieldResolver.resolveExpression(parsingContext, fieldTemplate.primary, jSONObject, "image_url", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI), (DivEdgeInsets) JsonFieldResolver.resolve(parsingContext, fieldTemplate.secondary, jSONObject, "insets", this.typeProvider.edgeInsetsTemplateResolver(), this.typeProvider.edgeInsetsParser()));
    }
}
