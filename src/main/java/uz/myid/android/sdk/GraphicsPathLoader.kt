package uz.myid.android.sdk

/** Loads the native androidx.graphics.path library when the class is initialized. */
abstract class GraphicsPathLoader {
    companion object {
        /**
         * Runs once, on first use of the class. A missing library throws UnsatisfiedLinkError.
         */
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
