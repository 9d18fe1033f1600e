/*
 * Three constants combining a local or updated source with balance presence.
 */
package uz.click.evo.data.repository

enum class CardSourceStatus {
    LOCAL_WITH_BALANCE,
    UPDATED_WITHOUT_BALANCE,
    UPDATED_WITH_BALANCE
}
