/*
 * Single-method callback interface; FormElement holds one in its unparceled updateListener field.
 */
package uz.click.evo.data.remote.response.services.form

interface UpdateListener {
    fun update(updateOptionKey: String)
}
