/*
 * Converts tab items to and from JSON. Reading builds a TabsBlock.Item from the div, title and
 * title_click_action keys. Writing puts the same three fields back under those keys. The registry
 * passed in supplies the div and action parsers, so nested values go through those shared parsers.
 */
package uz.myid.android.sdk;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TitledDivJsonParser implements Parser {
    public final ComponentRegistry templateProvider;

    public TitledDivJsonParser(ComponentRegistry componentRegistry) {
        this.templateProvider = componentRegistry;
    }

    public TabsBlock.Item readTitled(ParsingContext parsingContext, JSONObject jSONObject) {
        // div is read as a required property, title as a string expression, and title_click_action
        // as an optional property.
        return new TabsBlock.Item((DivBlock) JsonPropertyParser.read(parsingContext, jSONObject, "div", this.templateProvider.getDivParser()), JsonExpressionParser.readExpression(parsingContext, jSONObject, "title", TypeHelpersKt.TYPE_HELPER_STRING), (SetItem) JsonPropertyParser.readOptional(parsingContext, jSONObject, "title_click_action", this.templateProvider.getActionParser()));
    }

    public JSONObject writeTitled(ParsingContext parsingContext, TabsBlock.Item item) {
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(parsingContext, jSONObject, "div", item.div, this.templateProvider.getDivParser());
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "title", item.title);
        JsonPropertyParser.write(parsingContext, jSONObject, "title_click_action", item.titleClickAction, this.templateProvider.getActionParser());
        return jSONObject;
    }

    @Override
    public Object deserialize(ParsingContext parsingContext, Object data) {
        // data must be a JSONObject; any other type throws ClassCastException.
        return readTitled(parsingContext, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object value) {
        // value must be a TabsBlock.Item; any other type throws ClassCastException.
        return writeTitled(parsingContext, (TabsBlock.Item) value);
    }
}
