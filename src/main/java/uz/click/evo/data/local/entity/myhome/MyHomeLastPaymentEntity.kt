/*
 * Records a hint and a payment date for one owner account id.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeLastPaymentEntity(
    val id: Long = 0,
    val ownerAccountId: Long,
    val hint: String,
    val paymentDate: Long
)
