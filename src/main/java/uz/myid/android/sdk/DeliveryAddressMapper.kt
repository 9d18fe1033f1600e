/*
 * Stateless field copying. The create and update bodies take the same twelve fields from the
 * params with the same pairing, and update adds the server id. Delete sends the id alone.
 */
package uz.myid.android.sdk

/**
 * ServiceRepository's conversions between SaveAddressParams and the server's address bodies:
 * the params' title is the address's name, their name its city, location the house.
 */
object DeliveryAddressMapper {

    fun toCreateRequest(params: SaveAddressParams): CreateDeliveryAddressRequest = CreateDeliveryAddressRequest(
        name = params.title, city = params.name, street = params.street, house = params.location,
        apartment = params.flatNumber, postalCode = params.zipCode, latitude = params.latitude,
        longitude = params.longitude, comment = params.comment, entry = params.entrance,
        floor = params.floor, lockerCode = params.lockerCode,
    )

    /**
     * A field added to the create body needs the same pairing here, or updated and created
     * addresses will differ.
     */
    fun toKey(params: SaveAddressParams, id: String): UpdateDeliveryAddressRequest = UpdateDeliveryAddressRequest(
        id = id, name = params.title, city = params.name, street = params.street, house = params.location,
        apartment = params.flatNumber, postalCode = params.zipCode, latitude = params.latitude,
        longitude = params.longitude, comment = params.comment, entry = params.entrance,
        floor = params.floor, lockerCode = params.lockerCode,
    )

    /**
     * Only the id goes to the server, so no other address field is needed.
     */
    fun toQuery(id: String): DeleteDeliveryAddressRequest = DeleteDeliveryAddressRequest(id)
}
