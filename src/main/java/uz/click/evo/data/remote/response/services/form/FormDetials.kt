package uz.click.evo.data.remote.response.services.form

import android.os.Parcelable

import com.google.gson.internal.LinkedTreeMap

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Every field has a default, so the no-argument instance is an empty form at step 0.
 */
@Parcelize
data class FormDetials(
    var form: ArrayList<ArrayList<FormElement>> = ArrayList(),
    var conditions: ArrayList<Condition> = ArrayList(),
    var step: Int = 0,
    var title: String = "",
    var getInfo: Boolean = false,
    var data: HashMap<String, @RawValue Any>? = null,
    var modifiers: List<Modifier>? = null,
    var USSDQuery: String? = null,
    // Not written to the parcel; restored as null
    @IgnoredOnParcel
    var dictionary: LinkedTreeMap<String, LinkedTreeMap<String, String>>? = null
) : Parcelable
