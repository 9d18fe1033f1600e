/*
 * IOException subtype with no added fields or constructors.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class SdkIoException extends IOException {
}
