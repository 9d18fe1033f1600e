/*
 * Converts between JSON objects and DivVariantWrapper values, implementing the Parser interface by
 * delegating to the two typed methods below. Parsing reads the "type" property. The four built-in
 * names each go to a parser fetched from the ComponentRegistry through getValue(), and the result
 * is wrapped in its matching variant. Any other name is looked up as a template in the parsing
 * context, must be an Animation2, and is turned into a value by the registry's template resolver.
 * Serialization walks the same four variants back to their parsers' toJson.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

import unnamed.Unreachable;

public final class ActionParser implements Parser {
    
    public final ComponentRegistry divProvider;
    
    public ActionParser(ComponentRegistry divProvider) {
        this.divProvider = divProvider;
    }
    
    @Override
    public Object deserialize(ParsingContext context, Object object) {
        // The cast means any input that is not a JSONObject fails with ClassCastException before
        // parsing starts.
        return parseAction(context, (JSONObject) object);
    }

    @Override
    public Object serialize(ParsingContext context, Object object) {
        return serializeAction(context, (DivVariantWrapper) object);
    }

    public DivVariantWrapper parseAction(ParsingContext context, JSONObject object) {
        String type = JsonPropertyParser.readString(context, object, "type");
        // Switching on a String compares with equals, so type names are case-sensitive, and a null
        // type throws NullPointerException here.
        switch (type) {
            case "set":
                return new DivVariantWrapper.DivVariantGradient(((SetTypeParsers.SetParser) divProvider.getSetParser().getValue()).parse(context, object));
            
            case "fade":
                return new DivVariantWrapper.DivVariantColor(((FadeTypeParsers.FadeParser) divProvider.getFadeParser().getValue()).parse(context, object));
            
            case "scale":
                return new DivVariantWrapper.DivVariantImage(((ScaleTypeParsers.ScaleParser) divProvider.getScaleParser().getValue()).parse(context, object));
            
            case "slide":
                return new DivVariantWrapper.DivVariantNinePatch(((SlideTypeParsers.SlideParser) divProvider.getSlideParser().getValue()).parse(context, object));
            
            default:
                break;
        }
        // Any type name outside the four built-ins is taken as a template id from the parsing
        // context.
        EntityTemplate template = context.getTemplates().getOrThrow(type, object);
        Animation2 templateValue = template instanceof Animation2 ? (Animation2) template : null;
        // A template of any other kind is rejected as a type mismatch on the "type" field instead
        // of being resolved.
        if (templateValue == null) {
            throw ParsingExceptionKt.typeMismatch(object, "type", type);
        }
        return ((AnimationResolver) divProvider.getTemplateResolver().getValue()).resolve(context, (Animation2) templateValue, object);
    }
    
    /**
     * Must stay the mirror of parseAction: DivVariantGradient goes to the set parser,
     * DivVariantColor to fade, DivVariantImage to scale and DivVariantNinePatch to slide.
     */
    public JSONObject serializeAction(ParsingContext context, DivVariantWrapper value) {
        if (value instanceof DivVariantWrapper.DivVariantGradient) {
            return ((SetTypeParsers.SetParser) divProvider.getSetParser().getValue()).toJson(context, ((DivVariantWrapper.DivVariantGradient)value).getValue());
        } else if (value instanceof DivVariantWrapper.DivVariantColor) {
            return ((FadeTypeParsers.FadeParser) divProvider.getFadeParser().getValue()).toJson(context, ((DivVariantWrapper.DivVariantColor)value).getValue());
        } else if (value instanceof DivVariantWrapper.DivVariantImage) {
            return ((ScaleTypeParsers.ScaleParser) divProvider.getScaleParser().getValue()).toJson(context, ((DivVariantWrapper.DivVariantImage)value).getValue());
        } else if (value instanceof DivVariantWrapper.DivVariantNinePatch) {
            return ((SlideTypeParsers.SlideParser) divProvider.getSlideParser().getValue()).toJson(context, ((DivVariantWrapper.DivVariantNinePatch)value).getValue());
        } else {
            // Any other wrapper subtype is handed to Unreachable.throwUnsupported instead of being
            // serialized.
            Unreachable.throwUnsupported();
            return null;
        }
    }
    
}
