/*
 * Hands out one of five launchers for an interaction source, each built up front with the same
 * activity and a single shared callback map. register records the callback in that map and then
 * returns the launcher matching the source's type.
 */
package uz.myid.android.sdk

import androidx.activity.ComponentActivity

internal class ActivityHandlerRegistry(val activity: ComponentActivity) : ActivityRouter {

    /**
     * Keyed by the source's simple class name, so a later register for the same source type
     * replaces the earlier callback; a null callback is stored as well.
     */
    private val handlers = mutableMapOf<String, Function1<*, *>?>()

    private val captureHandler = CardScanLauncher(activity, handlers)

    private val previewHandler = PreviewHandler(activity, handlers)

    private val scanHandler = ScanHandler(activity, handlers)

    private val homeHandler = HomeHandler(activity, handlers)

    private val reviewHandler = TransferMessageLauncher(activity, handlers)

    override fun register(source: InteractionSource, callback: Function1<*, *>?): Tagged3 {
        handlers[source.javaClass.simpleName] = callback
        return when (source) {
            is InteractionSource.Capture -> captureHandler
            is InteractionSource.Preview -> previewHandler
            is InteractionSource.Scan -> scanHandler
            InteractionSource.Home -> homeHandler
            InteractionSource.Review -> reviewHandler
            else -> Unreachable.unsupported()
        }
    }
}
