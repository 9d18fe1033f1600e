// Stand-in for DivKit (not served here): the renderer's settings.
package com.yandex.div.core

import com.yandex.div.core.expression.variables.DivVariableController
import com.yandex.div.core.font.DivTypefaceProvider
import com.yandex.div.core.images.DivImageLoader

/**
 * Only seven settings are kept here, while DivKit's DivConfiguration also carries loggers,
 * extension handlers and many other options.
 */
class DivConfiguration private constructor(
    val imageLoader: DivImageLoader,
    val typefaceProvider: DivTypefaceProvider?,
    val actionHandler: DivActionHandler,
    val isDebugViewPoolOptimization: Boolean,
    val isComplexRebindEnabled: Boolean,
    val isVisualErrorsEnabled: Boolean,
    val divVariableController: DivVariableController,
) {
    class Builder(private val imageLoader: DivImageLoader) {
        private var typefaceProvider: DivTypefaceProvider? = null
        private var actionHandler: DivActionHandler = DivActionHandler()
        private var debugViewPoolOptimization = false
        private var complexRebind = true
        private var visualErrors = false
        private var variableController = DivVariableController()

        fun typefaceProvider(provider: DivTypefaceProvider) = apply { typefaceProvider = provider }
        fun actionHandler(handler: DivActionHandler) = apply { actionHandler = handler }
        fun debugViewPoolOptimization(enabled: Boolean) = apply { debugViewPoolOptimization = enabled }
        fun enableComplexRebind(enabled: Boolean) = apply { complexRebind = enabled }
        fun visualErrorsEnabled(enabled: Boolean) = apply { visualErrors = enabled }
        fun divVariableController(controller: DivVariableController) = apply { variableController = controller }

        fun build() = DivConfiguration(
            imageLoader, typefaceProvider, actionHandler, debugViewPoolOptimization, complexRebind,
            visualErrors, variableController,
        )
    }
}
