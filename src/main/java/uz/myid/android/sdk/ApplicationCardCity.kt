package uz.myid.android.sdk

/**
 * All fields have defaults, so an instance can be built with no arguments and filled in by JSON
 * key.
 */
data class ApplicationCardCity(
    @JsonName(name = "code") var code : Long = 0L,
    @JsonName(name = "name") var name : String = "",
) {
    override fun toString(): String = "ApplicationCardCityResponse(code=$code, name=$name)"
}
