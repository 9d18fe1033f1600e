/*
 * Three notify states, parsed from their exact names.
 */
package uz.click.evo.data.local.dto.clickradar

enum class NotifyStatus {
    TYPING,
    CANCEL,
    SUCCESS;

    companion object {
        /**
         * Unknown or differently cased strings fall back to TYPING.
         */
        fun findByValue(value: String): NotifyStatus {
            return entries.firstOrNull {
                it.name == value
            } ?: TYPING
        }
    }
}
