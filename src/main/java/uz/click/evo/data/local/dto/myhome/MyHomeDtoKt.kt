/*
 * Copies MyHomeData's four fields one-to-one into MyHomeDto, the reverse of toEntity.
 */
package uz.click.evo.data.local.dto.myhome

import uz.click.evo.data.local.entity.MyHomeData

fun MyHomeData.toDto(): MyHomeDto = MyHomeDto(
    id = this.id,
    name = this.name,
    paymentDate = this.paymentDate,
    paymentAmount = this.paymentAmount
)
