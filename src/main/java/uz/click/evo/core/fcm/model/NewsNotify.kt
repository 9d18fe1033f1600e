/*
 * Holds the single news identifier carried by a news notification payload.
 */
package uz.click.evo.core.fcm.model

data class NewsNotify(
    val newsId : String,
)
