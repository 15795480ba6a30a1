/*
 * Checks that Robolectric starts App as the Application and that its startup leaves QySdk holding
 * a client configured with the app id.
 */
package com.norvabex.sspsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cynetro.game.sbcdl.App;
import com.cynetro.game.sbcdl.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestStartsAppWhichInitializesSdkWithAppId() {
        assertSame(App.class, RuntimeEnvironment.getApplication().getClass());
        // Reads the package-private config field, hence this package.
        assertEquals(BuildConfig.APPLICATION_ID, QySdk.getAdClient().mConfig.getAppId());
    }
}
