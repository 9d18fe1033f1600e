/*
 * Resolves an empty template by returning a fresh WalletItemStatus. The context, the template and
 * the data are ignored, so every call yields a new, separate instance.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class EmptyTemplateResolver implements TemplateResolver {
    public final ComponentRegistry parent;

    public EmptyTemplateResolver(ComponentRegistry componentRegistry) {
        this.parent = componentRegistry;
    }

    public WalletItemStatus resolveEmpty(ParsingContext context, EmptyTemplate value, JSONObject data) {
        return new WalletItemStatus();
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // The casts still run, so a template or data of another type throws ClassCastException.
        return resolveEmpty(context, (EmptyTemplate) template, (JSONObject) data);
    }
}
