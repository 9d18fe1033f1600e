/*
 * Models the kinds of card a scenario can show as a closed set: an auto card, a home card, or a
 * card marking a service as unavailable. Because the class is sealed, a `when` over ScenarioState
 * can cover all three subclasses without an else branch. Each subclass overrides toString with a
 * shorter label than its class name but keeps every property in it.
 */
package uz.myid.android.sdk

sealed class ScenarioState {

    data class AutoCard(
        val title: String,
        val subtitle: String = "",
        val description: String,
        val icon: String,
        val image: String = "",
        val plateNumber: String?,
        val fines: FinesGroupDto?,
        val tinting: TintingDto?,
        val osago: OsagoDto?,
        val isEmpty: Boolean,
        val deeplink: String,
        val addDeeplink: String? = null,
        val attentionSummary: String = "",
    ) : ScenarioState() {

        /**
         * Prints all thirteen properties in declaration order under the label "Auto". The equals
         * and hashCode methods still come from the data class.
         */
        override fun toString(): String =
            "Auto(title=$title, subtitle=$subtitle, description=$description, icon=$icon, image=$image, " +
                "plateNumber=$plateNumber, fines=${fines}, tinting=${tinting}, " +
                "osago=${osago}, isEmpty=$isEmpty, deeplink=$deeplink, " +
                "addDeeplink=$addDeeplink, attentionSummary=$attentionSummary)"
    }

    data class HomeCard(
        val title: String,
        val subtitle: String = "",
        val description: String,
        val icon: String,
        val image: String = "",
        val address: String,
        val utilities: List<UtilityDto>,
        val isEmpty: Boolean,
        val deeplink: String,
        val homeId: Int? = null,
        val attentionSummary: String = "",
    ) : ScenarioState() {

                /**
                 * Follows the AutoCard pattern, using the label "Home" and printing all eleven
                 * properties.
                 */
                override fun toString(): String =
            "Home(title=$title, subtitle=$subtitle, description=$description, icon=$icon, image=$image, " +
                "address=$address, utilities=${utilities}, isEmpty=$isEmpty, deeplink=$deeplink, " +
                "homeId=$homeId, attentionSummary=$attentionSummary)"
    }

    /** AUTO / HOME: the service is unavailable */
    data class UnavailableCard(val service: ServiceType2) : ScenarioState() {

        override fun toString(): String = "Unavailable(service=$service)"

        /**
         * apiName holds a fixed string for each value; for example, AUTO gives "myauto", while
         * `name` would give "AUTO".
         */
        enum class ServiceType2(val apiName: String) {
            AUTO("myauto"),
            HOME("myhome"),
        }
    }

}
