package uz.myid.android.sdk

/**
 * All fields default to empty strings, so a no-arg instance serializes with blank values under the
 * snake_case keys.
 */
data class AddTicketRequest(
    @JsonField(name = "type")
    var type: String = "",
    @JsonField(name = "client_name")
    var clientName: String = "",
    @JsonField(name = "description")
    var description: String = ""
)
