package uz.myid.android.sdk

data class AirWaysRequest(
    @field:SerializedName(name = "source")
    var source: String? = null,

    @field:SerializedName(name = "term")
    var term: String = ""
) {
    override fun toString(): String = "GetAirWaysRequest(source=$source, term=$term)"
}
