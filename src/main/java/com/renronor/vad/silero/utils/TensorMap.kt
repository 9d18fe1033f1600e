package com.renronor.vad.silero.utils

import ai.onnxruntime.OnnxTensorLike
import java.io.Closeable

// Declare a custom class that extends LinkedHashMap for storing tensors,
// and also implements Closeable to support resource cleanup using .use {}.
class TensorMap<K, V : OnnxTensorLike> :
    LinkedHashMap<K, V>(),
    Closeable {

    // Stores the tensor under this key and returns the tensor.
    infix fun K.to(tensor: V): V {
        // Within this class scope, this member extension takes precedence over the standard
        // Pair-building `to`. `key to tensor` therefore stores the tensor instead of creating a
        // Pair.
        put(this, tensor)
        return tensor
    }

    /**
     * The map is not cleared here, so calling close twice closes every tensor twice.
     */
    override fun close() {
        // Iterate through all values in the map (i.e., each OnnxTensorLike object)
        values.forEach {
            // Close each tensor to free native memory used by ONNX Runtime.
            it.close()
        }
    }
}
