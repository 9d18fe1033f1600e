/*
 * Single-field request body; with no @Json, its key is the property name.
 */
package uz.click.evo.data.remote.request.auth

data class IVRRequest(

    val type:Int = 0,

)
