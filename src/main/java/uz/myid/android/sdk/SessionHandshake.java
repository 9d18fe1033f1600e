/*
 * Parses a handshake JSON object into a session ID, an array of upgrade names and two ping
 * timings.
 */
package uz.myid.android.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionHandshake
{
    public String sid;
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    /**
     * SessionHandshake constructor.
     *
     * @param handshake handshake Handshake data.
     * @throws JSONException
     */
    public SessionHandshake(JSONObject handshake) throws JSONException
    {
        // Every key is required, and a missing or ill-typed one makes the constructor throw
        // JSONException; an empty "upgrades" array gives a zero-length upgrades field.
        JSONArray _upgrades = handshake.getJSONArray("upgrades");
        int len = _upgrades.length();
        String[] upgrades = new String[len];
        for (int i = 0; i < len; i++)
        {
            upgrades[i] = _upgrades.getString(i);
        }

        this.sid = handshake.getString("sid");
        this.upgrades = upgrades;
        this.pingInterval = handshake.getLong("pingInterval");
        this.pingTimeout = handshake.getLong("pingTimeout");
    }

    /**
     * SessionHandshake constructor.
     *
     * @param handshake handshake Handshake data.
     * @throws JSONException
     */
    public SessionHandshake(String handshake) throws JSONException
    {
        // Text that is not a JSON object throws JSONException here, before any key is read.
        this(new JSONObject(handshake));
    }

}
