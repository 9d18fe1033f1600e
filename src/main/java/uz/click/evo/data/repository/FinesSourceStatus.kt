/*
 * Two values telling a local source of fines data from a remote one.
 */
package uz.click.evo.data.repository

enum class FinesSourceStatus {
    LOCAL,
    REMOTE
}
