/*
 * Converts solid-background templates to and from JSON. Parsing returns a new SolidTemplate
 * without reading the JSON or the prior template. Serializing writes only a type field set to
 * solid. The generic deserialize and serialize entry points cast their arguments and delegate.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class SolidBackgroundParser implements TemplateParser {
    public final ParserComponent2 parsingContext;

    public SolidBackgroundParser(ParserComponent2 parsingContext2) {
        this.parsingContext = parsingContext2;
    }

    public SolidTemplate parse(ParsingContext context, SolidTemplate template, JSONObject jsonObject) {
        return new SolidTemplate();
    }

    public JSONObject serializeSolid(ParsingContext context, SolidTemplate value) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "type", "solid");
        return json;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        // The casts assume a SolidTemplate and a JSONObject; other types throw ClassCastException.
        return parse(context, (SolidTemplate) template, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return serializeSolid(context, (SolidTemplate) value);
    }
}
