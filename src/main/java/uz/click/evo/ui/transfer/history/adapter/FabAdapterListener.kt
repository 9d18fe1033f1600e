/*
 * Callbacks that FabAdapter calls for menu positions 1 and 0.
 */
package uz.click.evo.ui.transfer.history.adapter

interface FabAdapterListener {
    fun onBetwenP2P()
    fun onQrScanClick()
}
