/*
 * Parser for typed template values. On parsing, it reads the JSON "type" field, optionally
 * replaces it with the type of a referenced template, and hands the object to that type's parser
 * from the registry, wrapping the result in the matching TemplateValue2 variant. Serializing
 * reverses this by checking the variant's class and using the same per-type parser. The registry
 * is consulted on every call, and the parse and serialize paths must stay in step for each of the
 * nine kinds.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

import unnamed.Unreachable;

public final class DivTypedParser implements Parser {
    public final ComponentRegistry registry;

    public DivTypedParser(ComponentRegistry registry) {
        this.registry = registry;
    }

    /**
     * The "type" string doubles as the key for looking up a template in the context.
     */
    public TemplateValue2 parseValue(ParsingContext ctx, JSONObject data) {
        String type = JsonPropertyParser.readString(ctx, data, "type");
        EntityTemplate template = ctx.getTemplates().get(type);
        // Only a template of the TemplateValue2 kind is used. Any other kind is treated as absent,
        // and the sub-parser then receives a null template.
        boolean isValueTemplate = template instanceof TemplateValue2;
        Object noTemplate = null;
        TemplateValue2 parent;
        if (isValueTemplate) {
            parent = (TemplateValue2) template;
        } else {
            parent = null;
        }
        // a referenced template may override the declared type
        if (parent != null) {
            String parentType = parent.getType();
            // A template with a null type keeps the declared type. For example, JSON with type
            // "my_color" whose template says "color" is parsed as a ColorValue using that
            // template.
            if (parentType != null) {
                type = parentType;
            }
        }
        // Matching is exact and case-sensitive; any other value falls out of the switch to the
        // error below.
        switch (type) {
            case "number":
                // Each branch casts the parent's inner template to its own template class, so a
                // referenced template must carry the kind that matches the resolved type.
                return new TemplateValue2.NumberValue(((NumberValueParser) this.registry.getNumberValueParser().getValue()).deserialize(ctx, (NumberValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "property":
                return new TemplateValue2.PropertyValue(((PropertyParsers.PropertyTemplateParser) this.registry.getPropertyValueParser().getValue()).deserialize(ctx, (PropertyValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "string":
                return new TemplateValue2.StringValue(((StringValueParser) this.registry.getStringValueParser().getValue()).deserialize(ctx, (StringValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "url":
                return new TemplateValue2.UrlValue(((UrlValueParser) this.registry.getUrlValueParser().getValue()).deserialize(ctx, (UrlValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "dict":
                return new TemplateValue2.DictValue(((DictValueParser) this.registry.getDictValueParser().getValue()).deserialize(ctx, (DictValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "boolean":
                return new TemplateValue2.BooleanValue(((BooleanValueParser) this.registry.getBooleanValueParser().getValue()).deserialize(ctx, (BooleanValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "array":
                return new TemplateValue2.ArrayValue(((ArrayTemplateParser) this.registry.getArrayValueParser().getValue()).deserialize(ctx, (ArrayValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "color":
                return new TemplateValue2.ColorValue(((ColorTemplateParser2) this.registry.getColorValueParser().getValue()).deserialize(ctx, (ColorValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            case "integer":
                return new TemplateValue2.IntegerValue(((IntegerValueParser) this.registry.getIntegerValueParser().getValue()).deserialize(ctx, (IntegerValueTemplate) (parent != null ? parent.getTemplate() : noTemplate), data));
            default:
                break;
        }
        // The error names the field "type" and the resolved value, which may be the one taken from
        // the template rather than the JSON.
        throw ParsingExceptionKt.typeMismatch(data, "type", type);
    }

    /**
     * Each variant goes back through the same registry parser that built it, so JSON that is
     * parsed and then serialized uses one parser end to end.
     */
    public JSONObject serializeValue(ParsingContext ctx, TemplateValue2 value) {
        if (value instanceof TemplateValue2.StringValue) {
            return ((StringValueParser) this.registry.getStringValueParser().getValue()).serialize(ctx, ((TemplateValue2.StringValue) value).getValue());
        }
        if (value instanceof TemplateValue2.NumberValue) {
            return ((NumberValueParser) this.registry.getNumberValueParser().getValue()).serialize(ctx, ((TemplateValue2.NumberValue) value).getValue());
        }
        if (value instanceof TemplateValue2.IntegerValue) {
            return ((IntegerValueParser) this.registry.getIntegerValueParser().getValue()).serialize(ctx, ((TemplateValue2.IntegerValue) value).getValue());
        }
        if (value instanceof TemplateValue2.BooleanValue) {
            return ((BooleanValueParser) this.registry.getBooleanValueParser().getValue()).serialize(ctx, ((TemplateValue2.BooleanValue) value).getValue());
        }
        if (value instanceof TemplateValue2.ColorValue) {
            return ((ColorTemplateParser2) this.registry.getColorValueParser().getValue()).serialize(ctx, ((TemplateValue2.ColorValue) value).getValue());
        }
        if (value instanceof TemplateValue2.UrlValue) {
            return ((UrlValueParser) this.registry.getUrlValueParser().getValue()).serialize(ctx, ((TemplateValue2.UrlValue) value).getValue());
        }
        if (value instanceof TemplateValue2.DictValue) {
            return ((DictValueParser) this.registry.getDictValueParser().getValue()).serialize(ctx, ((TemplateValue2.DictValue) value).getValue());
        }
        if (value instanceof TemplateValue2.ArrayValue) {
            return ((ArrayTemplateParser) this.registry.getArrayValueParser().getValue()).serialize(ctx, ((TemplateValue2.ArrayValue) value).getValue());
        }
        if (value instanceof TemplateValue2.PropertyValue) {
            return ((PropertyParsers.PropertyTemplateParser) this.registry.getPropertyValueParser().getValue()).serialize(ctx, ((TemplateValue2.PropertyValue) value).getValue());
        }
        // Any TemplateValue2 subtype not listed above reaches this call.
        Unreachable.throwUnsupported();
        return null;
    }

    @Override
    public Object deserialize(ParsingContext ctx, Object data) {
        return parseValue(ctx, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext ctx, Object value) {
        return serializeValue(ctx, (TemplateValue2) value);
    }
}
