/*
 * The app's Application, named in AndroidManifest.xml: Android starts it first, on the main thread,
 * and it starts the ad SDK with the app's id.
 */
package com.cynetro.game.sbcdl;

import android.app.Application;

import com.norvabex.sspsdk.QySdk;
import com.norvabex.sspsdk.QySdkConfig;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        QySdk.init(this, new QySdkConfig(BuildConfig.APPLICATION_ID));
    }
}
