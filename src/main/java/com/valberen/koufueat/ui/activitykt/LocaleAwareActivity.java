/*
 * Base activity that applies the stored app language before any view is inflated, and sets window
 * behaviour shared by its subclasses. attachBaseContext reads or seeds the locale code in
 * AppPreferences, then passes the framework a context rebuilt for English or Simplified Chinese.
 * onCreate sets keyboard and fullscreen modes, and onPause and onResume toggle the secure flag.
 */
package com.valberen.koufueat.ui.activitykt;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valberen.koufueat.utils.AppPreferences;

import java.util.Locale;

public class LocaleAwareActivity extends AppCompatActivity {

    /**
     * Created in attachBaseContext, which runs before onCreate, so subclasses can use it from
     * onCreate onwards.
     */
    public AppPreferences prefs;

    /**
     * Returns a context whose configuration uses the given locale.
     */
    private ContextWrapper wrapContextWithLocale(Context context, Locale newLocale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        // Three API-level paths: from N the process-wide default locale list is replaced too; from
        // JELLY_BEAN_MR1 a new configuration context is built; on older releases the shared
        // Resources are updated in place and the original context is wrapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);
            LocaleList localeList = new LocaleList(newLocale);

            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(newLocale);
                context = context.createConfigurationContext(configuration);
            } else {
                configuration.locale = newLocale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return new ContextWrapper(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        /* The locale is set before the activity starts,
         * so that all layouts of the activity use it.
         */
        prefs = new AppPreferences(base);

        // A logged-out user follows the device language on every launch: language "zh" stores "2",
        // anything else stores "1". A logged-in user keeps the stored code.
        if(!prefs.isLoggedIn()) {
            if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.toString()) ||
                    Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.toString()))
                prefs.setLocale("2");
            else
                prefs.setLocale("1");
        }


        // Code "1" maps to English; every other value, including "2", maps to Simplified Chinese.
        // With nothing stored, getLocale yields "1".
        super.attachBaseContext(prefs.getLocale().equals("1") ? wrapContextWithLocale(base, Locale.ENGLISH) : wrapContextWithLocale(base, Locale.SIMPLIFIED_CHINESE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // FLAG_SECURE while paused blanks the recent-apps preview; onResume clears it, so
        // screenshots still work in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
