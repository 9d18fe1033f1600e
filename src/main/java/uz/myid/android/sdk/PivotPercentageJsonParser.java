/*
 * Converts between a JSON object and a NumberExpression for a percentage pivot. Parsing reads only
 * the "value" expression as a double, converting numbers with NUMBER_TO_DOUBLE. Writing emits
 * "type": "pivot-percentage" alongside "value". deserialize and serialize cast their argument, so
 * an object of another type throws ClassCastException.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class PivotPercentageJsonParser implements Parser {
    public final ComponentRegistry templateProvider;

    public PivotPercentageJsonParser(ComponentRegistry componentRegistry) {
        this.templateProvider = componentRegistry;
    }

    public NumberExpression parsePivot(ParsingContext parsingContext, JSONObject jSONObject) {
        // This method adds no check of its own; a missing or mistyped "value" is left to
        // JsonExpressionParser.readExpression.
        return new NumberExpression(JsonExpressionParser.readExpression(parsingContext, jSONObject, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    public JSONObject writePivot(ParsingContext parsingContext, NumberExpression pivot) {
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "pivot-percentage");
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "value", pivot.value);
        return jSONObject;
    }

    @Override
    public Object deserialize(ParsingContext parsingContext, Object obj) {
        return parsePivot(parsingContext, (JSONObject) obj);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object obj) {
        return writePivot(parsingContext, (NumberExpression) obj);
    }
}
