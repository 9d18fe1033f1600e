package uz.myid.android.sdk;

import java.io.File;

/**
 * A file store whose entries are keyed by a digest.
 */
public interface FileStore2 {
   /**
    * Stores the entry for {@code digest}, letting {@code action} write its file.
    */
   void store(DigestContributor digest, FileStore2.FileAcceptor action)  ;

   /**
    * Returns the file stored for {@code digest}.
    */
   File fileFor(DigestContributor digest);

   /**
    * Writes the contents of a new entry into the given file.
    */
   interface FileAcceptor {
      /**
       * Receives the file for the new entry. The boolean result is returned to the store.
       */
      boolean accept(File file) ;
   }

   /**
    * Builder for a [FileStore2].
    */
   interface Builder {
      /**
       * Each call returns a FileStore2. The interface leaves open whether calls share an instance.
       */
      FileStore2 build()  ;
   }

}
