/*
 * process awaits prepare before execute on the same data; subclasses also supply a DataMapper.
 */
package uz.myid.android.sdk

abstract class AsyncBatchProcessor {

    open suspend fun process(data: List<Any>) {
        prepare()
        execute(data)
    }

    abstract suspend fun prepare()
    abstract suspend fun execute(data: List<Any>)
    abstract fun createMapper(): DataMapper
}
