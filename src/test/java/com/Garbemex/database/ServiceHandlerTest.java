/*
 * Checks that makeServiceCall gives text containing !Error! for a path the local server does not
 * serve and after the server is gone, with a working GET first as baseline.
 */
package com.Garbemex.database;

import static org.junit.Assert.assertTrue;

import com.Garbemex.EnglishToUrdu.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GET and the POST with its params run in the splash's tests (promoted apps, first download); here the failures. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {

	private static final String PROMOTED_APPS =
			"http://promo.example/admin/our_other_apps/our_other_apps_process.php?action=Ads2";

	@Test
	public void anErrorStatusOrNoServerAnswersWithError() throws Exception {
		HttpServer backend = Host.startBackend(Host.BACKEND_DATA);
		ServiceHandler handler = new ServiceHandler(RuntimeEnvironment.getApplication());
		assertTrue(handler.makeServiceCall(PROMOTED_APPS, ServiceHandler.GET).startsWith("["));
		assertTrue(handler.makeServiceCall("http://apps.example/admin/our_other_apps/none.png", ServiceHandler.GET).contains("!Error!"));

		// A zero delay closes the listener at once, so the URL that just returned a JSON array now
		// reaches no server.
		backend.stop(0);
		assertTrue(handler.makeServiceCall(PROMOTED_APPS, ServiceHandler.GET).contains("!Error!"));
	}
}
