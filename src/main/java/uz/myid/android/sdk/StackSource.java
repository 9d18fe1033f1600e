package uz.myid.android.sdk;

/**
 * A provider of stacks.
 */
public interface StackSource {
    /**
     * Returns a source for the current thread's stack, or an empty source when stack capture is disabled.
     *
     * @return provider of the current thread's stack
     * @see java.lang.Thread#getStackTrace
     */
    static StackSource forCurrentThread() {
        // Checked first so that a disabled capture never pays for getStackTrace.
        if (!StackCapture.isEnabled()) {
            return empty();
        }
        return new CapturedStackSource(Thread.currentThread().getStackTrace());
    }

    /**
     * A stack source that provides no stack.
     *
     * @return provider of no stack
     */
    static StackSource empty() {
        // Returns one shared instance rather than a new object per call.
        return EmptyStackSource.INSTANCE;
    }

    /**
     * Returns a description of the stack provided by this source.
     */
    String describe();
}
