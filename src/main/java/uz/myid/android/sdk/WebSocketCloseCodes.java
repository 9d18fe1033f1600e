/*
 * Exposes WebSocket close status codes as SmpKindHolder values backed by SystemPointerIcon. Four
 * codes are created once and returned by the getters: 1000 normal closure, 1002 protocol error,
 * 1007 unsupported data and 1008 policy violation. ofCode wraps any integer, unchecked, in a new
 * instance on each call.
 */
package uz.myid.android.sdk;

public abstract class WebSocketCloseCodes {

    public static final SmpKindHolder normalClosureCode = new SystemPointerIcon(1000);

    public static final SmpKindHolder unsupportedDataCode = new SystemPointerIcon(1007);

    public static final SmpKindHolder policyViolationCode = new SystemPointerIcon(1008);

    public static final SmpKindHolder protocolErrorCode = new SystemPointerIcon(1002);

    public static final SmpKindHolder ofCode(int code) {
        return new SystemPointerIcon(code);
    }

    public static final SmpKindHolder getUnsupportedData() {
        return unsupportedDataCode;
    }

    public static final SmpKindHolder getNormalClosure() {
        return normalClosureCode;
    }

    public static final SmpKindHolder getProtocolError() {
        return protocolErrorCode;
    }

    public static final SmpKindHolder getPolicyViolation() {
        return policyViolationCode;
    }
}
