/*
 * Parcelable form condition with activator and setTo string lists and a method name, all empty by
 * default, plus an action that may be null.
 */
package uz.click.evo.data.remote.response.services.form

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Condition(
    var activators: ArrayList<String> = ArrayList(),
    var method: String = "",
    var setTo: ArrayList<String> = ArrayList(),
    var action: String? = ""
) : Parcelable
