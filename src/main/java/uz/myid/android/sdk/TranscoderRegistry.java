/*
 * Keeps an ordered list of transcoders keyed by source and target class, and answers lookups under
 * the instance lock. A lookup first checks whether the resource class already is the target type,
 * which gives the identity transcoder or the target class itself. Otherwise entries are scanned in
 * registration order. An entry matches when its source is a supertype of the queried resource and
 * its output is a subtype of the requested target.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranscoderRegistry {
    public final List transcoders = new ArrayList();

    /**
     * The first matching entry wins, so earlier registrations take precedence. With no match,
     * IllegalArgumentException names both classes.
     */
    public synchronized Transcoder getTranscoder(Class resourceClass, Class transcodeClass) {
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return Transcoders.identity();
        }
        Iterator it = this.transcoders.iterator();
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            if (entry.matches(resourceClass, transcodeClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
    }

    /**
     * Collects the output classes of all matching entries, without repeats and in registration
     * order. An empty list means no transcoder applies.
     */
    public synchronized List getTranscodeClasses(Class resourceClass, Class transcodeClass) {
        List result;
        result = new ArrayList();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            result.add(transcodeClass);
            return result;
        }
        for (TranscoderEntry entry : (List<TranscoderEntry>) this.transcoders) {
            if (entry.matches(resourceClass, transcodeClass) && !result.contains(entry.transcodedClass)) {
                result.add(entry.transcodedClass);
            }
        }
        return result;
    }

    public synchronized void register(Class sourceClass, Class transcodedClass, Transcoder transcoder) {
        this.transcoders.add(new TranscoderEntry(sourceClass, transcodedClass, transcoder));
    }

    public static final class TranscoderEntry {
        public final Class sourceClass;
        public final Transcoder transcoder;
        public final Class transcodedClass;

        public TranscoderEntry(Class sourceClass, Class transcodedClass, Transcoder transcoder) {
            this.sourceClass = sourceClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class sourceQueriedClass, Class transcodedQueriedClass) {
            // For example, an entry from Object to String matches a query from Integer to
            // CharSequence, because Object accepts Integer and String is a CharSequence.
            return this.sourceClass.isAssignableFrom(sourceQueriedClass) && transcodedQueriedClass.isAssignableFrom(this.transcodedClass);
        }
    }
}
