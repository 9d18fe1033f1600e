/*
 * Declares an empty marker type implemented by BigCashbackInfoMonthlyDto and EmptyHolder.
 */
package uz.click.evo.data.local.dto.promo

interface Holdable
