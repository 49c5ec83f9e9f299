/*
 * Stores and reads three game settings, sound, "magOn" and theme, in one preferences file opened
 * by name in each method. Each getter supplies its own default, so settings never saved read as
 * sound on, mag off and theme 0.
 */
package zentetra.wordSearch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the private "wordSearchSetts" preferences file. Each setter writes with
 * commit(), which blocks until the value is stored.
 */
public class options
{
    /**
     * Writes the flag under "soundOn", the key getSoundOn reads; both branches store the argument
     * as given.
     */
    public static void soundOnOff(final Context con, final boolean sound)
    {
        final SharedPreferences mPrefs;

        mPrefs = con.getSharedPreferences("wordSearchSetts", Context.MODE_PRIVATE);

        final SharedPreferences.Editor ed = mPrefs.edit();

        if (sound == true)
        {
            ed.putBoolean("soundOn", true);
        }
        else
        {
            ed.putBoolean("soundOn", false);
        }

        ed.commit();
    }

    public static void magOnOff(final Context con, final boolean mag)
    {
        final SharedPreferences mPrefs;

        mPrefs = con.getSharedPreferences("wordSearchSetts", Context.MODE_PRIVATE);

        final SharedPreferences.Editor ed = mPrefs.edit();

        if (mag == true)
        {
            ed.putBoolean("magOn", true);
        }
        else
        {
            ed.putBoolean("magOn", false);
        }

        ed.commit();
    }

    /**
     * The theme number is stored with no range check, and getTheme returns it unchanged.
     */
    public static void setTheme(final Context con, final int theme)
    {
        final SharedPreferences mPrefs;

        mPrefs = con.getSharedPreferences("wordSearchSetts", Context.MODE_PRIVATE);

        final SharedPreferences.Editor ed = mPrefs.edit();

        ed.putInt("theme", theme);

        ed.commit();
    }

    public static int getTheme(final Context con)
    {
        final SharedPreferences mPrefs;

        mPrefs = con.getSharedPreferences("wordSearchSetts", Context.MODE_PRIVATE);


        return mPrefs.getInt("theme", 0);
    }

    public static boolean getSoundOn(final Context con)
    {
        final SharedPreferences mPrefs;

        mPrefs = con.getSharedPreferences("wordSearchSetts", Context.MODE_PRIVATE);


        // The default is true, so sound is on until the player turns it off.
        return mPrefs.getBoolean("soundOn", true);
    }

    public static boolean getMagOn(final Context con)
    {
        final SharedPreferences mPrefs;

        mPrefs = con.getSharedPreferences("wordSearchSetts", Context.MODE_PRIVATE);


        // The default is false, so the mag setting is off until it is turned on.
        return mPrefs.getBoolean("magOn", false);
    }
}
