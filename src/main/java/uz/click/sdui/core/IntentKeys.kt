/*
 * Names the Intent extra keys; SDUIBuilder puts the service URL and the data bundle under the
 * first two.
 */
package uz.click.sdui.core

object IntentKeys {
    const val SERVICE_URL = "service_url"
    const val SERVICE_DATA = "service_data"
    const val RESULT_ACTION = "result_action"
}
