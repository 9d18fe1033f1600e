/*
 * Pairs a phone string with a mutable isLoading flag that starts false.
 */
package uz.click.evo.data.local.dto.service

data class MyPhoneServiceDto(val phone: String, var isLoading: Boolean = false)
