/*
 * Contract for objects that feed themselves into a MessageDigest. It also redeclares equals and
 * hashCode and shares a UTF-8 Charset constant.
 */
package uz.myid.android.sdk;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestContributor {
   public static final Charset UTF8 = Charset.forName("UTF-8");

   void updateDigest(MessageDigest messageDigester);

   @Override
   boolean equals(Object object);

   @Override
   int hashCode();
}
