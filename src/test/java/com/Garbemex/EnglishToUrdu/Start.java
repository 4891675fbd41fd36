/*
 * Launches the app under Robolectric from its launcher intent while a local HTTP server answers
 * its requests. It then prints the main screen's title, its letters and a row count, so the run is
 * read rather than asserted. The server is started before the try, and the finally block stops it,
 * so its port is freed even when a step throws.
 */
package com.Garbemex.EnglishToUrdu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): a fresh install started from the manifest's launcher intent,
 * the splash's download served by the backend stand-in, then the main list it opens, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		HttpServer backend = Host.startBackend(Host.BACKEND_DATA);
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
			// Advances the paused main looper by two seconds and runs what was posted for that
			// span, so delayed work the splash queued has run before the next activity is fetched.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
			CounterActivity main = Host.launchNext(splash, CounterActivity.class);
			System.out.println(((TextView) main.findViewById(R.id.topbartitle)).getText());
			ListView letters = (ListView) main.findViewById(R.id.alphalist);
			StringBuilder line = new StringBuilder("Letters:");
			// Reads through the list's adapter, so the letters print in adapter order, each after
			// a space.
			for (int i = 0; i < letters.getCount(); i++) {
				line.append(' ').append(letters.getItemAtPosition(i));
			}
			System.out.println(line);
			System.out.println("Rows: " + Host.words(main));
		} finally {
			backend.stop(0);
		}
	}
}
