/*
 * Category kinds, where CategoryDto defaults to NORMAL and Category.toDto always sets NORMAL.
 */
package uz.click.evo.data.local.dto.service

enum class CategoryType() {
    NORMAL,
    BIG_CASHBACK
}
