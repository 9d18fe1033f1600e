/*
 * Holds one favourite entry as a mutable data class; every field but none has a default, so an
 * empty instance can be built and filled later.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal

/**
 * Only myHomePermission is nullable; directPayment starts true.
 */
data class   Favourites(
  var id: String = "",
  var serviceId: Long = 0,
  var datetime: Long = 0,
  var name: String = "",
  var image: String = "",
  var value: String = "",
  var amount: BigDecimal = BigDecimal.ZERO,
  var cardTypes: List<String> = emptyList(),
  var categoryId: Int = 0,
  var maxLimit: BigDecimal = BigDecimal.ZERO,
  var minLimit: BigDecimal = BigDecimal.ZERO,
  var serviceName: String = "",
  var status: Int = 0,
  var directPayment: Boolean = true,
  var myHomePermission: Boolean? = null,
  var maintenance: Boolean = false,
)
