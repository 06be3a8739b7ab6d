/*
 * Process-wide setup that runs once: it publishes the instance statically, initialises
 * PreferenceStore with it, and installs a Picasso loader as the global singleton, with indicators
 * and logging turned off.
 */
package com.valberen.koufueat.ui.activitykt;

import android.app.Application;
import android.temp.prefs.PreferenceStore;
import com.squareup.picasso.Picasso;

public class MainApplication extends Application {

    /** The running application; the view models reach the app context through it. */
    public static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceStore.INSTANCE.init(this);
        Picasso imageLoader = new Picasso.Builder(this).build();
        imageLoader.setIndicatorsEnabled(false);
        imageLoader.setLoggingEnabled(false);
        // Picasso rejects a second singleton, so this must run before any code obtains the default
        // instance.
        Picasso.setSingletonInstance(imageLoader);
    }
}
