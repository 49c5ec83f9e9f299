package zentetra.wordSearch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved puzzle: an array of strings kept in the app's private SharedPreferences, one entry a
 * key ("0", "1", ...) under the store's name, beside the stored array's length. Null entries are
 * not written, so they read back as null.
 */
public class saveGame
{
    private final Context con;
    private final String name;
    private final int maxEntries;

    public saveGame(final Context con, final String name, final int maxEntries)
    {
        this.con = con;
        this.name = name;
        this.maxEntries = maxEntries;
    }

    /** Replaces what is stored with allData; entries past maxEntries are not kept. */
    public void saveSettings(final String[] allData)
    {
        final SharedPreferences.Editor ed = con.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

        ed.clear();

        final int length = Math.min(allData.length, maxEntries);

        for (int i = 0; i < length; i++)
        {
            if (allData[i] != null)
            {
                ed.putString("" + i, allData[i]);
            }
        }

        ed.putInt("length", length);

        ed.commit();
    }

    /** What was stored, in the same order; with nothing stored, an array whose entry 0 is "noSettings". */
    public String[] getSettings()
    {
        final SharedPreferences mPrefs = con.getSharedPreferences(name, Context.MODE_PRIVATE);

        if (!mPrefs.contains("length"))
        {
            return new String[] {"noSettings"};
        }

        final String[] settings = new String[mPrefs.getInt("length", 0)];

        for (int i = 0; i < settings.length; i++)
        {
            settings[i] = mPrefs.getString("" + i, null);
        }

        return settings;
    }

    public void clear()
    {
        con.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
