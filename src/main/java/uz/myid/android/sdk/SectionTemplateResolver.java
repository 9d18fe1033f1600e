/*
 * Builds Section.Data from a section template and its JSON. The id is resolved through the
 * template's id field. Items are read as an optional list using the registry's item parser and
 * validator.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import java.util.List;

import org.json.JSONObject;

public final class SectionTemplateResolver implements TemplateResolver {

  public final ComponentRegistry parsers;

  public SectionTemplateResolver(ComponentRegistry parsers) {
    this.parsers = parsers;
  }

  public Section.Data parseSection(ParsingContext context, SectionTemplate.Fields topLevelFields, JSONObject data) {
    // The resolved id is cast to String, so a non-string value fails here with ClassCastException.
    String id = (String) JsonFieldResolver.resolve(context, topLevelFields.idField, data, "id");

    List items = JsonFieldResolver.resolveOptionalList(context, topLevelFields.itemsField,
                data, "items",
            parsers.getItemParser(), parsers.getItemValidator());

    return new Section.Data(id, items);
  }

  @Override
  public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
    // Casts both arguments, so a template other than SectionTemplate.Fields, or data other than a
    // JSONObject, throws ClassCastException.
    return parseSection(context, (SectionTemplate.Fields) template, (JSONObject) data);
  }
}
