/*
 * Request body carrying an optional Ids object, which Gson serializes under "ids"; the no-argument
 * constructor leaves it null.
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.models.operation.Ids
import com.google.gson.annotations.SerializedName

open class IdsRequest2 {
    @SerializedName("ids")
    val ids: Ids?

    @JvmOverloads
    constructor(ids: Ids? = null) {
        this.ids = ids
    }
}
