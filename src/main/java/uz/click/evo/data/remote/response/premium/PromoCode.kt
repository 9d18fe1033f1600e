/*
 * Declares an empty singleton object with no properties or behaviour.
 */
package uz.click.evo.data.remote.response.premium

object PromoCode
