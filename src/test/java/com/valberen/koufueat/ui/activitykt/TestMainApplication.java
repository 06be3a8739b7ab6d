package com.valberen.koufueat.ui.activitykt;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The app's application class as the host starts it (robolectric.properties names this one). Robolectric
 * creates the application anew for each test, in one JVM, and starts none of the manifest's content
 * providers; a device does both the other way. So, as a new process would be: Picasso's process-wide
 * instance is cleared, and the manifest's providers are created and attached before the app's onCreate.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            for (ProviderInfo p : info.providers) {
                ContentProvider provider = (ContentProvider) Class.forName(p.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, p);
                ShadowContentResolver.registerProviderInternal(p.authority, provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
