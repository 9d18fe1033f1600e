/*
 * Holds five string fields describing one cashback option, compared by value as a data class.
 */
package uz.myid.android.sdk

data class CashBackOptionData(val info:String,val hightlight:String,val icon:String,val path:String,val  design:String)
