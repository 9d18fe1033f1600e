/*
 * Kinds of indoor category; the entity mapping above only produces NORMAL.
 */
package uz.click.evo.data.local.dto.indoor

enum class IndoorCategoryType {
    NORMAL,
    BIG_CASHBACK
}
