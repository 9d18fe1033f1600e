/*
 * Forwards an error result and an optional flow collector unchanged to
 * ResponseHandler.handleResult.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun eventCollector(
    flowCollector: FlowCollector<MyIdErrorResponse<ErrorIdResponse>>?,
    result: MyIdErrorResponse<ErrorIdResponse>
) {
    ResponseHandler.handleResult(flowCollector, result)
}
