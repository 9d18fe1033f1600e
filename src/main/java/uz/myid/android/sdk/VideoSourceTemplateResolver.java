/*
 * Turns a video source template plus its JSON data into a Shadow2 holding bitrate, MIME type,
 * resolution and URL. Each value is resolved through the div JsonFieldResolver helpers, from the
 * JSON key named in the call and the matching template Field. Bitrate and resolution use the
 * optional resolvers, while MIME type and URL use the required ones.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class VideoSourceTemplateResolver implements TemplateResolver {
    /**
     * Supplies the template resolver and entity parser for the nested resolution object.
     */
    public final ComponentRegistry registry;

    public VideoSourceTemplateResolver(ComponentRegistry componentRegistry) {
        this.registry = componentRegistry;
    }

    public Shadow2 parseTemplate(ParsingContext parsingContext, TemplateParent template, JSONObject data) {
        Field bitrateField = template.bitrate;
        TypeHelper TYPE_HELPER_INT = TypeHelpersKt.TYPE_HELPER_INT;
        Function1 NUMBER_TO_INT = ParsingConvertersKt.NUMBER_TO_INT;
        // Optional integer expression for "bitrate"; NUMBER_TO_INT converts the parsed numbers to
        // int.
        Expression expressionResolveOptionalExpression = JsonFieldResolver.resolveOptionalExpression(parsingContext, bitrateField, data, "bitrate", TYPE_HELPER_INT, NUMBER_TO_INT);
        // "mime_type" goes through resolveExpression rather than the optional variant, unlike
        // bitrate.
        Expression expressionResolveExpression = JsonFieldResolver.resolveExpression(parsingContext, template.mimeType, data, "mime_type", TypeHelpersKt.TYPE_HELPER_STRING);
        // "resolution" is a nested object, parsed by the registry's resolver and parser; the
        // result is cast to Shadow2.Point2.
        Object resolution = JsonFieldResolver.resolveOptional(parsingContext, template.resolution, data, "resolution", this.registry.getResolutionTemplateResolver(), this.registry.getResolutionEntityParser());
        TypeHelper TYPE_HELPER_URI = TypeHelpersKt.TYPE_HELPER_URI;
        Function1 ANY_TO_URI = ParsingConvertersKt.ANY_TO_URI;
        // "url" is required and converted by ANY_TO_URI. The constructor arguments follow
        // Shadow2's order: bitrate, MIME type, resolution, url.
        return new Shadow2(expressionResolveOptionalExpression, expressionResolveExpression, (Shadow2.Point2) resolution, JsonFieldResolver.resolveExpression(parsingContext, template.url, data, "url", TYPE_HELPER_URI, ANY_TO_URI));
    }

    @Override // com.yandex.div.serialization.TemplateResolver
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // TemplateResolver entry point; it casts the generic template to TemplateParent and the
        // data to JSONObject.
        return parseTemplate(parsingContext, (TemplateParent) entityTemplate, (JSONObject) obj);
    }
}
