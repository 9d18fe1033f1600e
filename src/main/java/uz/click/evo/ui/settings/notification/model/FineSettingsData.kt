/*
 * Holds a count of active items together with a monetary amount.
 */
package uz.click.evo.ui.settings.notification.model

class FineSettingsData(val activeCount: Int,
                       val amount: Double)
