/*
 * Parcelable description of one form field: its name, type, weight, untyped option and payment
 * maps, extra info and autocomplete hints. The @RawValue maps are written through the generic
 * value writer, so each stored value must be a type Parcel can write at runtime. The listeners and
 * LiveData sit outside the constructor, so they are never parceled and are left out of equals,
 * hashCode and copy.
 */
package uz.click.evo.data.remote.response.services.form

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import androidx.lifecycle.MutableLiveData
import kotlinx.parcelize.RawValue

@Parcelize
data class FormElement(
    var name: String = "",
    var options: @RawValue HashMap<String, Any?> = HashMap(),
    var type: ElementType = ElementType.INPUT_TEXT,
    var weight: Float = 0f,
    var extraValue: @RawValue HashMap<String, Any?>? = HashMap(),
    var adantional: ArrayList<AdditionalInfo> = ArrayList(),
    var paymentDetials: @RawValue HashMap<String, Any?> = HashMap(),
    var autoCompleteHints: List<String> = listOf(),
    var forHint: String? = null,
) : Parcelable {

    @IgnoredOnParcel
    var callBackListener: CallBackListener? = null

    @IgnoredOnParcel
    var updateListener: UpdateListener? = null

    /**
     * After unparceling, the constructor runs again, so both listeners are null and value and
     * valid are new, empty LiveData objects.
     */
    @IgnoredOnParcel
    var value = MutableLiveData<Any?>()

    @IgnoredOnParcel
    var valid = MutableLiveData<Boolean>()
}
