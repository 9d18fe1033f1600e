/*
 * Walks a value depth first through nested JSONArray and JSONObject containers and reports whether
 * any leaf is a byte array; hasBinaryData is the public entry and containsBinary does the
 * recursion.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps to detect binary messages in JSON objects
 */
public abstract class JsonBinaryDetector
{
    public static final Logger LOG = Logger.getLogger(JsonBinaryDetector.class.getName());

    /**
     * Returns true if the parameter is or contains binary data
     */
    public static boolean hasBinaryData(Object data)
    {
        return containsBinary(data);
    }

    public static boolean containsBinary(Object data)
    {
        // Null counts as not binary, and so does any value that is neither a byte array nor one of
        // the two JSON containers; a string or a number returns false.
        if (data == null)
            return false;
        if (data instanceof byte[])
            return true;
        if (data instanceof JSONArray)
        {
            JSONArray jsonArray = (JSONArray) data;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++)
            {
                Object value;
                try
                {
                    // A JSON null entry becomes Java null, so the recursive call returns false for
                    // it.
                    value = jsonArray.isNull(i) ? null : jsonArray.get(i);
                }
                catch (JSONException e)
                {
                    LOG.log(Level.WARNING,
                            "An error occured while retrieving data from JSONArray",
                            e);
                    // A read failure ends the whole scan with false, even if later elements hold
                    // bytes.
                    return false;
                }

                // The first binary hit returns at once: [[byte[]], 2] returns true before 2 is
                // read.
                if (containsBinary(value))
                {
                    return true;
                }
            }
        }
        else if (data instanceof JSONObject)
        {
            JSONObject jsonObject = (JSONObject) data;
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext())
            {
                String key = (String) iterator.next();
                Object value;
                try
                {
                    value = jsonObject.get(key);
                }
                catch (JSONException e)
                {
                    LOG.log(Level.WARNING,
                            "An error occured while retrieving data from JSONObject",
                            e);
                    return false;
                }
                if (containsBinary(value))
                {
                    return true;
                }
            }
        }
        return false;
    }

}
