/*
 * Declares FileLocation, a FileEntry subclass with no members of its own.
 */
package uz.myid.android.sdk

import java.io.File

public class FileLocation(
    file: File,
    parent: File? = null,
    name: String? = null
) : FileEntry(file, parent, name)
