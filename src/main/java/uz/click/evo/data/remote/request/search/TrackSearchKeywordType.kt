/*
 * Closed set of keyword kinds, each with a fixed integer code.
 */
package uz.click.evo.data.remote.request.search

sealed interface TrackSearchKeywordType {
    /**
     * Main is 0 and Billing is 1.
     */
    val type: Int
    data object Main : TrackSearchKeywordType {
        override val type: Int = 0
    }

    data object Billing : TrackSearchKeywordType {
        override val type: Int = 1
    }
}
