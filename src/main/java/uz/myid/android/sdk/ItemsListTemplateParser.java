/*
 * Reads and writes the JSON template for an items-list entity with an id field and an optional
 * items list. Each item is delegated to the item parser supplied by the registry. deserialize and
 * serialize are the TemplateParser entry points; they only cast their arguments before calling
 * resolve and toJson. When a parent template is given, its fields are passed to the field readers
 * as fallbacks.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.TemplateParser;

import org.json.JSONObject;

public final class ItemsListTemplateParser implements TemplateParser {
   public final ComponentRegistry itemTemplateParser;

   public ItemsListTemplateParser(ComponentRegistry itemTemplateParser) {
      this.itemTemplateParser = itemTemplateParser;
   }

   public ItemsListEntity.Template resolve(ParsingContext parsingContext, ItemsListEntity.Template template, JSONObject jsonObject) {
      // The override flag is read from the original context before restrictPropertyOverride
      // derives the context used for the field reads.
      boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
      ParsingContext parsingContextRestrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
      // A null template passes null fallbacks for both id and items.
      return new ItemsListEntity.Template(JsonFieldParser.readField(parsingContextRestrictedContext, jsonObject, "id", allowPropertyOverride,
            template != null ? template.id : null),
            JsonFieldParser.readOptionalListField(parsingContextRestrictedContext, jsonObject, "items", allowPropertyOverride,
            template != null ? template.items : null, this.itemTemplateParser.getItemTemplateParser()));
   }

   public JSONObject toJson(ParsingContext parsingContext, ItemsListEntity.Template template) {
      JSONObject jSONObject = new JSONObject();
      JsonFieldParser.writeField(parsingContext, jSONObject, "id", template.id);
      JsonFieldParser.writeListField(parsingContext, jSONObject, "items", template.items, this.itemTemplateParser.getItemTemplateParser());
      return jSONObject;
   }

   @Override
   public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
      // The casts throw ClassCastException if the template is not an ItemsListEntity.Template or
      // the data is not a JSONObject.
      return resolve(context, (ItemsListEntity.Template)template, (JSONObject)data);
   }

   @Override
   public Object serialize(ParsingContext context, Object value) {
      return toJson(context, (ItemsListEntity.Template)value);
   }
}
