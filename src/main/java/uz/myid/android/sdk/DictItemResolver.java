/*
 * Turns a parsed dictionary-item template into a WalletItemModel by resolving each field against
 * the JSON data. The name is resolved as a plain field and cast to String. The "value" field is
 * resolved as an expression that must yield a dictionary, as required by the dictionary type
 * helper.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DictItemResolver implements TemplateResolver {
    public final ComponentRegistry parent;

    public DictItemResolver(ComponentRegistry componentRegistry) {
        this.parent = componentRegistry;
    }

    public WalletItemModel resolveDictItem(ParsingContext context, DictItemTemplate value, JSONObject data) {
        return new WalletItemModel((String) JsonFieldResolver.resolve(context, value.name, data, "name"),
                JsonFieldResolver.resolveExpression(context, value.value, data, "value",
                        TypeHelpersKt.TYPE_HELPER_DICT));
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // The casts require a DictItemTemplate and a JSONObject. Any other type throws
        // ClassCastException.
        return resolveDictItem(context, (DictItemTemplate) template, (JSONObject) data);
    }
}
