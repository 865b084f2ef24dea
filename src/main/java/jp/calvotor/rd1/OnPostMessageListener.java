package jp.calvotor.rd1;

import org.apache.http.HttpResponse;

/**
 * Receives a POST's outcome: status code, body and the response built from it.
 */
public interface OnPostMessageListener {
    // code is null when there was no answer
    public void onPostMessage(Integer code, String body, HttpResponse response);
}
