/*
 * Sends an AES-encrypted JSON description of the device to a server and turns the server's
 * encrypted reply into a UUID for a listener. The constructor captures the device identifiers, and
 * request encrypts them and posts them through PostMessageTask. The reply comes back later through
 * onPostMessage. Both directions use the same key and IV strings with AES/CBC/PKCS5Padding. Each
 * onPostMessage call passes the listener a result of 0, 1 or 2, and the uuid stays null unless the
 * result is 1.
 */
package jp.calvotor.rd1;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

public final class UUID<T extends OnCreateUUIDListener> implements OnPostMessageListener {
    // API VERSION
    private static final String API_VERSION = "1.0";

    private final String m_android_id;
    private final String m_serial;
    private final String m_manufacturer;
    private final String m_brand;
    private final String m_model;
    private final String m_os_ver;
    private final String m_device_id;

    private final String m_title;
    private final String m_iv;
    private final String m_secret_key;

    private final T      m_listener;

    public UUID(final T listener, final String title, final String secret_key, final String iv,
            TelephonyManager tm, ContentResolver cr) {
        // Device identifiers are read once here and reused for every later request.
        m_listener = listener;

        m_title = title;
        m_secret_key = secret_key;
        m_iv = iv;

        // device info
        m_android_id = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        m_device_id = tm.getDeviceId();
        m_model = android.os.Build.MODEL;
        m_serial = android.os.Build.SERIAL;
        m_brand = android.os.Build.BRAND;
        m_manufacturer = android.os.Build.MANUFACTURER;
        m_os_ver = android.os.Build.VERSION.RELEASE;
    }

    @Override
    public void onPostMessage(Integer code, String body, HttpResponse response) {
        // 0: 失敗, 1: 成功, 2: メンテナンス中
        int result = 0;
        // A missing status code, any status other than 200 or 503, or a body of "error" all leave
        // the result at 0.
        String uuid = null;

        // 応答なし
        if (code == null) {
        } else if (code == HttpStatus.SC_SERVICE_UNAVAILABLE) {
            // サーバがメンテナス中
            result = 2;
        } else if (code == HttpStatus.SC_OK && body != null && !body.equals("error")) {
            try {
                // The key and IV bytes come from the strings' default charset encoding; AES needs
                // a 16, 24 or 32 byte key and CBC a 16 byte IV, otherwise init throws and the
                // catch reports failure.
                SecretKeySpec key  = new SecretKeySpec(m_secret_key.getBytes(), "AES");
                IvParameterSpec iv = new IvParameterSpec(m_iv.getBytes());
                Cipher cipher      = Cipher.getInstance("AES/CBC/PKCS5Padding");

                cipher.init(Cipher.DECRYPT_MODE, key, iv);
                byte[] msg = cipher.doFinal(Base64.decode(body.getBytes("UTF-8"), Base64.DEFAULT));
                // The plaintext must split on spaces into exactly two tokens, the first being
                // "uuid:value"; for example, "uuid:abc x" yields uuid "abc" and result 1, and the
                // second token is not examined.
                String[] data = new String(msg).split(" ");
                if (data.length == 2) {
                    String[] value1 = data[0].split(":");

                    if (value1.length == 2) {
                        if (value1[0].equals("uuid")) {
                            uuid = value1[1];
                            result = 1;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        m_listener.onCreateUUID(result, uuid);
    }

    /**
     * Returns false only when building, encrypting or starting the task throws; true means the
     * task was started, not that the server answered.
     */
    public boolean request(final String url, int connect_timeout, int soc_timeout) {
        try {
            PostMessageTask<UUID> task = new PostMessageTask<UUID>(this, url, connect_timeout, soc_timeout);
            SecretKeySpec key  = new SecretKeySpec(m_secret_key.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(m_iv.getBytes());
            Cipher cipher      = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // The nanoTime value makes the payload differ between requests from the same device.
            byte[] encrypted_msg = cipher.doFinal(("{\"android_id\":\"" + m_android_id + "\","
                    + "\"brand\":\"" + m_brand + "\","
                    + "\"device_id\":\"" + m_device_id + "\","
                    + "\"manufacturer\":\"" + m_manufacturer + "\","
                    + "\"model\":\"" + m_model + "\","
                    + "\"os_ver\":\"" + m_os_ver + "\","
                    + "\"serial\":\"" + m_serial + "\","
                    + "\"timestamp\":\"" + System.nanoTime() + "\"}").getBytes("UTF-8"));

            // The ciphertext is URL-safe Base64 encoded and then URL-encoded again before it is
            // sent as the safe parameter.
            task.addParam("safe", URLEncoder.encode(Base64.encodeToString(encrypted_msg, Base64.URL_SAFE)));
            task.addParam("title", URLEncoder.encode(m_title));
            task.addParam("ver", API_VERSION);

            task.execute();
        } catch (Exception e) {
            // 送信できなかった
            return false;
        }

        return true;
    }
}
