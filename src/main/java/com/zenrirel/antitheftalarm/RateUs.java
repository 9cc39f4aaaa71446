/*
 * Shows a rating prompt once the app has been launched enough times, keeping the launch count and
 * first-launch time in the "rateus" preferences. app_launched runs on each launch, bumps the count
 * and, when both thresholds pass, opens showRateDialog with its editor. The rate and stop buttons
 * set dontshowagain through that editor, which makes later app_launched calls return at once.
 */
package com.zenrirel.antitheftalarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateUs extends Activity {
    /**
     * With 2 launches and 0 days, the first call stores count 1 and shows nothing; the second
     * stores 2 and shows the dialog, as does each later launch until dontshowagain is set.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 2;
    private static final int DAYS_UNTIL_PROMPT = 0;
    private static final String TITLE = "Don't Touch My Phone App ";
    private static final String PACKAGE_NAME = "com.zenrirel.antitheftalarm";
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("rateus",
                Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch is stored yet, so the current time is recorded once and kept
        // on later launches.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait until the user has launched the app a number of times
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // With DAYS_UNTIL_PROMPT at 0 the added term is 0, so this passes as soon as the clock
            // has reached the stored first-launch time.
            if (System.currentTimeMillis() >= date_firstLaunch
                    + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }
        // Runs after the dialog is shown but before any button is pressed, persisting the new
        // count; the button handlers later commit again through the same editor.
        editor.commit();
    }
    public static void showRateDialog(final Context mContext,
                                      final SharedPreferences.Editor editor) {
        final Dialog rd = new Dialog(mContext);
        rd.setTitle("Rate " + TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you like " + TITLE
                + ", please give us some stars and comment");
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate " + TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Tries the store app's market scheme first; if no activity handles it, the catch
                // opens the store's web page instead.
                Uri uri = Uri.parse("market://details?id=" + PACKAGE_NAME);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    mContext.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + PACKAGE_NAME)));
                }
                // With a null editor the choice is not saved, so the prompt can come back on later
                // launches.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                rd.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        // Only dismisses, leaving dontshowagain unset, so the prompt returns on the next launch.
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rd.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("Stop Bugging me");
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                rd.dismiss();
            }
        });
        ll.addView(b3);

        rd.setContentView(ll);
        rd.show();
    }
}
