/*
 * Turns a choice template plus JSON data into a concrete DivChoice. It checks which of two
 * template variants it has and passes the inner value to that variant's resolver, taken from the
 * shared ComponentRegistry. The untyped resolve entry point only casts its arguments and forwards
 * them to resolveChoice.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ActionTemplateResolver2 implements TemplateResolver {
    public final ComponentRegistry divComponent;

    public ActionTemplateResolver2(ComponentRegistry divComponent) {
        this.divComponent = divComponent;
    }

    public DivChoice resolveChoice(ParsingContext context, ChoiceTemplate template, JSONObject data) {
        if (template instanceof ChoiceTemplate.FirstOption) {
            return new DivChoice.FirstOption(((FirstOptionParsing.Resolver) this.divComponent.getFirstOptionResolver().getValue()).resolve(context, ((ChoiceTemplate.FirstOption) template).getValue(), data));
        }
        if (template instanceof ChoiceTemplate.SecondOption) {
            return new DivChoice.SecondOption(((SecondOptionParsing.Resolver) this.divComponent.getSecondOptionResolver().getValue()).resolve(context, ((ChoiceTemplate.SecondOption) template).getValue(), data));
        }
        // Reached only when template is neither variant, including when it is null, because
        // instanceof is false for null.
        unnamed.WhenErrors.noBranchMatched();
        return null;
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        // Throws ClassCastException if template is not a ChoiceTemplate or data is not a
        // JSONObject.
        return resolveChoice(context, (ChoiceTemplate) template, (JSONObject) data);
    }
}
