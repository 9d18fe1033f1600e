/*
 * Writes one humo_pay_card_relation row per entity, binding id as humo_card_id and hashExternalId
 * second; INSERT OR REPLACE overwrites a colliding row.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.HumoPayCardRelation

public class HumoPayCardRelationInsertionAdapter : yc9<HumoPayCardRelation>() {
  public override fun b(): String =
    "INSERT OR REPLACE INTO `humo_pay_card_relation` (`humo_card_id`,`hashExternalId`) VALUES (?,?)"

  public override fun a(statement: vxl, entity: HumoPayCardRelation) {
    statement.r(1, entity.id)
    statement.Z(2, entity.hashExternalId)
  }
}
