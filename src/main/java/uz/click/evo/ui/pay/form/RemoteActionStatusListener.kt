/*
 * Callback reporting whether a remote form action is currently loading.
 */
package uz.click.evo.ui.pay.form

interface RemoteActionStatusListener {

    fun loading(status: Boolean)

}
