package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

/**
 * Converts between JSONObject and PointModel by reading and writing the "x" and "y" properties,
 * each through the coordinate parser taken from the ComponentRegistry. The untyped deserialize and
 * serialize entry points cast their argument and forward to the typed methods, so an argument of
 * another type fails with ClassCastException.
 */
public final class PointJsonParser implements Parser {
    public final ComponentRegistry parsers;

    public PointJsonParser(ComponentRegistry parsers) {
        this.parsers = parsers;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        return deserializePoint(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object model) {
        return serializePoint(context, (PointModel) model);
    }

    public PointModel deserializePoint(ParsingContext context, JSONObject json) {
        return new PointModel((CoordinateValue) JsonPropertyParser.read(context, json, "x", parsers.getCoordinateParser()), (CoordinateValue) JsonPropertyParser.read(context, json, "y", parsers.getCoordinateParser()));
    }

    public JSONObject serializePoint(ParsingContext context, PointModel model) {
        // A new JSONObject is built and returned on every call.
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "x", model.x, parsers.getCoordinateParser());
        JsonPropertyParser.write(context, json, "y", model.y, parsers.getCoordinateParser());
        return json;
    }
}
