/*
 * Wraps a mutable java.util.ArrayList of BigCashbackData entries.
 */
package uz.click.evo.data.local.dto.promo

import java.util.ArrayList

data class BigCashback (val data: ArrayList<BigCashbackData>)
