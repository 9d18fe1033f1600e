package uz.click.evo.data.local.dto.myhome

import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity

/**
 * DTO, который связывает сущности счёта вместе.
 */
data class MyHomeAccountWithLastPaymentsDto(
    val account: MyHomeAccountEntity,
    val details: List<MyHomeAccountDetailEntity>,
    val lastPayments: List<MyHomeLastPaymentEntity>
)
