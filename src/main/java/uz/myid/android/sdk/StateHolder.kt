package uz.myid.android.sdk

/**
 * Shares one companion state, created once from StateDefaults.initial(), across subclasses.
 */
abstract class StateHolder : TimingInfo {

    companion object {
        val state: MutableValueHolder2<Any> = ComposeStateHelper.createState(StateValue.of(StateDefaults.initial()))
    }
}
