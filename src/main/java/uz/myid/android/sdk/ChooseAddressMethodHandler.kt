package uz.myid.android.sdk

import uz.click.evo.data.bridge.dto.BridgeRequestDto

/**
 * Bridge handler for "chooseAddress": hands the request's id to the picker's opener, which answers
 * the page itself when the picker closes, so no answer is returned here.
 */
class ChooseAddressMethodHandler(private val chooseAddressHandler: ChooseAddressHandler) : BridgeMethodHandler {

    override val method: String = "chooseAddress"

    override suspend fun handle(request: BridgeRequestDto): OperationResult? {
        chooseAddressHandler.choose(request.id)
        return null
    }
}
