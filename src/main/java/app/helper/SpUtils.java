package app.helper;

import android.content.SharedPreferences;

/**
 * Reads and writes the "AppConfig" preferences; MyApp opens them before anything reads them.
 */
public class SpUtils {
    /**
     * volatile makes the double-checked locking see a fully built instance.
     */
    private static volatile SpUtils instance;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The type of the default value picks how the stored value is read.
     */
    public Object get(Object defaultValue, String key) {
        // Only Boolean, Integer, Long and String are handled; any other default fails the String
        // cast.
        if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        // A null default reads as a string.
        return sharedPreferences.getString(key, (String) defaultValue);
    }

    /**
     * sharedPreferences and editor are null until MyApp sets them.
     */
    public void put(Object value, String key) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value here removes the key.
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply();
    }
}
