package uz.myid.android.sdk;

public final class LightweightException2 extends LightweightException {
    public static final LightweightException2 sharedInstance = new LightweightException2();

    static {
        sharedInstance.setStackTrace(LightweightException.EMPTY_STACK_TRACE);
    }

    public LightweightException2() {
    }

    /**
     * Outside test runs every call returns the one shared instance, which has no stack trace, so
     * createWithCause drops the cause.
     */
    public static LightweightException2 create() {
        return LightweightException.isTestRun ? new LightweightException2() : sharedInstance;
    }

    public static LightweightException2 createWithCause(Throwable cause) {
        return LightweightException.isTestRun ? new LightweightException2(cause) : sharedInstance;
    }

    public LightweightException2(Throwable cause) {
        super(cause);
    }
}
