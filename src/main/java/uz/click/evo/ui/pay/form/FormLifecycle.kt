/*
 * Maps form lifecycle stages to the names ConditionManager adds as true flags to its evaluation
 * data; findLifecycle reverses the lookup, returning null for unknown names.
 */
package uz.click.evo.ui.pay.form

enum class FormLifecycle(val methodName: String) {

    onLoad("ON_START"),
    onResume("ON_RESUME"),
    onFinish("ON_FINISH");

    companion object {
        fun findLifecycle(methodName: String): FormLifecycle? {
            values().forEach {
                if (it.methodName == methodName) {
                    return it
                }
            }
            return null
        }
    }

}
