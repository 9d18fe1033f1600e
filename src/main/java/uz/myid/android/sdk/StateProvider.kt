/*
 * Base whose state is built from the logicState lambda; subclasses implement resolve.
 */
package uz.myid.android.sdk

abstract class StateProvider(logicState: () -> Any?) {

    open val state: Stent = FactoryStent(logicState)

    abstract fun resolve(
        data: MaterialDefaults,
        defaultState: Stent,
    ): Stent
}
