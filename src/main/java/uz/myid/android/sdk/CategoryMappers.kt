/*
 * Maps a Category to a CategoryDto field by field, with cashBackType fixed at NORMAL and
 * summaSmyrs at null.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Category

fun Category.toDto(): CategoryDto {
    return CategoryDto(
        categoryId = this.categoryId,
        cashBackType = CashbackType.NORMAL,
        image = this.image,
        name = this.name,
        summaSmyrs = null,
        priority = this.priority,
        status = this.status,
        lang = this.lang,
        myHome = this.myHome
    )
}
