/*
 * Bridges DivKit actions to the SDK's own ActionHandler. DivKit's default handling runs first.
 * Only actions it leaves unhandled and that carry a URL are then mapped, by URL scheme, to a JSON
 * payload, which PayloadMapper turns into an action for triggerAction.
 */
package uz.click.sdui.divkit

import com.yandex.div.core.DivActionHandler
import com.yandex.div.core.DivViewFacade
import com.yandex.div.json.expressions.ExpressionResolver

import org.json.JSONObject

import uz.click.sdui.action.ActionHandler
import uz.click.sdui.utils.LogManager
import com.yandex.div2.DivAction

internal class SDUIDivActionHandler(
    private val actionHandler: ActionHandler,
) : DivActionHandler() {

    override fun handleAction(
        action: DivAction,
        view: DivViewFacade,
        expressionResolver: ExpressionResolver,
    ) : Boolean {
        LogManager.log(TAG, "handleAction: $action")
        // Actions that the base handler accepts never reach the SDK handler.
        if (super.handleAction(action, view, expressionResolver)) {
            LogManager.log(TAG, "Action handled by super")
            return true
        }

        // Without a URL, the action is reported as unhandled. logId is evaluated only for logging.
        val uri = action.url?.evaluate(expressionResolver) ?: return false
        val logId = action.logId.evaluate(expressionResolver)

        LogManager.log(TAG, "uri: $uri")
        LogManager.log(TAG, "log_id: $logId")

        val payload = when {
            uri.scheme == DEFAULT_APP_SCHEME_WITH_PARAMS -> {
                LogManager.log(TAG, "Handling action with payload")

                // Takes everything after the first "payload=" in the full URI text, turns each %26
                // back into &, and parses the result as a JSON object; for example,
                // ...?payload={"id":1} yields {"id":1}. Without "payload=" the whole URI is
                // parsed. Any parse failure gives null.
                try {
                    JSONObject(
                        uri.toString()
                            .substringAfter(QUERY_PARAM_PAYLOAD)
                            .replace("%26", "&")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            uri.scheme == DEFAULT_APP_SCHEME -> {
                LogManager.log(TAG, "Handling action")

                try {
                    action.payload
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            else -> null
        }

        if (payload == null) {
            LogManager.log(TAG, "Ignoring action due to missing payload")
        } else {
            val sduiAction = PayloadMapper.toAction(payload)
            if (sduiAction != null) {
                LogManager.log(TAG, "Handling sduiAction: $sduiAction")
                actionHandler.triggerAction(sduiAction)
            }
        }

        // Returns true whenever a URL was present, even when the payload is missing or the mapper
        // returns null, so DivKit treats the action as handled.
        return true
    }

    companion object {
        private const val TAG = "SDUIDivActionHandler"

        private const val DEFAULT_APP_SCHEME = "app-action"
        private const val DEFAULT_APP_SCHEME_WITH_PARAMS = "app-action-with-payload"
        private const val QUERY_PARAM_PAYLOAD = "payload="
    }
}
