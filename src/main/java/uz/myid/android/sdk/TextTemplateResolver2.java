/*
 * Builds a LocaleMask from a LocaleMaskTemplate and its JSON data during Div parsing. It resolves
 * the "locale" string expression and the "raw_text_variable" field against the template's entries
 * for them.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class TextTemplateResolver2 implements TemplateResolver {
   public final ComponentRegistry parentResolver;

   public TextTemplateResolver2(ComponentRegistry registry) {
      this.parentResolver = registry;
   }

   public LocaleMask resolveTemplate(ParsingContext context, LocaleMaskTemplate template, JSONObject data) {
      // The locale is read through the optional-expression resolver with the string type helper.
      // raw_text_variable uses plain resolve and is cast to String.
      Expression<String> locale = (Expression) JsonFieldResolver.resolveOptionalExpression(context, template.locale, data, "locale", TypeHelpersKt.TYPE_HELPER_STRING);
      String rawTextVariable = (String) JsonFieldResolver.resolve(context, template.rawTextVariable, data, "raw_text_variable");
      return new LocaleMask(locale, rawTextVariable);
   }

   @Override
   public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
      // Casts: the template must be a LocaleMaskTemplate and the data a JSONObject, otherwise a
      // ClassCastException is thrown.
      return resolveTemplate(context, (LocaleMaskTemplate) template, (JSONObject) data);
   }
}
