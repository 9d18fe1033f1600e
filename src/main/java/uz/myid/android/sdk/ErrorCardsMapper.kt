/*
 * Builds unavailable-service cards from a StatesConfig: HOME first, then AUTO, each only when its
 * state is non-null and reports an error, giving zero to two cards.
 */
package uz.myid.android.sdk

internal class ErrorCardsMapper : (StatesConfig) -> List<VehicleCard.UnavailableCard> {
    override fun invoke(states: StatesConfig): List<VehicleCard.UnavailableCard> =
        buildList {
            if (states.myHome?.isError() == true) {
                add(VehicleCard.UnavailableCard(VehicleCard.UnavailableCard.ServiceType2.HOME))
            }
            if (states.myAuto?.isError() == true) {
                add(VehicleCard.UnavailableCard(VehicleCard.UnavailableCard.ServiceType2.AUTO))
            }
        }
}
