/*
 * Supplies a lookup of extensions by message type and field number. getGlobalInstance returns the
 * shared EMPTY instance when BuildFlags.useEmptyRegistry is set, and otherwise returns one
 * instance that GeneratedRegistryFactory builds lazily. Every instance's extensionMap is the
 * immutable empty map, so findExtension returns null whenever it returns.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.Map;

public class ExtensionLookup {
    public final Map extensionMap = Collections.EMPTY_MAP;
    public static final ExtensionLookup EMPTY = new ExtensionLookup(true);
    public static volatile ExtensionLookup globalInstance;

    public ExtensionLookup(boolean z) {
    }

    public static final class ExtensionKey {
        public final Object target;
        public final int fieldNumber;

        public ExtensionKey(Object obj, int i) {
            this.target = obj;
            this.fieldNumber = i;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey extensionKey = (ExtensionKey) obj;
            return this.target == extensionKey.target && this.fieldNumber == extensionKey.fieldNumber;
        }

        @Override
        public int hashCode() {
            // Uses the target's identity hash to match the == comparison in equals. For example,
            // identity hash 2 and field 3 give 2*65535+3 = 131073, and int overflow wraps.
            return (System.identityHashCode(this.target) * 65535) + this.fieldNumber;
        }
    }

    public static ExtensionLookup getGlobalInstance() {
        if (BuildFlags.useEmptyRegistry) {
            return EMPTY;
        }
        ExtensionLookup extensionLookup = globalInstance;
        if (extensionLookup == null) {
            synchronized (ExtensionLookup.class) {
                // Re-read under the lock so that two threads that both saw null do not both build
                // an instance.
                extensionLookup = globalInstance;
                if (extensionLookup == null) {
                    extensionLookup = GeneratedRegistryFactory.create();
                    globalInstance = extensionLookup;
                }
            }
        }
        return extensionLookup;
    }

    public ExtensionInfo.Extension findExtension(MessageType messageType, int i) {
        NullCheck.failIfNonNull(this.extensionMap.get(new ExtensionKey(messageType, i)));
        return null;
    }
}
