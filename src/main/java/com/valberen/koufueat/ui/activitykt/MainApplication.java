package com.valberen.koufueat.ui.activitykt;

import android.app.Application;
import android.temp.imaging.ImageLoader;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader imageLoader = new ImageLoader.Builder(this).build();
        imageLoader.setIndicatorsEnabled(false);
        imageLoader.setLoggingEnabled(false);
        ImageLoader.setSingletonInstance(imageLoader);
    }
}
