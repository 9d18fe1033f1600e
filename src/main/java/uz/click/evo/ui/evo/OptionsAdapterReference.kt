/*
 * A mutable property reference bound to a fragment that names its optionsAdapter property and
 * getter signature; get and set act on that fragment's field.
 */
package uz.click.evo.ui.evo

import kotlin.jvm.internal.MutablePropertyReference0Impl
import uz.click.evo.ui.evo.adapter.OptionsAdapter

class OptionsAdapterReference(fragment: EvoFragment) :
    MutablePropertyReference0Impl(
        fragment,
        EvoFragment::class.java,
        "optionsAdapter",
        "getOptionsAdapter()Luz/click/evo/ui/evo/adapter/OptionsAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as EvoFragment).optionsAdapter
    }

    /**
     * Throws on null or on a value that is not an OptionsAdapter.
     */
    override fun set(value: Any?) {
        (receiver as EvoFragment).optionsAdapter = value as OptionsAdapter
    }
}
