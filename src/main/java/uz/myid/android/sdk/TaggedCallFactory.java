/*
 * OkHttp Call.Factory that captures the current RequestContext when a call is created. It makes
 * that context current again while the call executes and while its callbacks run. The context
 * travels on the Request as a typed tag when Request.tag(Class) and Builder.tag(Class, Object)
 * exist, and in the tagKey side store otherwise. getTag reads it back from the same place.
 * Call.timeout is looked up reflectively so the wrapper also works where that method is absent.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TaggedCallFactory implements Call.Factory {

  public static final TagKey tagKey = TagKey.of(Request.class, RequestContext.class);
  /**
   * Computed once at class load by reflection. It picks which of the two storage paths attachTag
   * and getTag use for every request.
   */
  public static final boolean tagSupported = supportsTags();
  public static Method timeoutMethod = null;

  static {
    try {
      //noinspection JavaReflectionMemberAccess
      timeoutMethod = Call.class.getMethod("timeout");
    } catch (NoSuchMethodException ignored) {
      timeoutMethod = null;
    }
  }

  public static Method getTimeoutMethod() {
    return timeoutMethod;
  }

  public final OkHttpClient client;

  public TaggedCallFactory(OkHttpClient client) {
    this.client = client;
  }

  public static Request attachTag(Request request, RequestContext context) {
    Request.Builder builder = request.newBuilder();
    if (tagSupported) {
      // The typed tag has to go on the builder before build, while the fallback store is keyed by
      // the built Request, so it is set afterwards.
      writeTag(builder, context);
    }
    Request instrumentedRequest = builder.build();
    if (!tagSupported) {
      tagKey.set(instrumentedRequest, context);
    }
    return instrumentedRequest;
  }

  public static RequestContext getTag(Request request) {
    if (tagSupported) {
      return readTag(request);
    } else {
      return (RequestContext) tagKey.get(request);
    }
  }

  public static RequestContext readTag(Request request) {
    return request.tag(RequestContext.class);
  }

  public static void writeTag(Request.Builder builder, RequestContext context) {
    builder.tag(RequestContext.class, context);
  }

  public static boolean supportsTags() {
    try {
      Request.class.getMethod("tag", Class.class);
      Request.Builder.class.getMethod("tag", Class.class, Object.class);
      return true;
    } catch (NoSuchMethodException e) {
      return false;
    }
  }

  @Override
  public Call newCall(Request request) {
    // The context is captured on the calling thread when the call is created, and that same
    // context is used however late the call is executed or enqueued.
    RequestContext context = RequestContext.current();
    Request instrumentedRequest = attachTag(request, context);
    return new TaggedCall(client.newCall(instrumentedRequest), context);
  }

  public static class TaggedCall implements Call {
    public final Call delegate;
    public final RequestContext tag;

    public TaggedCall(Call delegate, RequestContext tag) {
      this.delegate = delegate;
      this.tag = tag;
    }

    public void cancel() {
      delegate.cancel();
    }

    public Call clone() {
      // The clone takes the context current at clone time, not the tag of the original call.
      return new TaggedCall(delegate.clone(), RequestContext.current());
    }

    public void enqueue(Callback callback) {
      delegate.enqueue(new TaggedCallback(callback, tag));
    }

    public Response execute() throws IOException {
      // try-with-resources closes the scope once execute returns or throws.
      try (TraceScope ignored = tag.makeCurrent()) {
        return delegate.execute();
      }
    }

    public boolean isCanceled() {
      return delegate.isCanceled();
    }

    public boolean isExecuted() {
      return delegate.isExecuted();
    }

    public Request request() {
      return delegate.request();
    }

    @Override
    public Timeout timeout() {
      Method getTimeout = getTimeoutMethod();
      // Null when Call has no timeout method. In that case Timeout.NONE is returned, and also when
      // the reflective invoke fails.
      if (getTimeout == null) {
        return Timeout.NONE;
      }
      try {
        return (Timeout) getTimeout.invoke(delegate);
      } catch (IllegalAccessException | InvocationTargetException ignored) {
        return Timeout.NONE;
      }
    }

    public static class TaggedCallback implements Callback {
      public final Callback delegate;
      public final RequestContext tag;

      public TaggedCallback(Callback delegate, RequestContext tag) {
        this.delegate = delegate;
        this.tag = tag;
      }

      public void onFailure(Call call, IOException e) {
        // Enqueued callbacks run on OkHttp dispatcher threads, so the captured context is made
        // current there for the duration of each callback.
        try (TraceScope ignored = tag.makeCurrent()) {
          delegate.onFailure(call, e);
        }
      }

      public void onResponse(Call call, Response response) throws IOException {
        try (TraceScope ignored = tag.makeCurrent()) {
          delegate.onResponse(call, response);
        }
      }
    }

  }
}
