package uz.click.evo.data.utils.network

/**
 * Lists the three states a loaded resource can be in.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
