/*
 * Holds a single message string returned for a home widget.
 */
package uz.click.evo.data.remote.response.widget

data class MyHomeWidgetResponse(val message: String)
