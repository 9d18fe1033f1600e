/*
 * Declares one method that answers a content Uri with a Cursor.
 */
package uz.myid.android.sdk;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuerier {

    Cursor query(Uri request);
}
