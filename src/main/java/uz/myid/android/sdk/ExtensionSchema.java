/*
 * Declares what a concrete schema must supply to find, read, size, write and freeze the extension
 * fields of a message, which are held in a TreeNode. Messages, containers and readers are typed
 * only as Object, so each subclass decides their real types.
 */
package uz.myid.android.sdk;

import java.util.Map;

public abstract class ExtensionSchema {
    public abstract void parseLazyExtension(ByteString2 lazyWrapper, Object container, ExtensionRegistry extensionRegistry, TreeNode extensions);

    public abstract int getEntrySize(Map.Entry entry);

    /**
     * The result is an untyped Object, so callers must cast it themselves.
     */
    public abstract Object findExtensionByNumber(ExtensionRegistry registry, MessageType defaultInstance, int number);

    public abstract TreeNode getExtensions(Object message);

    public abstract TreeNode getMutableExtensions(Object message);

    public abstract void makeImmutable(Object message);

    public abstract Object parseExtension(Object reader, FieldReader input, Object extension, ExtensionRegistry extensionRegistry, TreeNode extensions, Object unknownFields, UnknownFieldHandler unknownFieldSchema);

    public abstract void serializeEntry(FieldWriter2 writer, Map.Entry entry);

    public abstract void serializeExtension(FieldReader reader, Object extension, ExtensionRegistry extensionRegistry, TreeNode extensions);

    public abstract boolean hasExtensions(MessageType type);
}
