/*
 * Plain data record for one menu service entry, with equality, hashing and copying generated from
 * every field.
 */
package uz.click.evo.data.local.entity

import s3.a_2

/**
 * Only label and eventId can be reassigned, and the lang default is computed again for each new
 * instance.
 */
data class MenuServiceEntity(
    val id: String,
    val url: String,
    val background: String?,
    val icon: String,
    val title: String,
    val priority: Int,
    var label: String?,
    val lang: String = a_2.b.a(),
    var eventId: String? = null,
    val theme: String,
    val style: String,
    val isIdentificationRequired: Boolean = false,
    val isFraudCheck: Boolean = false,
    val analyticsVariable: String? = null,
    val localId: Long = 0L
)
