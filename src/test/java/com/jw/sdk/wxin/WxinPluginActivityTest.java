/*
 * Checks that WxinPluginActivity passes each activity event on to WXinSDK, with the wrapped
 * activity first and the event's own arguments after it. It reads back the lines WXinSDK writes
 * under its tag and compares them with one expected text. That text starts at onStart, which shows
 * that onCreate, finish and the four startActivity calls write no WXinSDK line.
 */
package com.jw.sdk.wxin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WxinPluginActivityTest {
    @Test
    public void lifecycleEventsReachWXinSdkWithTheActivity() {
        // Built without setup(), so the activity runs none of its own lifecycle and each WXinSDK
        // line comes from a call on the wrapper.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        WxinPluginActivity plugin = new WxinPluginActivity(activity);
        Intent intent = new Intent("i");
        Bundle bundle = new Bundle();
        plugin.onCreate();
        plugin.finish();
        plugin.startActivity(intent);
        plugin.startActivity(intent, bundle);
        plugin.startActivityForResult(intent, 1);
        plugin.startActivityForResult(intent, 1, bundle);
        plugin.onStart();
        plugin.onRestart();
        plugin.onResume();
        plugin.onPause();
        plugin.onStop();
        plugin.onDestroy();
        plugin.onActivityResult(1, 2, intent);
        plugin.onNewIntent(intent);
        plugin.onSaveInstanceState(bundle);
        Configuration configuration = new Configuration();
        plugin.onConfigurationChanged(configuration);
        plugin.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        plugin.onWindowFocusChanged(true);

        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXinSDK")) {
            log.append(item.msg).append('\n');
        }
        String a = activity.toString();
        // WXinSDK writes each call as its name plus Arrays.deepToString of its arguments, so
        // objects appear by their toString and the arrays as [p] and [0].
        assertEquals("onStart [" + a + "]\nonRestart [" + a + "]\nonResume [" + a + "]\nonPause [" + a
                + "]\nonStop [" + a + "]\nonDestroy [" + a + "]\nonActivityResult [" + a + ", 1, 2, " + intent
                + "]\nonNewIntent [" + a + ", " + intent + "]\nonSaveInstanceState [" + a + ", " + bundle
                + "]\nonConfigurationChanged [" + a + ", " + configuration + "]\nonRequestPermissionsResult ["
                + a + ", 3, [p], [0]]\nonWindowFocusChanged [" + a + ", true]\n", log.toString());
    }
}
