/*
 * Points the splash screen's id download at a local mock server, runs the splash until it starts
 * the next screen, and checks which ids end up in the static fields and in the bdcPref
 * preferences. The server is started and the URL swapped before each test, so the splash's request
 * reaches the response that test queued. runSplash must follow an enqueue, since it waits for that
 * request before anything else.
 */
package com.valmetia.kidsbirthdaycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The splash refreshes the ad ids from the remote list, caches them, and hands on to home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The base URL is a static field, so it must be set before the splash is built; the server
        // root comes with a trailing slash.
        MS_SplashActivity.ids_base_url = server.url("/").toString();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the splash until it opens the next screen, and returns that screen's intent. */
    private Intent runSplash() throws Exception {
        MS_SplashActivity splash = Robolectric.buildActivity(MS_SplashActivity.class).setup().get();
        // Blocks until the splash has sent its request, so the loop below starts only once the
        // download is under way.
        server.takeRequest();
        long start = SystemClock.uptimeMillis();
        // The sleep gives the background fetch real time to finish while each idleFor moves the
        // main looper's clock 1 s; peek leaves the intent queued for the return below.
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The splash stays up at least 3 s, even with no ad to wait for.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void remoteIdsAreKeptAndCachedThenHomeOpens() throws Exception {
        // Entries are key$value pairs split by #; a later test lists them in the reverse order and
        // appopen is still read.
        server.enqueue(new MockResponse().setBody("pubid$abc # appopen$xyz"));
        Intent next = runSplash();
        assertEquals("abc", MS_SplashActivity.pubid);
        assertEquals("xyz", MS_SplashActivity.appopen);
        // The fetched ids are also written into bdcPref for later launches.
        assertEquals("abc", prefs.getString("pubid", null));
        assertEquals("xyz", prefs.getString("appopen", null));
        assertEquals(MS_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailingServerLeavesTheCachedIdsAndHomeStillOpens() throws Exception {
        prefs.edit().putString("pubid", "cached").commit();
        // A 500 reply changes neither the cached pubid nor the static value.
        server.enqueue(new MockResponse().setResponseCode(500));
        Intent next = runSplash();
        assertEquals("cached", MS_SplashActivity.pubid);
        assertEquals("cached", prefs.getString("pubid", null));
        assertEquals(MS_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEntryWithNoValueKeepsItsCachedIdAndHomeStillOpens() throws Exception {
        prefs.edit().putString("pubid", "cached").commit();
        // pubid$ carries an empty value, which is ignored while appopen in the same body is still
        // taken.
        server.enqueue(new MockResponse().setBody("appopen$xyz # pubid$"));
        Intent next = runSplash();
        assertEquals("cached", MS_SplashActivity.pubid);
        assertEquals("xyz", MS_SplashActivity.appopen);
        assertEquals(MS_MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
