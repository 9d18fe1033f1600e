/*
 * Lists the services whose state reports an error, so the topics mapper can swap their blocks for
 * placeholders.
 */
package uz.click.evo.data.remote.response.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.remote.response.smp.SmpStates

class SmpUnavailableApiToDtoMapper : (SmpStates) -> List<SmpBlockDto.Unavailable> {

    /**
     * Only isError == true adds an entry, so a null state or a null flag adds nothing. Home is
     * checked before auto, and each service appears at most once.
     */
    override fun invoke(states: SmpStates): List<SmpBlockDto.Unavailable> {
        return buildList {
            if (states.myHome?.isError == true) {
                add(SmpBlockDto.Unavailable(SmpBlockDto.Unavailable.Service.HOME))
            }
            if (states.myAuto?.isError == true) {
                add(SmpBlockDto.Unavailable(SmpBlockDto.Unavailable.Service.AUTO))
            }
        }
    }
}
