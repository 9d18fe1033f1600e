/*
 * Base handler whose subclasses process a request in execute, which may throw
 * CameraCaptureException; options go to BaseHandler.
 */
package uz.myid.android.sdk;

public abstract class RequestHandler2 extends BaseHandler {
    public RequestHandler2() {
    }

    public RequestHandler2(HandlerOptions options) {
        super(options);
    }

    public abstract Object execute(Marker9 request) throws CameraCaptureException;
}
