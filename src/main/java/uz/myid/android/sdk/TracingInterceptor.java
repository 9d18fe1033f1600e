/*
 * OkHttp interceptor. When the tracer accepts a call, it starts a trace under the current context,
 * adds propagation headers to a copy of the request, and proceeds inside the trace scope. It then
 * ends the trace with either the response or the error.
 */
package uz.myid.android.sdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TracingInterceptor implements Interceptor {
    public final TraceContext tracer;
    public final ColorScheme2 propagator;

    public TracingInterceptor(TraceContext tracer, ColorScheme2 propagator) {
        this.tracer = tracer;
        this.propagator = propagator;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestContext parentContext = RequestContext.current();
        if (!this.tracer.shouldTrace(parentContext, chain)) {
            // Untraced calls go through unchanged.
            return chain.proceed(chain.request());
        }
        RequestContext ctx = this.tracer.startTrace(parentContext, chain);
        Request requestWithContext = injectContext(request, ctx);
        Response response;
        try {
            // The scope closes before endTrace runs, on both success and failure.
            try (TraceScope scope = ctx.openScope()) {
                response = chain.proceed(requestWithContext);
            }
        } catch (Throwable th) {
            this.tracer.endTrace(ctx, chain, null, th);
            // The error is rethrown after the trace ends, so callers still see it.
            throw th;
        }
        this.tracer.endTrace(ctx, chain, response, null);
        return response;
    }

    public final Request injectContext(Request request, RequestContext context) {
        // A new builder leaves the original request untouched.
        Request.Builder builder = request.newBuilder();
        this.propagator.getPropagator().inject(context, builder, HeaderSetter.INSTANCE);
        return builder.build();
    }
}
