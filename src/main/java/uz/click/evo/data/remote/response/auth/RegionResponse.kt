/*
 * Region code and name, bound to keys by NamedField annotations; both default to empty strings.
 */
package uz.click.evo.data.remote.response.auth

import uz.myid.android.sdk.NamedField

data class RegionResponse(
    @NamedField(name = "code") var code: String = "",
    @NamedField(name = "name") var name: String = ""
)
