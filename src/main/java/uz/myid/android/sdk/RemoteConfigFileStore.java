/*
 * Persists a Firebase Remote Config ConfigContainer as UTF-8 JSON text in an app-private file,
 * with one store object per file name. getInstance caches stores in a static map, so callers
 * asking for the same name share one object and its monitor. That shared monitor serializes
 * deleteFile, readConfig and writeConfig on the file. readConfig turns a missing or unparsable
 * file into null, and writeConfig replaces the whole file.
 */
package uz.myid.android.sdk;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigFileStore {
    public static final Map instances = new HashMap();
    public final Context context;
    public final String fileName;

    public RemoteConfigFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public static synchronized RemoteConfigFileStore getInstance(Context context, String fileName) {
        Map map = instances;
        // The first Context given for a name is kept; later calls with another Context get the
        // cached store bound to the first one.
        if (!map.containsKey(fileName)) {
            map.put(fileName, new RemoteConfigFileStore(context, fileName));
        }
        return (RemoteConfigFileStore) map.get(fileName);
    }

    public synchronized Void deleteFile() {
        this.context.deleteFile(this.fileName);
        return null;
    }

    public String getFileName() {
        return this.fileName;
    }

    public synchronized ConfigContainer readConfig() throws IOException {
        FileInputStream fileInputStream = null;
        try {
            try {
                fileInputStream = this.context.openFileInput(this.fileName);
                // The whole file is read into one buffer sized from available(), then decoded as
                // UTF-8 and parsed into a JSONObject.
                int available = fileInputStream.available();
                byte[] bytes = new byte[available];
                fileInputStream.read(bytes, 0, available);
                ConfigContainer container = ConfigContainer.copyOf(new JSONObject(new String(bytes, "UTF-8")));
                fileInputStream.close();
                return container;
            } catch (JSONException | FileNotFoundException ignored) {
                // a missing or malformed file counts as no stored config
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                return null;
            }
        } catch (Throwable e) {
            // Other failures, such as IO errors, close the stream and propagate to the caller.
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            throw e;
        }
    }

    public synchronized Void writeConfig(ConfigContainer container) throws IOException {
        FileOutputStream fileOutputStream;
        // Mode 0 is MODE_PRIVATE without append, so each write truncates the file and replaces the
        // previous content.
        fileOutputStream = this.context.openFileOutput(this.fileName, 0);
        try {
            fileOutputStream.write(container.toString().getBytes("UTF-8"));
        } finally {
            // The stream is closed even when write fails, and the exception still reaches the
            // caller.
            fileOutputStream.close();
        }
        return null;
    }
}
