package uz.myid.android.sdk

import java.io.File

/**
 * [FileEntry] built from a file, an optional second file and an optional name.
 */
internal class FileRef: FileEntry {

    /**
     * Both extra arguments default to null, so FileRef(file) passes only the file.
     */
    constructor(
        file: File,
        secondary: File? = null,
        base: String? = null,
    ): super(file, secondary, base)

}
