/*
 * Resolves a JSON template against JSON data into a JsonHashableEntity, reading a required id
 * field and an optional params object. The generic resolve entry casts its template to
 * JsonTemplate and its data to JSONObject, so other types fail with ClassCastException before any
 * field is read.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DivTemplateResolver2 implements TemplateResolver {
    public final ParserComponent entityParser;

    public DivTemplateResolver2(ParserComponent entityParser) {
        this.entityParser = entityParser;
    }

    public JsonHashableEntity resolveEntity(ParsingContext parsingContext, JsonTemplate template, JSONObject data) {
        return new JsonHashableEntity((String) JsonFieldResolver.resolve(parsingContext, template.idTemplate, data, "id"), (JSONObject) JsonFieldResolver.resolveOptional(parsingContext, template.paramsTemplate, data, "params"));
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate template, Object data) {
        return resolveEntity(parsingContext, (JsonTemplate) template, (JSONObject) data);
    }
}
