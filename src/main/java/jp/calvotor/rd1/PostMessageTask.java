/*
 * Sends form-encoded parameters as an HTTP POST on AsyncTask's background thread and turns the
 * HttpURLConnection answer into an HttpResponse for OrgResponseHandler. The handler is shared:
 * doInBackground feeds it the response, and onPostExecute, on the UI thread, reads its status code
 * and body for the listener. All addParam calls must come before execute, because the body is
 * built from the list in the background.
 */
package jp.calvotor.rd1;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

// Android 自身の org.apache.http.conn.ssl と衝突する HttpClient の接続層は使わず、
// HttpURLConnection で送り、応答は HttpResponse にして OrgResponseHandler で読む
final class PostMessageTask<T extends OnPostMessageListener> extends AsyncTask<Void, Void, HttpResponse> {
    private final T      m_listener;
    private final String m_url;
    private final int    m_connect_timeout;
    private final int    m_socket_timeout;

    private final List<String> m_params = new ArrayList<String>();
    private final OrgResponseHandler m_handler = new OrgResponseHandler();

    public PostMessageTask(final T listener, final String url, int connect_timeout, int socket_timeout) {
        m_listener = listener;
        m_url = url;
        m_connect_timeout = connect_timeout;
        m_socket_timeout = socket_timeout;
    }

    // value は呼び出し側でURLエンコード済み
    public void addParam(String name, String value) {
        // Names and values are joined as given: addParam("a", "1") then addParam("b", "x%20y")
        // gives the body a=1&b=x%20y.
        m_params.add(name + "=" + value);
    }

    @Override
    protected HttpResponse doInBackground(Void... params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(m_url).openConnection();
            // HttpURLConnection takes both timeouts in milliseconds.
            conn.setConnectTimeout(m_connect_timeout);
            conn.setReadTimeout(m_socket_timeout);
            // Enabling output makes the request a POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                // The body is sent as UTF-8 bytes, and try-with-resources closes the stream before
                // the response code is read.
                out.write(TextUtils.join("&", m_params).getBytes("UTF-8"));
            }

            int code = conn.getResponseCode();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, conn.getResponseMessage());
            // getHeaderFields also holds the status line under a null key, which the null check
            // skips.
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        response.addHeader(header.getKey(), value);
                    }
                }
            }
            // OrgResponseHandler reads the body of a 200 answer only
            if (code == HttpURLConnection.HTTP_OK) {
                response.setEntity(new InputStreamEntity(conn.getInputStream()));
            }
            // The finally block disconnects only after this returns, so the handler reads the body
            // while the stream is still open.
            return m_handler.handleResponse(response);
        } catch (IOException e) {
            // 応答なし
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        m_listener.onPostMessage(m_handler.getStatusCode(), m_handler.getBody(), response);
    }
}
