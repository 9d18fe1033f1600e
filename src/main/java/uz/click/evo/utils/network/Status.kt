/*
 * Three result states: success, error, or still loading.
 */
package uz.click.evo.utils.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
