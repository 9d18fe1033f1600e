/*
 * Div-serialization parser for an entity with no fields. Reading returns a new empty entity, and
 * writing emits only a type property equal to end. The untyped deserialize and serialize overrides
 * cast their argument and forward to parse and toJson.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class EndTemplateParser implements Parser {
    public final ComponentRegistry entityParser;

    public EndTemplateParser(ComponentRegistry entityParser) {
        this.entityParser = entityParser;
    }

    public HashableJsonEntity parse(ParsingContext parsingContext, JSONObject jSONObject) {
        // Each call yields a fresh entity, and the JSON content is never read.
        return new HashableJsonEntity();
    }

    public JSONObject toJson(ParsingContext parsingContext, HashableJsonEntity hashableJsonEntity) {
        JSONObject jSONObject = new JSONObject();
        // The type tag is the only output, so a round trip keeps just the kind of entity.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "end");
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Parser
    public Object deserialize(ParsingContext parsingContext, Object obj) {
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override // com.yandex.div.serialization.Parser
    public Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (HashableJsonEntity) obj);
    }
}
