package uz.click.evo.data.remote.response.services.form

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import androidx.lifecycle.MutableLiveData
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType

@Parcelize
data class FormElement(
    var name: String = "",
    var options: HashMap<String, @RawValue Any?> = HashMap(),
    var type: ElementType = ElementType.INPUT_TEXT,
    var weight: Int = 0,
    var extraValue: HashMap<String, @RawValue Any?>? = HashMap(),
    var adantional: ArrayList<AdditionalInfo> = ArrayList(),
    var paymentDetials: HashMap<String, @RawValue Any?> = HashMap(),
    var autoCompleteHints: List<String> = listOf(),
    var forHint: String? = null,
) : Parcelable {

    /**
     * Only constructor properties are parcelled, so these four fields return to their initial
     * values whenever the element is restored from a Parcel.
     */
    @IgnoredOnParcel
    var callBackListener: CallBackListener? = null

    @IgnoredOnParcel
    var updateListener: UpdateListener? = null

    @IgnoredOnParcel
    var value = MutableLiveData<Any?>()

    @IgnoredOnParcel
    var valid = MutableLiveData<Boolean>()
}
