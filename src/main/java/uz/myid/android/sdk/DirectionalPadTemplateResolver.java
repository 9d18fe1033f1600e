/*
 * Turns a DirectionalPadTemplate.Directions template plus its JSON into a
 * DirectionalPadData.Directions. The generic resolve entry point casts its arguments and hands off
 * to resolveDirections, which resolves five optional string fields.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DirectionalPadTemplateResolver implements TemplateResolver {
    public final ComponentRegistry dependencies;

    public DirectionalPadTemplateResolver(ComponentRegistry dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Each of the five fields is read from jsonValue under its own key, with the template field of
     * the same name also passed in. The results go to the Directions constructor by position in
     * down, forward, left, right, up order, so this order has to match the constructor's
     * parameters.
     */
    public DirectionalPadData.Directions resolveDirections(ParsingContext context, DirectionalPadTemplate.Directions template, JSONObject jsonValue) {
        return new DirectionalPadData.Directions(JsonFieldResolver.resolveOptionalExpression(context, template.down, jsonValue, "down", TypeHelpersKt.TYPE_HELPER_STRING), JsonFieldResolver.resolveOptionalExpression(context, template.forward, jsonValue, "forward", TypeHelpersKt.TYPE_HELPER_STRING), JsonFieldResolver.resolveOptionalExpression(context, template.left, jsonValue, "left", TypeHelpersKt.TYPE_HELPER_STRING), JsonFieldResolver.resolveOptionalExpression(context, template.right, jsonValue, "right", TypeHelpersKt.TYPE_HELPER_STRING), JsonFieldResolver.resolveOptionalExpression(context, template.up, jsonValue, "up", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    @Override
    public Object resolve(ParsingContext context, EntityTemplate template, Object jsonValue) {
        // A template that is not a DirectionalPadTemplate.Directions, or JSON that is not a
        // JSONObject, fails here with ClassCastException.
        return resolveDirections(context, (DirectionalPadTemplate.Directions) template, (JSONObject) jsonValue);
    }
}
