package uz.myid.android.sdk

class FlowProviderImpl : ConfigProvider2 {
    /**
     * Both arguments are ignored, and collectors receive a single value.
     */
    override fun observeState(item: ObservedItem, isConstant: Boolean): SuspendCollector<Boolean> {
        return flowBuilder {
            // always reports false, whatever the item
            emit(false)
        }
    }
}
