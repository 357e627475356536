/*
 * Writes the params string as a UTF-8 body with the given method, then reads the whole reply as
 * UTF-8 into one JSONObject. Status codes of 400 and above are read from the error stream, so an
 * error reply with a JSON body still parses. Faults are logged under the "JSON Parser" tag.
 */
package com.teldevio.kamusalumm.json;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request body to the account server and parses its reply; null when the server can't be
 * reached or the reply isn't JSON.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, String params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			// Ten seconds each for connecting and for reading; a timeout surfaces as an
			// IOException and ends in null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Must be set before getOutputStream, or writing the body is refused.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();

			// getResponseCode sends the request and waits for the status before a stream is
			// chosen.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// getErrorStream can return null, and the null check skips reading instead of
			// throwing.
			while (in != null && (length = in.read(buffer)) > 0) {
				reply.write(buffer, 0, length);
			}
			connection.disconnect();
			return new JSONObject(reply.toString("UTF-8"));
		} catch (IOException e) {
			Log.e("JSON Parser", "Request failed: " + e);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data: " + e);
		}
		return null;
	}
}
