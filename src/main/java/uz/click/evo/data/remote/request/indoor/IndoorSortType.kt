/*
 * Maps each sort order to the lowercase string held in type.
 */
package uz.click.evo.data.remote.request.indoor

enum class IndoorSortType(val type: String) {
    LOCATION("location"), NEWEST("newest"), BIGGEST("biggest")
}
