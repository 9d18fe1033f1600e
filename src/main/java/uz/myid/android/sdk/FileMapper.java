/*
 * Contract for testing whether a file is accepted and for mapping a file to another File.
 */
package uz.myid.android.sdk;

import java.io.File;

public interface FileMapper {

    public boolean accepts(File original);

    public File mapFile(File original);
}
