/*
 * Wraps one private SharedPreferences file opened at construction: getters read straight through,
 * and each writer opens its own editor and calls apply. apply updates memory at once and writes to
 * disk in the background, so a read right after a write sees the new value, but an abrupt process
 * end can lose it.
 */
package cardwallet;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class PreferenceStore {

    private static final String PREFERENCE_NAME = "dsdk-preference";

    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValues){
        return this.prefs.getString(key, defValues);
    }

    public void putString2(String key, String value){
        this.prefs.edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defValues){
        return this.prefs.getStringSet(key, defValues);
    }

    public boolean contains(String key){
        return this.prefs.contains(key);
    }

    public Map<String, ?> getAll(){
        return this.prefs.getAll();
    }

    public void putStringSet2(String key, Set<String> value){
        this.prefs.edit().putStringSet(key, value).apply();
    }

    public void remove2(String key){
        this.prefs.edit().remove(key).apply();
    }

    /**
     * Removes every key in this one preference file only.
     */
    public void clear2(){
        this.prefs.edit().clear().apply();
    }

}
