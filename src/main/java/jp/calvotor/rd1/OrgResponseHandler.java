/*
 * Records the HTTP status code of a response and, only for status 200, reads the entity into a
 * string. If a Content-Encoding header says gzip, the body is decompressed first. Callers read the
 * results through getBody and getStatusCode after the client has run handleResponse, which returns
 * the response unchanged.
 */
package jp.calvotor.rd1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

class OrgResponseHandler implements ResponseHandler<HttpResponse> {
    /**
     * Stays null unless a 200 response has been handled; after that it holds that response's
     * decoded body.
     */
    private String  m_body = null;
    private Integer m_code = null;

    public String getBody() {
        return m_body;
    }

    public Integer getStatusCode() {
        return m_code;
    }

    @Override
    public HttpResponse handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        boolean is_gzipped = false;
        m_code = response.getStatusLine().getStatusCode();

        if (m_code == HttpStatus.SC_OK) {
            for (Header header : response.getAllHeaders()) {
                String name = header.getName();
                String value = header.getValue();
                // The match is case-sensitive on both name and value, so only an exact "gzip" sets
                // the flag, and any one matching header among several is enough.
                if (name.equals("Content-Encoding") && value.equals("gzip")) {
                    is_gzipped = true;
                }
            }

            if (is_gzipped) {
                GZIPInputStream gzis = new GZIPInputStream(new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity())));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int buf;
                // Copies the decompressed stream one byte at a time until read returns -1 at the
                // end of the stream.
                while ((buf = gzis.read()) >= 0) {
                    baos.write(buf);
                }

                m_body = baos.toString();
            } else {
                m_body = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        }

        return response;
    }
}
