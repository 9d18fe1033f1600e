/*
 * Turns a parsed template into data according to its variant. Image templates go to the registry's
 * image field resolver and cloud templates to its cloud resolver; each is called with the same
 * parsing context and JSON data, and the result is wrapped in the matching DivData variant.
 * Resolvers are fetched through getValue on each call. The generic resolve casts its arguments and
 * delegates to resolveTemplate.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class DivTemplateResolver3 implements TemplateResolver {
   public final ComponentRegistry dependencies;

   public DivTemplateResolver3(ComponentRegistry dependencies) {
      this.dependencies = dependencies;
   }

   public DivData resolveTemplate(ParsingContext context, DivTemplate template, JSONObject data) {
      if (template instanceof DivTemplate.Image) {
         return new DivData.Image(((FieldTemplateResolver) this.dependencies.getImageResolver().getValue())
               .resolveField(context, ((DivTemplate.Image) template).getValue(), data));
      }
      if (template instanceof DivTemplate.Cloud) {
         return new DivData.Cloud(((CloudEntity.CloudTemplateResolver) this.dependencies.getCloudResolver().getValue())
               .resolveCloud(context, ((DivTemplate.Cloud) template).getValue(), data));
      }
      // Variants other than Image and Cloud are not handled and go to throwUnsupported.
      unnamed.Unreachable.throwUnsupported();
      return null;
   }

   @Override
   public Object resolve(ParsingContext context, EntityTemplate template, Object data) {
      return resolveTemplate(context, (DivTemplate) template, (JSONObject) data);
   }
}
