/*
 * Drives UUID.request against a local UuidServer and checks the "result:id" string the listener
 * receives. Success gives 1 and a 36-character id of lowercase hex digits and dashes. The server
 * answering error, or being unreachable, gives 0 with a null id. Maintenance gives 2. Each test
 * starts a server with a fixed key and IV, and tearDown stops it.
 */
package jp.calvotor.rd1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import jp.calvotor.rd1.server.UuidServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UUIDTest {

    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    private UuidServer server;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new UuidServer(KEY, IV);
        // Granted for every test because request hands UUID the application's TelephonyManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a client with the given key but the shared IV, so a wrong key still sends a
     * well-formed request that the server cannot decrypt. The listener joins result and id as
     * "result:id", so a maintenance answer reads "2:null".
     */
    private String request(String key, String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        UUID<OnCreateUUIDListener> uuid = new UUID<OnCreateUUIDListener>(
                (result, id) -> results.add(result + ":" + id), "title", key, IV, tm, app.getContentResolver());
        results.clear();
        assertTrue(uuid.request(url, 2000, 2000));
        // idle() runs what is queued on Robolectric's paused main looper, where the listener call
        // can land. The loop polls every 10 ms for at most 500 rounds (about 5 s) and stops at the
        // first result.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one callback per request; a second entry would mean the listener fired twice.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void requestGetsTheUuidTheServerIssues() throws Exception {
        String first = request(KEY, server.url());
        assertTrue(first, first.matches("1:[0-9a-f-]{36}"));
    }

    @Test
    public void maintenanceErrorAndNoAnswer() throws Exception {
        // the server cannot decrypt a request made with another key and answers "error"
        assertEquals("0:null", request("abcdef0123456789", server.url()));

        server.setMaintenance(true);
        assertEquals("2:null", request(KEY, server.url()));

        // The URL is read before stop, so the last request targets the closed address and must
        // come back as 0.
        String url = server.url();
        server.stop();
        assertEquals("0:null", request(KEY, url));
    }
}
