package zentetra.wordSearch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the player to rate the game once it has been called often enough over enough days. The
 * count, the date of the first call and the "never ask again" flag live in SharedPreferences
 * "apprater".
 */
public class AppRater
{
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    private static final String APP_PNAME = "zentetra.wordSearch";

    /**
     * Counts this call and shows the rating dialog once the thresholds are reached. Returns true
     * when the dialog was shown.
     */
    public static boolean app_launched(final Context mContext)
    {
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        if (prefs.getBoolean("dontshowagain", false))
        {
            return false;
        }

        final SharedPreferences.Editor editor = prefs.edit();

        final long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (dateFirstLaunch == 0)
        {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", dateFirstLaunch);
        }

        editor.commit();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= dateFirstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
        {
            showRateDialog(mContext, prefs);
            return true;
        }

        return false;
    }

    private static void showRateDialog(final Context mContext, final SharedPreferences prefs)
    {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate Word Search");

        LinearLayout ln = new LinearLayout(mContext);
        ln.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy Word Search, please take a moment to rate it. Thanks for your support!");
        ln.addView(tv);

        Button btn1 = new Button(mContext);
        btn1.setText("Rate");
        btn1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                prefs.edit().putBoolean("dontshowagain", true).commit();
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                dialog.dismiss();
            }
        });
        ln.addView(btn1);

        Button btn2 = new Button(mContext);
        btn2.setText("Later");
        btn2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Counting starts again, so the dialog comes back after as many calls again.
                prefs.edit().putLong("launch_count", 0).commit();
                dialog.dismiss();
            }
        });
        ln.addView(btn2);

        Button btn3 = new Button(mContext);
        btn3.setText("No thanks");
        btn3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                prefs.edit().putBoolean("dontshowagain", true).commit();
                dialog.dismiss();
            }
        });
        ln.addView(btn3);

        dialog.setContentView(ln);
        dialog.show();
    }
}
