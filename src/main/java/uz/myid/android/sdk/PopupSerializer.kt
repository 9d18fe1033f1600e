/*
 * Converts popup JSON into Popup values and back, choosing the path by the object's "type" string.
 * The "non_modal" and "modal" types are parsed by serializers taken from the component registry
 * and wrapped in the matching Popup variant. Any other type is looked up among the context's
 * templates and resolved only when it is a PopupTemplate; otherwise a type-mismatch error is
 * thrown. Serializing writes either concrete variant through the same registry serializers.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class PopupSerializer(
    private val providers: ComponentRegistry,
) : Parser<JSONObject, Popup> {

    override fun deserialize(context: ParsingContext, obj: JSONObject): Popup {
        return when (val type = JsonPropertyParser.readString(context, obj, "type")) {
            "non_modal" -> {
                val popupData = providers.nonModalPopupSerializer.value.parse(context, obj)
                Popup.NonModalPopup(data = popupData)
            }
            "modal" -> {
                val popupData = providers.modalPopupSerializer.value.parse(context, obj)
                Popup.ModalPopup(data = popupData)
            }
            else -> context.templates.getOrThrow(type, obj).let {
                (it as? PopupTemplate)?.let {
                    // The template resolver builds the Popup from the stored template together
                    // with this JSON object.
                    providers.popupTemplateResolver.value.parse(
                        context, it,
                        obj
                    )
                } ?: throw typeMismatch(obj, "type", type)
            }
        }
    }

    override fun serialize(context: ParsingContext, value: Popup): JSONObject {
        // The when has no else branch, so it relies on these two variants covering every Popup,
        // including popups first built from templates.
        return when (value) {
            is Popup.NonModalPopup -> providers.nonModalPopupSerializer.value.toJson(
                context,
                value.data
            )
            is Popup.ModalPopup -> providers.modalPopupSerializer.value.toJson(
                context,
                value.data
            )
        }
    }
}
