/*
 * Stand-in for the Play Store's in-app billing service (the store app behind the
 * "com.android.vending.billing.InAppBillingService.BIND" action), which is not part of this source.
 * It answers unpaid: it owns no purchase, knows no product and takes no payment, so a buy never
 * completes. Only a caller's own addProduct / addOwnedPurchase puts a product or an owned purchase
 * in it. Owned purchases are signed (SHA1withRSA) with a key made for this store. A host connects
 * it to the app's bind (under Robolectric: ShadowApplication.setComponentNameAndServiceForBindServiceForIntent).
 */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService extends Service {
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_DEVELOPER_ERROR = 5;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int RESULT_ITEM_NOT_OWNED = 8;
    private static final int MAX_SKUS_PER_REQUEST = 20;

    private final Map<String, String> products = new LinkedHashMap<String, String>();
    /** purchase token -> { productId, purchase data, signature } */
    private final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();
    private KeyPair signingKey;
    private int orderCount;

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle result = new Bundle();
            ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (skus == null || skus.isEmpty() || skus.size() > MAX_SKUS_PER_REQUEST) {
                result.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
                return result;
            }
            ArrayList<String> details = new ArrayList<String>();
            synchronized (InAppBillingService.this) {
                for (String sku : skus) {
                    if (products.containsKey(sku)) {
                        details.add(products.get(sku));
                    }
                }
            }
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        // For an available product that is not owned, Play's billing service answers RESPONSE_CODE
        // 0 with a BUY_INTENT pending intent. This stub returns RESULT_BILLING_UNAVAILABLE
        // instead, so no purchase flow can start.
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle result = new Bundle();
            synchronized (InAppBillingService.this) {
                if (!products.containsKey(sku)) {
                    result.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
                } else if (ownedToken(sku) != null) {
                    result.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
                } else {
                    // No payment is taken here.
                    result.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                }
            }
            return result;
        }

        // Play lists only purchases of the requested type and pages long lists through a
        // continuation token. This stub ignores type and continuationToken and returns every owned
        // purchase in one reply.
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> skus = new ArrayList<String>();
            ArrayList<String> data = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            synchronized (InAppBillingService.this) {
                for (String[] purchase : owned.values()) {
                    skus.add(purchase[0]);
                    data.add(purchase[1]);
                    signatures.add(purchase[2]);
                }
            }
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (InAppBillingService.this) {
                return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public synchronized void addProduct(String sku, String title, String price, String description) throws JSONException {
        JSONObject details = new JSONObject();
        details.put("productId", sku);
        details.put("price", price);
        details.put("title", title);
        details.put("description", description);
        products.put(sku, details.toString());
    }

    /** Records that this app owns the product and returns the purchase data the store reports. */
    public synchronized String addOwnedPurchase(String sku) throws JSONException, GeneralSecurityException {
        String token = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", ++orderCount));
        purchase.put("productId", sku);
        purchase.put("purchaseToken", token);
        String data = purchase.toString();
        owned.put(token, new String[] { sku, data, sign(data) });
        return data;
    }

    private String ownedToken(String sku) {
        for (Map.Entry<String, String[]> entry : owned.entrySet()) {
            if (entry.getValue()[0].equals(sku)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Play signs purchase data with the app's own licensing key. This stub signs with an RSA key
     * pair it generates on first use, so signatures verify only against that pair's public half,
     * which the app is not given.
     */
    private String sign(String data) throws GeneralSecurityException {
        if (signingKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            signingKey = generator.generateKeyPair();
        }
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signingKey.getPrivate());
        signature.update(data.getBytes());
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
