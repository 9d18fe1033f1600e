/*
 * Stores one invited-promo record locally; wrapFromResponse copies an InvitedPromo5k response into
 * it, replacing a null description, name or imageUrl with an empty string.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.remote.response.promo.InvitedPromo5k

data class InvitedPromo5KEntity(
    var id: Long = 0,
    var acceptLink: String = "",
    var description: String = "",
    var phoneNumber: String = "",
    var name: String = "",
    var imageUrl: String = "",
    var date: Long? = null,
    var status: Int = 0,
) {
    companion object {
        fun wrapFromResponse(response: InvitedPromo5k): InvitedPromo5KEntity {
            // acceptLink, phoneNumber and status are copied as they are, while id is set to 0 and
            // date to null.
            return InvitedPromo5KEntity(
                id = 0,
                acceptLink = response.acceptLink,
                description = response.description ?: "",
                phoneNumber = response.phoneNumber,
                name = response.name ?: "",
                imageUrl = response.imageUrl ?: "",
                date = null,
                status = response.status
            )
        }
    }
}
