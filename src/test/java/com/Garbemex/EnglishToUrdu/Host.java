/*
 * Shared test helpers for starting the local backend and routing HTTP through it, filling the
 * database from the dictionary file, and marking favourites. Further helpers read and tap list
 * rows, count cursors left open, and launch the activity that another one started. Each helper
 * works on the application context or on the activity it is given, so tests can call them before
 * or after launching screens.
 */
package com.Garbemex.EnglishToUrdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Garbemex.database.SqliteHelper;
import com.imagiantiontoinnovation.internet.JsonParsingClass;
import com.imagiantiontoinnovation.objects.BookIndex;
import com.sun.net.httpserver.HttpServer;

import backend.Backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part for the start command and the tests: the backend stand-in on 127.0.0.1 with
 * the JVM's proxy setting pointing the app's hosts at it, AsyncTasks run in the calling thread,
 * and the activity that an activity starts launched in its turn.
 */
public final class Host {

	/**
	 * A relative path, so tests must run with the module directory as the working directory.
	 */
	public static final File BACKEND_DATA = new File("stubs/backend");

	public static HttpServer startBackend(File dataDir) throws IOException {
		HttpServer server = Backend.start(dataDir);
		// HttpURLConnection honours these JVM properties for plain HTTP, so the app's backend URLs
		// reach the local server unchanged; HTTPS uses separate properties.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// AsyncTask background work then runs on the thread that executes it, so its result is
		// ready once the main looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return server;
	}

	/** Stores the stand-in's dictionary the way the splash does after its download. */
	static void storeDictionary() throws IOException {
		String json = new String(Files.readAllBytes(new File(BACKEND_DATA, "dictionary_English.json").toPath()),
				StandardCharsets.UTF_8);
		new SqliteHelper(RuntimeEnvironment.getApplication())
				.addBookIndex(new JsonParsingClass().GetBookIndexJason(json));
	}

	static void markFavourite(String id) {
		SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
		// Makes the same two writes as the detail screen's favourite button: the flag first, then
		// a copy of the entry in the favourites table.
		db.markFavUnfav(id);
		db.addfavtopics(db.gettopicOBJectMethpd(id), "fav");
	}

	/** The English words that the activity's entry list shows, comma-separated. */
	static String words(Activity activity) {
		ListView rows = (ListView) activity.findViewById(R.id.indexlist);
		StringBuilder words = new StringBuilder();
		// Reads items through getItemAtPosition, so it needs no layout pass, and every item must
		// be a BookIndex.
		for (int i = 0; i < rows.getCount(); i++) {
			words.append(i > 0 ? "," : "").append(((BookIndex) rows.getItemAtPosition(i)).getTranslation_index());
		}
		return words.toString();
	}

	/** The cursors left open: Robolectric's CloseGuard keeps each one that is not closed. */
	static int openCursors() {
		int open = 0;
		for (Throwable error : ShadowCloseGuard.getErrors()) {
			// Counts only the leaks whose message names AbstractCursor.close and ignores other
			// CloseGuard errors.
			if (error.getMessage().contains("AbstractCursor.close")) {
				open++;
			}
		}
		return open;
	}

	static void tapRow(ListView rows, int position) {
		// Passes a row view freshly built by the adapter, together with the position and id 0, to
		// the item click listener.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
	}

	static <T extends Activity> T launchNext(Activity from, Class<T> type) {
		// Consumes the next started intent and fails unless it targets the expected class.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
