/*
 * Models three kinds of block as a sealed hierarchy: Auto carries vehicle data, Home carries an
 * address and its utilities, and Unavailable names which service is absent; a when over
 * SmpBlockDto must cover all three.
 */
package uz.click.evo.data.local.dto.smp

sealed class SmpBlockDto {
    /**
     * Plate number and the fines, tinting and osago groups are nullable independently of isEmpty.
     */
    data class Auto(
        val title: String,
        val subtitle: String = "",
        val description: String,
        val icon: String,
        val image: String = "",
        val plateNumber: String?,
        val fines: FinesGroupDtoImpl?,
        val tinting: TintingDtoImpl?,
        val osago: OsagoDtoImpl?,
        val isEmpty: Boolean,
        val deeplink: String,
        val addDeeplink: String? = null,
        val attentionSummary: String = ""
    ) : SmpBlockDto()

    /**
     * homeId defaults to null, so callers may omit it.
     */
    data class Home(
        val title: String,
        val subtitle: String = "",
        val description: String,
        val icon: String,
        val image: String = "",
        val address: String,
        val utilities: List<SmpUtilityDto>,
        val isEmpty: Boolean,
        val deeplink: String,
        val homeId: Int? = null,
        val attentionSummary: String = ""
    ) : SmpBlockDto()

    data class Unavailable(val service: Service) : SmpBlockDto() {
        /**
         * apiName pairs each service with its string id, for example AUTO with myauto.
         */
        enum class Service(val apiName: String) {
            AUTO("myauto"),
            HOME("myhome")
        }
    }
}
