/*
 * Fetches a backend URL over HttpURLConnection and returns the whole response body as text, ending
 * every line with a newline. isOnline checks the active network before a call. With GET,
 * makeServiceCall only opens the connection and reads it. With POST, it first writes the params as
 * an application/x-www-form-urlencoded body and then reads. No exception escapes, so callers tell
 * failure from success only by the marker in the returned text.
 */
package com.Garbemex.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Talks to the app's backend: method 1 is GET, 2 is POST with the params form-encoded. Any
 * failure comes back as a text that contains "!Error!".
 */
public class ServiceHandler {

	public final static int GET = 1;
	public final static int POST = 2;

	private Context mContext;

	public ServiceHandler(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * True only when there is an active network that reports itself connected; a null NetworkInfo,
	 * as with no network at all, gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public String makeServiceCall(String url, int method) {
		return makeServiceCall(url, method, null);
	}

	/**
	 * Any method value other than POST sends no body, so the connection keeps its default GET; a
	 * null params list under POST sends an empty body. Example: pairs (a, 1) and (b, x y) encode
	 * to a=1&b=x+y.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (method == POST) {
				StringBuilder body = new StringBuilder();
				if (params != null) {
					for (NameValuePair pair : params) {
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
								.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
					}
				}
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder response = new StringBuilder();
			String line;
			// readLine strips line breaks, so each line gets a newline appended; a last line that
			// had none also gains one.
			while ((line = reader.readLine()) != null) {
				response.append(line).append('\n');
			}
			reader.close();
			return response.toString();
		} catch (Exception e) {
			return "!Error! " + e;
		}
	}
}
