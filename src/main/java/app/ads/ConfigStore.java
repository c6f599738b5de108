/*
 * Keeps key/value settings in a static in-memory table that mirrors one private SharedPreferences
 * file. getAllConfig copies every stored entry into the table. It must run before any reads,
 * because the getters look only at the table and never at the file. Each setter, and clearConfig,
 * changes the table first and then commits the same change to the file.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import textcodec.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

public class ConfigStore
{
    /**
     * String and Long values sit side by side here, and the typed getters cast on read. A key
     * written through one setter and read through the other getter therefore throws
     * ClassCastException.
     */
    public static Hashtable<String, Object> values = new Hashtable<>();

    public static void getAllConfig(Context context){
        SharedPreferences mySharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        Map<String,?> sharedValues = mySharedPreferences.getAll();
        for (Map.Entry<String,?> m : sharedValues.entrySet()) {
            String key = m.getKey();
            Object value = m.getValue();
            values.put(key, value);
        }
    }

    public static void setConfig(Context context, String key, String value) {
        values.put(key, value);
        SharedPreferences mySharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the caller blocks until the preferences file is saved.
        editor.commit();
    }

    public static String getConfig(Context context, String key) {
        return getConfig(context, key, "");
    }

    public static String getConfig(Context context, String key, String defaultValue) {
        // The null check must come first, because Hashtable.containsKey rejects a null key with
        // NullPointerException; a null key yields the default instead.
        return ((key == null || !values.containsKey(key)) ? defaultValue : (String) values.get(key));
    }

    public static void setConfig(Context context, String key, long value) {
        values.put(key, value);
        SharedPreferences mySharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getConfig(Context context, String key, long defaultValue) {
        // Unboxes the stored Long, so a key saved with the String setter makes this cast throw
        // ClassCastException.
        return ((key == null || !values.containsKey(key)) ? defaultValue : (Long)values.get(key));
    }

    public static void clearConfig(Context context, String key)
    {
        values.remove(key);
        SharedPreferences mySharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
