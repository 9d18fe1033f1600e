/*
 * Manages a queue of topic operations backed by SharedPreferences under the key
 * topic_operation_queue with comma separators. getInstance lazily builds a shared instance,
 * creates its queue before publishing it, and holds it through a weak reference, so it is rebuilt
 * once collected. push serializes a Topic into the queue and poll parses the first entry back.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class TopicStore {
    public static WeakReference instance;
    public final Executor executor;
    public final SharedPreferences preferences;
    public PersistentQueue topicQueue;

    public TopicStore(SharedPreferences preferences, Executor executor) {
        this.executor = executor;
        this.preferences = preferences;
    }

    public static synchronized TopicStore getInstance(Context context, Executor executor) {
        Reference reference;
        TopicStore instance2;
        // The class lock makes concurrent first calls share one instance; a cleared reference
        // yields null and triggers a rebuild.
        reference = instance;
        instance2 = reference != null ? (TopicStore) reference.get() : null;
        if (instance2 == null) {
            instance2 = new TopicStore(context.getSharedPreferences("com.google.android.gms.appid", 0), executor);
            // Must run before the instance is returned, since push and poll use topicQueue without
            // a null check.
            instance2.initQueue();
            instance = new WeakReference(instance2);
        }
        return instance2;
    }

    public synchronized Topic poll() {
        return Topic.fromString(this.topicQueue.pollFirst());
    }

    public final synchronized void initQueue() {
        this.topicQueue = PersistentQueue.create(this.preferences, "topic_operation_queue", ",", this.executor);
    }

    public synchronized boolean push(Topic topic) {
        return this.topicQueue.add(topic.serialize());
    }
}
