/*
 * Turns an HttpCall into a CompletableFuture for service methods whose declared return type is
 * CompletableFuture. get looks at the type argument. A plain type Foo selects BodyAdapter, which
 * completes the future with the body of a successful response and otherwise fails it with
 * HttpException. A ConfirmResponse3<Foo> selects ResponseBodyAdapter, which completes with the
 * whole response. Both adapters create a CallFuture, enqueue the call with a callback that
 * completes it, and return the future without waiting. Cancelling that future with interruption
 * also cancels the call.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CompletableFutureCallAdapterFactory extends ResponseAdapter.Factory {

    // Completes with the body of a successful response, otherwise with an error.
    public static final class BodyAdapter implements ResponseAdapter {
        /**
         * The type the response body is converted to, as derived in get.
         */
        public final Type responseType;

        public class ResultCallback implements RequestCallback {
            /**
             * The future returned by adapt; this callback is the only code that completes it.
             */
            public final CompletableFuture future;

            public ResultCallback(CompletableFuture completableFuture) {
                this.future = completableFuture;
            }

            @Override
            public void onFailure(HttpCall call, Throwable t) {
                this.future.completeExceptionally(t);
            }

            @Override
            public void onSuccess(HttpCall call, ConfirmResponse3 response) {
                // A response that arrives but is not successful fails the future with
                // HttpException wrapping that response, instead of completing with its body.
                if (response.isSuccessful()) {
                    this.future.complete(response.body());
                } else {
                    this.future.completeExceptionally(new HttpException(response));
                }
            }
        }

        public BodyAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public CompletableFuture adapt(HttpCall call) {
            CallFuture callFuture = new CallFuture(call);
            // The future is returned at once and completes only when one of the callback methods
            // runs.
            call.enqueue(new ResultCallback(callFuture));
            return callFuture;
        }

        @Override
        public Type getResponseType() {
            return this.responseType;
        }
    }

    // Cancelling the future also cancels the underlying call.
    public static final class CallFuture extends CompletableFuture {
        public final HttpCall call;

        public CallFuture(HttpCall httpCall) {
            this.call = httpCall;
        }

        @Override // java.util.concurrent.CompletableFuture, java.util.concurrent.Future
        public boolean cancel(boolean z) {
            // Only cancel(true) reaches the HttpCall; cancel(false) marks the future cancelled
            // while the request carries on.
            if (z) {
                this.call.cancel();
            }
            return super.cancel(z);
        }
    }

    // Completes with the whole response, whatever its status.
    public static final class ResponseBodyAdapter implements ResponseAdapter {
        public final Type responseType;

        public class ResponseCallback implements RequestCallback {
            public final CompletableFuture future;

            public ResponseCallback(CompletableFuture completableFuture) {
                this.future = completableFuture;
            }

            @Override
            public void onFailure(HttpCall call, Throwable t) {
                this.future.completeExceptionally(t);
            }

            @Override
            public void onSuccess(HttpCall call, ConfirmResponse3 response) {
                this.future.complete(response);
            }
        }

        public ResponseBodyAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public CompletableFuture adapt(HttpCall call) {
            CallFuture callFuture = new CallFuture(call);
            call.enqueue(new ResponseCallback(callFuture));
            return callFuture;
        }

        @Override
        public Type getResponseType() {
            return this.responseType;
        }
    }

    @Override
    public ResponseAdapter get(Type returnType, Annotation[] annotations, RetrofitInstance retrofit) {
        // Any return type whose raw type is not CompletableFuture gets null from this factory.
        if (ResponseAdapter.Factory.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw CompletableFuture has no type argument to read a response type from.
            unnamed.CoroutineGuard.fail("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
            return null;
        }
        // Upper bound of the first type argument, so CompletableFuture<? extends Foo> yields Foo.
        Type typeB = ResponseAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        // For example, CompletableFuture<User> gives the raw type User, not ConfirmResponse3, so
        // the future carries only the body.
        if (ResponseAdapter.Factory.getRawType(typeB) != ConfirmResponse3.class) {
            return new BodyAdapter(typeB);
        }
        // CompletableFuture<ConfirmResponse3<User>> takes this branch, and the adapter's response
        // type is User; a raw ConfirmResponse3 falls through to the failure below.
        if (typeB instanceof ParameterizedType) {
            return new ResponseBodyAdapter(ResponseAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) typeB));
        }
        unnamed.CoroutineGuard.fail("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        return null;
    }
}
