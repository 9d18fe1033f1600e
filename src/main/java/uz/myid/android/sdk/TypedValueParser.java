/*
 * Converts JSON to and from a zo8 value according to its "type" string. parseValue sends the eight
 * built-in names (number, string, url, dict, boolean, array, color, integer) to a per-type parser
 * taken from components through getValue(), then wraps the result in the matching zo8 subtype. Any
 * other name is resolved as a dp8 template. serializeValue reverses the built-in cases with
 * instanceof checks. deserialize and serialize fit the untyped Parser interface by casting.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TypedValueParser implements Parser {
    public final q5d components;

    public TypedValueParser(q5d components) {
        this.components = components;
    }

    public zo8 parseValue(ParsingContext context, JSONObject data) {
        String type = JsonPropertyParser.readString(context, data, "type");
        // Matching is case-sensitive, so "Number" is not treated as a number and goes to the
        // template lookup instead.
        switch (type) {
            case "number":
                return new zo8.h(((jah) this.components.S9().getValue()).a(context, data));
            case "string":
                return new zo8.i(((h7o) this.components.ha().getValue()).a(context, data));
            case "url":
                return new zo8.j(((thq) this.components.na().getValue()).a(context, data));
            case "dict":
                return new zo8.f(((do7) this.components.y().getValue()).a(context, data));
            case "boolean":
                return new zo8.b(((zm2) this.components.g().getValue()).a(context, data));
            case "array":
                return new zo8.a(((wf1) this.components.a().getValue()).a(context, data));
            case "color":
                return new zo8.c(((jo4) this.components.m().getValue()).a(context, data));
            case "integer":
                return new zo8.g(((moc) this.components.M9().getValue()).a(context, data));
            default:
                break;
        }
        // Not a built-in value type: resolve it through the registered templates
        EntityTemplate template = context.getTemplates().getOrThrow(type, data);
        dp8 typedTemplate;
        // A template that exists but is not a dp8 leaves typedTemplate null, and this is reported
        // below as a type mismatch on the "type" property.
        if (template instanceof dp8) {
            typedTemplate = (dp8) template;
        } else {
            typedTemplate = null;
        }
        if (typedTemplate == null) {
            throw ParsingExceptionKt.typeMismatch(data, "type", type);
        }
        // Unlike the built-in branches, this result is returned unwrapped, straight from the cp8
        // parser, which receives both the template and data.
        return ((cp8) this.components.n9().getValue()).a(context, typedTemplate, data);
    }

    public JSONObject serializeValue(ParsingContext context, zo8 value) {
        // Each branch unwraps with c() and uses the same components entry as the matching
        // parseValue case; a zo8.g, for example, goes through M9's moc parser, as the "integer"
        // type does.
        if (value instanceof zo8.i) {
            return ((h7o) this.components.ha().getValue()).b(context, ((zo8.i) value).c());
        }
        if (value instanceof zo8.g) {
            return ((moc) this.components.M9().getValue()).b(context, ((zo8.g) value).c());
        }
        if (value instanceof zo8.h) {
            return ((jah) this.components.S9().getValue()).b(context, ((zo8.h) value).c());
        }
        if (value instanceof zo8.c) {
            return ((jo4) this.components.m().getValue()).b(context, ((zo8.c) value).c());
        }
        if (value instanceof zo8.b) {
            return ((zm2) this.components.g().getValue()).b(context, ((zo8.b) value).c());
        }
        if (value instanceof zo8.j) {
            return ((thq) this.components.na().getValue()).b(context, ((zo8.j) value).c());
        }
        if (value instanceof zo8.f) {
            return ((do7) this.components.y().getValue()).b(context, ((zo8.f) value).c());
        }
        if (value instanceof zo8.a) {
            return ((wf1) this.components.a().getValue()).b(context, ((zo8.a) value).c());
        }
        // Only null, or a zo8 outside these eight subtypes, reaches this call; null is returned
        // only if the call returns normally.
        unnamed.UnsupportedThrower.throwUnsupported();
        return null;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        return parseValue(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return serializeValue(context, (zo8) value);
    }
}
