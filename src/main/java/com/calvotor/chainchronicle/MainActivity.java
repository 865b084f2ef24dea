package com.calvotor.chainchronicle;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melvodor.nakamap.sdk.Nakamap;
import com.melvodor.nakamap.sdk.unity.NakamapBridge;
import com.unity3d.player.UnityPlayerActivity;

import app.tables.AppContext;
import app.tables.AppInitializer;
import app.tables.ArchiveVerifier6;
import app.tables.Bootstrap;
import app.tables.ChecksumCodec;
import app.tables.ClassLoaderPatcher;
import app.tables.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MainActivity extends UnityPlayerActivity implements NakamapBridge.Application {
    // State of the opaque predicates that guard the control flow.
    public static int predicateBase;
    public static int predicateState;
    public static int predicateTarget;
    public static int predicateModulus;
    private static String guardedTag;
    private static String guardedLabel;
    private static String guardedName;
    private static String guardedKey;
    public static MainActivity instance;
    private static MainActivity activeInstance;
    private static MainActivity contextInstance;
    private static MainActivity mainInstance;
    private static MainActivity appInstance;
    public IAPModule iapModule;
    public String gcmRegistrationId;
    public String pendingTarget;
    public String uuid1;
    private boolean active;
    private boolean launchFromPushNotification;
    private AsyncTask<Void, Void, String> backgroundTask;
    public IAPModule iapModuleB;
    public IAPModule iapModuleC;
    public IAPModule iapModuleD;
    public IAPModule iapModuleE;
    private boolean deferredFlag;
    private boolean suspendedFlag;

    public native void add();

    public native void align();

    public native void append();

    public native void apply();

    public native void boot();

    public native void cancel();

    public native void close();

    public native void create();

    public native void dec();

    public native void dest();

    public native void dump();

    public native void get();

    public native void inc();

    public native void init();

    public native void open();

    public native void pause();

    public native void remove();

    public native void resume();

    public native void send();

    public native void set();

    public native void sleep();

    public native void start();

    public native void stop();

    public MainActivity() {
        this.iapModule = null;
        this.gcmRegistrationId = "";
        this.pendingTarget = null;
        this.uuid1 = null;
        this.active = false;
        this.launchFromPushNotification = false;
        this.backgroundTask = null;
        this.iapModuleB = null;
        this.iapModuleC = null;
        this.iapModuleD = null;
        this.iapModuleE = null;
        this.deferredFlag = false;
        this.suspendedFlag = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            AppContext.init(getApplicationContext());
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 49;
            }
            ClassLoaderPatcher.installExtraDex(getApplicationContext());
            Context applicationContext = getApplicationContext();
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = 52;
                predicateTarget = stateSeed();
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = 22;
                    predicateTarget = stateSeed();
                }
            }
            AppInitializer.initialize(applicationContext);
            super.onCreate(savedInstanceState);
            Nakamap.setup(getApplicationContext());
            NakamapBridge.setApplication(this);
            Method declaredMethod = MainActivity.class
                    .getDeclaredMethod(StringDecoder.decode("", '\u00ee', '\u0005'), Bundle.class);
            Object[] args = {savedInstanceState};
            try {
                declaredMethod.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int nextState = predicateState;
            if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
                if ((predicateState + predicateBase) * predicateState % two() != predicateTarget) {
                    predicateState = 48;
                    predicateTarget = 94;
                }
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroy() {
        try {
            while (true) {
                try {
                    int[] probe = new int[-1];
                } catch (Exception e) {
                    predicateState = 7;
                    super.onDestroy();
                    Method declaredMethod = MainActivity.class
                            .getDeclaredMethod(StringDecoder.decodeText("", '\u0090', '\u0092', '\u0003'));
                    Object[] args = new Object[0];
                    try {
                        declaredMethod.invoke(this, args);
                        return;
                    } catch (InvocationTargetException e1) {
                        throw e1.getCause();
                    }
                }
                int state = predicateState;
                if (state * (predicateBase + state) % predicateModulus != 0) {
                    predicateState = 87;
                    predicateTarget = stateSeed();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStart() {
        try {
            int dividend = 4;
            while (true) {
                try {
                    ((String) null).length();
                } catch (Exception e) {
                    predicateState = stateSeed();
                    try {
                        while (true) {
                            dividend /= 0;
                        }
                    } catch (Exception e1) {
                        predicateState = stateSeed();
                        try {
                            while (true) {
                                ((String) null).length();
                            }
                        } catch (Exception e2) {
                            predicateState = 91;
                            super.onStart();
                            Method declaredMethod = MainActivity.class
                                    .getDeclaredMethod(StringDecoder.decodeText("", '\u00a8', '\u00b9', '\u0002'));
                            Object[] args = new Object[0];
                            try {
                                declaredMethod.invoke(this, args);
                                return;
                            } catch (InvocationTargetException e3) {
                                throw e3.getCause();
                            }
                        }
                    }
                }
                int state = predicateState;
                if (state * (predicateBase + state) % predicateModulus != 0) {
                    predicateState = 41;
                    predicateTarget = stateSeed();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            int state = predicateState;
            if (state * (predicateBase + state) % two() != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            Method declaredMethod = MainActivity.class
                    .getDeclaredMethod(StringDecoder.decodeText("", 'N', '\u001d', '\u0002'));
            Object[] args = new Object[0];
            try {
                declaredMethod.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = 90;
                predicateTarget = stateSeed();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            Method declaredMethod = MainActivity.class
                    .getDeclaredMethod(StringDecoder.decodeText("", 'Z', 'W', '\u0001'));
            Object[] args = new Object[0];
            try {
                declaredMethod.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = predicateState + predicateBase;
            int state = predicateState;
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = 78;
                predicateTarget = stateSeed();
            }
            if (sum * state % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            Method declaredMethod = MainActivity.class
                    .getDeclaredMethod(StringDecoder.decode("", '\u00ff', '\u0001'), Bundle.class);
            Object[] args = {savedInstanceState};
            try {
                declaredMethod.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        try {
            super.onSaveInstanceState(savedInstanceState);
            Method declaredMethod = MainActivity.class
                    .getDeclaredMethod(StringDecoder.decode("", '\u0096', '\u0005'), Bundle.class);
            Object[] args = {savedInstanceState};
            try {
                declaredMethod.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPause() {
        try {
            if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
                predicateState = stateSeed();
                predicateTarget = 13;
            }
            super.onPause();
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 1;
            }
            Method declaredMethod = MainActivity.class
                    .getDeclaredMethod(StringDecoder.decode("", 'J', '\u0005'));
            Object[] args = new Object[0];
            try {
                declaredMethod.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            Intent current = getIntent();
            Method stringQuery = Intent.class.getMethod(StringDecoder.decode("", '\u00b8', '\u0002'));
            Object[] queryArgs = new Object[0];
            Object queryResult;
            try {
                queryResult = stringQuery.invoke(intent, queryArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String value = (String) queryResult;
            Method intentUpdate = Intent.class
                    .getMethod(StringDecoder.decode("", '\u00d2', '\0'), String.class);
            Object[] updateArgs = {value};
            Object updateResult;
            try {
                updateResult = intentUpdate.invoke(current, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Intent updated = (Intent) updateResult;
            Method uriQuery = Intent.class.getMethod(StringDecoder.decodeText("", '\u00d2', '.', '\0'));
            Object[] uriQueryArgs = new Object[0];
            Object uriQueryResult;
            try {
                uriQueryResult = uriQuery.invoke(intent, uriQueryArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if ((Uri) uriQueryResult != null) {
                Method uriRead = Intent.class
                        .getMethod(StringDecoder.decodeText("", '\u00de', 'f', '\u0002'));
                Object[] uriReadArgs = new Object[0];
                Object uriReadResult;
                try {
                    uriReadResult = uriRead.invoke(intent, uriReadArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Uri uri = (Uri) uriReadResult;
                Method uriUpdate = Intent.class
                        .getMethod(StringDecoder.decodeText("", '(', 't', '\u0001'), Uri.class);
                Object[] uriUpdateArgs = {uri};
                Object uriUpdateResult;
                try {
                    uriUpdateResult = uriUpdate.invoke(current, uriUpdateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Intent withData = (Intent) uriUpdateResult;
            }
            super.onNewIntent(intent);
            handlePushIntent(intent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (iapModule == null || !iapModule.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initContextRefs() {
        activeInstance = this;
        contextInstance = this;
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = 4;
        }
        instance = this;
        mainInstance = this;
        appInstance = this;
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 46;
            }
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            int product = (predicateState + predicateBase) * predicateState;
            if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
                predicateState = 49;
                predicateTarget = 14;
            }
            if (product % predicateModulus != predicateTarget) {
                predicateState = 80;
                predicateTarget = 36;
            }
            predicateState = 81;
            predicateTarget = stateSeed();
            if ((stateSeed() + predicateBase) * stateSeed() % predicateModulus != predicateTarget) {
                predicateState = 55;
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = stateSeed();
                    predicateTarget = stateSeed();
                    int nextState = predicateState;
                    if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
                        predicateState = 85;
                        predicateTarget = 76;
                    }
                }
                predicateTarget = stateSeed();
            }
        }
    }

    public String GetGCMRegistrationId() {
        return this.gcmRegistrationId;
    }

    private void onPostCreateStub(Bundle savedInstanceState) throws Throwable {
        Method declaredMethod = MainActivity.class
                .getDeclaredMethod(StringDecoder.decodeText("", 'E', 'x', '\u0003'));
        Object[] args = new Object[0];
        try {
            declaredMethod.invoke(this, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Method before = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u00a4', '\u00ca', '\u0002'));
        Object[] beforeArgs = new Object[0];
        try {
            before.invoke(null, beforeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        syncGcmRegistration();
        Intent intent = getIntent();
        if (intent != null) {
            String extraName = StringDecoder.decode("", '\u00b9', '\0');
            Method extraQuery = Intent.class
                    .getMethod(StringDecoder.decode("", '\u00b3', '\u0004'), String.class, boolean.class);
            Object[] extraArgs = {extraName, false};
            Object result;
            try {
                result = extraQuery.invoke(intent, extraArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            this.launchFromPushNotification = (Boolean) result;
        }
        int seed = stateSeed();
        int sum = predicateBase + seed;
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 99;
        }
        if (seed * sum % predicateModulus != 0) {
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = 76;
                predicateTarget = stateSeed();
            }
            int nextState = predicateState;
            if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
                predicateState = 65;
                predicateTarget = 70;
            }
            predicateState = 57;
            int lastState = predicateState;
            if (lastState * (predicateBase + lastState) % two() != 0) {
                predicateState = 18;
                predicateTarget = 49;
            }
            predicateTarget = 23;
        }
        mainInstance = null;
        Method after = Bootstrap.class.getMethod(StringDecoder.decode("", '\u00c5', '\u0003'));
        Object[] afterArgs = new Object[0];
        try {
            after.invoke(null, afterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static MainActivity getActiveInstance() {
        int product = (stateSeed() + predicateBase) * stateSeed();
        int modulus = predicateModulus;
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if (product % modulus != predicateTarget) {
            int seed = stateSeed();
            if (seed * (predicateBase + seed) % predicateModulus != 0) {
                predicateTarget = stateSeed();
            }
            predicateTarget = stateSeed();
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = 19;
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = 89;
            }
        }
        return activeInstance;
    }

    public static MainActivity getStaticInstance() {
        MainActivity contextInstanceLocal = contextInstance;
        int sum = stateSeed() + predicateBase;
        int seed = stateSeed();
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = 9;
        }
        if (sum * seed % predicateModulus != predicateTarget) {
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = 96;
            }
            predicateState = 6;
            predicateTarget = stateSeed();
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 41;
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = 54;
                    predicateTarget = 11;
                }
            }
        }
        return contextInstanceLocal;
    }

    public static MainActivity getMainInstance() {
        MainActivity mainInstanceLocal = mainInstance;
        int sum = predicateState + one();
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if (sum * predicateState % predicateModulus != predicateTarget) {
            predicateState = 87;
            predicateTarget = 68;
        }
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = 49;
            predicateTarget = 50;
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                int nextState = predicateState;
                if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
                    predicateState = stateSeed();
                    predicateTarget = stateSeed();
                }
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
        }
        return mainInstanceLocal;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLaunchFromPushNotification() {
        return launchFromPushNotification;
    }

    public static int localPushNotification(String title, String message, String extra, long delay, int notificationId) throws Throwable {
        Method clock = System.class.getMethod(StringDecoder.decode("", '\u009c', '\u0004'));
        Object[] args = new Object[0];
        Object result;
        try {
            result = clock.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return localPushNotificationUTC(title, message, extra, (Long) result + delay, notificationId);
    }

    public static int localPushNotificationUTC(String title, String message, String extra, long triggerTime, int notificationId) {
        Context applicationContext = instance.getApplicationContext();
        Resources resources = activeInstance.getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode("", '\u00cd', '\u0002'),
                StringDecoder.decodeText("", '\u00e0', '\u00f9', '\u0001'),
                StringDecoder.decode("", '\u0083', '\u0001'));
        return GCMIntentService.localPushNotification_delay(applicationContext, notificationId, title, message, Notification.FLAG_AUTO_CANCEL, -2,
                resources.getIdentifier(StringDecoder.decode("", '\u00f4', '\u0002'),
                        StringDecoder.decode("", '\u00b5', '\u0005'),
                        StringDecoder.decode("", '\u00cf', '\u0003')),
                resourceId,
                StringDecoder.decodeText("", '\u00d7', '\u007f', '\u0001'), extra, triggerTime);
    }

    public static int cancelLocalPushNotification(int notificationId) {
        Context applicationContext = activeInstance.getApplicationContext();
        int result = GCMIntentService.cancelPushNotification(applicationContext, notificationId);
        GCMIntentService.localPushNotification_cancel(applicationContext, notificationId);
        return result;
    }

    public void AddProductsIdentifier(String productsIdentifier) {
        this.iapModule.AddProductsIdentifier(productsIdentifier);
    }

    public void ClearProductsIdentifier() {
        this.iapModule.ClearProductsIdentifier();
    }

    public void BuyProduct(String productsIdentifier) {
        this.iapModule.BuyProduct(this, productsIdentifier);
    }

    public void RequestProductsInfo() {
        this.iapModule.RequestProductsInfo();
    }

    public boolean IsProductsRequestCompleted() {
        return this.iapModule.IsProductsRequestCompleted();
    }

    public boolean IsProductsRequestInvalid() {
        return this.iapModule.IsProductsRequestInvalid();
    }

    public String GetProductIdentifier(String transactionIdentifier) {
        return this.iapModule.GetProductIdentifier(transactionIdentifier);
    }

    public String GetProductInfoTitle(String productId) {
        return this.iapModule.GetProductInfoTitle(productId);
    }

    public String GetProductInfoContent(String productId) {
        return this.iapModule.GetProductInfoContent(productId);
    }

    public String GetProductInfoPrice(String productId) {
        return this.iapModule.GetProductInfoPrice(productId);
    }

    public String GetPurchasedTransaction() {
        return this.iapModule.GetPurchasedTransaction();
    }

    public String GetTransactionReceipt(String transactionIdentifier) {
        return this.iapModule.GetTransactionReceipt(transactionIdentifier);
    }

    public String GetTransactionSignature(String transactionIdentifier) {
        return this.iapModule.GetTransactionSignature(transactionIdentifier);
    }

    public String GetTransactionUserID(String transactionIdentifier) {
        return this.iapModule.GetTransactionUserID(transactionIdentifier);
    }

    public void FinishTransaction(String transactionIdentifier) {
        this.iapModule.FinishTransaction(transactionIdentifier);
    }

    public int ExecTransactionCommit() {
        return this.iapModule.ExecTransactionCommit();
    }

    public int GetPurchaseItemNum() throws Throwable {
        String packageCodePath = AppContext.getContext().getPackageCodePath();
        Method check = ArchiveVerifier6.class
                .getMethod(StringDecoder.decode("", '\u00c0', '\u0003'), String.class);
        Object[] args = {packageCodePath};
        try {
            check.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return this.iapModule.GetPurchaseItemNum();
    }

    public String[] GetPurchaseItemProductIds() {
        return this.iapModule.GetPurchaseItemProductIds();
    }

    public String[] GetPurchaseItemConsumedProductIds() {
        return this.iapModule.GetPurchaseItemConsumedProductIds();
    }

    public void InstallPurchase() {
        if (this.iapModule == null) {
            this.iapModule = new IAPModule(this, true);
        }
    }

    public void UninstallPurchase() {
        if (this.iapModule != null) {
            this.iapModule.dispose();
        }
        this.iapModule = null;
    }

    public int getIAPErrorTotal() {
        return this.iapModule.getIAPErrorTotal();
    }

    public int getIAPErrorCodeResponse() {
        return this.iapModule.getIAPErrorCodeResponse();
    }

    public int getIAPErrorCode() {
        return this.iapModule.getIAPErrorCode();
    }

    public boolean isIAPError() {
        return this.iapModule.isIAPError();
    }

    public void clearIAPError() {
        this.iapModule.clearIAPError();
    }

    public void storeGcmRegistrationId(Context context, String value) {
        SharedPreferences prefs = getPrefs(context);
        int currentAppVersion = getVersionCode(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(StringDecoder.decode("", '\u00e8', '\u0002'), value);
        editor.putInt(StringDecoder.decode("", '\u0085', '\u0002'), currentAppVersion);
        editor.commit();
    }

    public void SetGCMRegistrationId(String registrationId) {
        this.gcmRegistrationId = registrationId;
    }

    public String getIAPErrorMessage() {
        return this.iapModule.getIAPErrorMessage();
    }

    public void SetUuid(String uuid) {
        this.uuid1 = uuid;
    }

    public String GetUuid() {
        return this.uuid1;
    }

    public boolean IsInitialize() throws Throwable {
        String packageCodePath = AppContext.getContext().getPackageCodePath();
        Method check = ChecksumCodec.class
                .getMethod(StringDecoder.decode("", '$', '\u0004'), String.class);
        Object[] args = {packageCodePath};
        try {
            check.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return this.iapModule.IsInitialize();
    }

    public void SendMessageCounter() throws Throwable {
        Intent intent = this.getIntent();

        this.handlePushIntent(intent);
    }

    private void handlePushIntent(Intent intent) throws Throwable {
        Method extrasQuery = Intent.class.getMethod(StringDecoder.decode("", '0', '\u0001'));
        Object[] args = new Object[0];
        Object result;
        try {
            result = extrasQuery.invoke(intent, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Bundle extras = (Bundle) result;

        if (extras != null) {
            extras.getString(StringDecoder.decodeText("", '\u0001', 'n', '\u0001'));
            String push = extras.getString(StringDecoder.decode("", '\u00f3', '\u0001'));
            if (push != null && gcmRegistrationId != null) {
                PnoteUtil.sendMessageCounter(this.getApplicationContext(), push, uuid1);
            }
        }
    }

    private int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode("", 'Y', '\u0003') + e);
        }
    }

    private void syncGcmRegistration() {
        if (hasPlayServices()) {
            String registrationIdFromServer = FirebaseInstanceId.getInstance().getToken();

            if (registrationIdFromServer != null && !registrationIdFromServer.isEmpty()) {
                String registrationIdFromLocal = readStoredGcmId(activeInstance.getApplicationContext());
                if (!registrationIdFromServer.equals(registrationIdFromLocal) && registrationIdFromServer != null
                        && registrationIdFromLocal != null) {
                    storeGcmRegistrationId(this.getApplicationContext(), registrationIdFromServer);
                }
                SetGCMRegistrationId(registrationIdFromServer);
            } else {
                String registrationIdFromLocal = readStoredGcmId(activeInstance.getApplicationContext());
                if (registrationIdFromLocal != null && !registrationIdFromLocal.isEmpty()) {
                    SetGCMRegistrationId(registrationIdFromLocal);
                }
            }
        }
    }

    private boolean hasPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 9000).show();
            }
            googleAPI.makeGooglePlayServicesAvailable(this);
            return false;
        }
        return true;
    }

    private String readStoredGcmId(Context context) {
        return getPrefs(context).getString(StringDecoder.decode("", '\u00ec', '\u0005'), "");
    }

    private SharedPreferences getPrefs(Context context) {
        return this.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int one() {
        return 1;
    }

    public static int zero() {
        return 0;
    }

    public static int two() {
        return 2;
    }

    public static int stateSeed() {
        return 64;
    }

    static {
        guardedLabel = "";
        guardedKey = "";
        predicateBase = 1;
        predicateState = 26;
        guardedTag = "";
        guardedName = "";
        predicateModulus = 2;
        guardedTag = StringDecoder.decodeText(guardedTag, '\u00f1', '\u0086', '\u0002');
        guardedLabel = StringDecoder.decode(guardedLabel, '\u00f5', '\u0002');
        guardedName = StringDecoder.decode(guardedName, 'X', '\u0005');
        guardedKey = StringDecoder.decode(guardedKey, '?', '\u0004');
        instance = null;
        activeInstance = null;
        contextInstance = null;
        mainInstance = null;
        appInstance = null;
    }

    private void processStateBundle(Bundle bundle) {}

    private void processExtraBundle(Bundle bundle) {}

    private void resumeInternal() throws Throwable {
        Method before = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u0083', '\u008b', '\u0003'));
        Object[] beforeArgs = new Object[0];
        try {
            before.invoke(null, beforeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            int state = predicateState;
            if (state * (one() + state) % predicateModulus != 0) {
                int seed = stateSeed();
                if (seed * (predicateBase + seed) % predicateModulus != 0) {
                    int nextSeed = stateSeed();
                    if (nextSeed * (predicateBase + nextSeed) % predicateModulus != 0) {
                        predicateState = 89;
                        predicateTarget = stateSeed();
                    }
                    predicateState = stateSeed();
                    predicateTarget = stateSeed();
                }
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            predicateState = stateSeed();
            predicateTarget = 25;
        }
        active = true;
        int seed = stateSeed();
        if (seed * (one() + seed) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 10;
        }
        Method after = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u00f3', '\u0099', '\u0003'));
        Object[] afterArgs = new Object[0];
        try {
            after.invoke(null, afterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private void pauseInternal() throws Throwable {
        while (true) {
            try {
                ((String) null).length();
            } catch (Exception e) {
                predicateState = stateSeed();
                Method before = Bootstrap.class
                        .getMethod(StringDecoder.decodeText("", '\u009f', '\u00ec', '\0'));
                Object[] beforeArgs = new Object[0];
                try {
                    before.invoke(null, beforeArgs);
                } catch (InvocationTargetException e1) {
                    throw e1.getCause();
                }
                int check = (predicateState + predicateBase) * predicateState % predicateModulus;
                int target = predicateTarget;
                int state = predicateState;
                if (state * (predicateBase + state) % predicateModulus != 0) {
                    predicateState = 29;
                    predicateTarget = 58;
                }
                if (check != target) {
                    int stateCopy = predicateState;
                    if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                        predicateState = stateSeed();
                        predicateTarget = stateSeed();
                    }
                    predicateState = stateSeed();
                    predicateTarget = 19;
                }
                active = false;
                Method after = Bootstrap.class.getMethod(StringDecoder.decode("", '\\', '\u0001'));
                Object[] afterArgs = new Object[0];
                try {
                    after.invoke(null, afterArgs);
                    return;
                } catch (InvocationTargetException e1) {
                    throw e1.getCause();
                }
            }
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 87;
            }
        }
    }

    private void refreshPurchases() throws Throwable {
        Method before = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u0095', '(', '\0'));
        Object[] beforeArgs = new Object[0];
        try {
            before.invoke(null, beforeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if ((predicateState + one()) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        active = true;
        IAPModule module = this.iapModule;
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 43;
        }
        if (module != null) {
            IAPModule current = this.iapModule;
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 88;
                if ((predicateState + predicateBase) * predicateState % two() != predicateTarget) {
                    predicateState = 33;
                    predicateTarget = stateSeed();
                }
            }
            current.GetPurchases();
            int nextState = predicateState;
            if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
                predicateState = 0;
                predicateTarget = stateSeed();
            }
        }
        Method after = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u00c3', 's', '\u0001'));
        Object[] afterArgs = new Object[0];
        try {
            after.invoke(null, afterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private void destroyInternal() throws Throwable {
        Method before = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u0003', '\u0094', '\u0003'));
        Object[] beforeArgs = new Object[0];
        try {
            before.invoke(null, beforeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        active = false;
        int product = (predicateState + predicateBase) * predicateState;
        int state = predicateState;
        if (state * (one() + state) % two() != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if (product % two() != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = 62;
            int seed = stateSeed();
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % two() != 0) {
                predicateState = stateSeed();
                predicateTarget = 65;
            }
            if (seed * (predicateBase + seed) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
                int nextSeed = stateSeed();
                if (nextSeed * (predicateBase + nextSeed) % predicateModulus != 0) {
                    predicateState = 16;
                    predicateTarget = stateSeed();
                }
            }
        }
        UninstallPurchase();
        instance = null;
        activeInstance = null;
        contextInstance = null;
        mainInstance = null;
        appInstance = null;
        Method after = Bootstrap.class.getMethod(StringDecoder.decode("", '\b', '\0'));
        Object[] afterArgs = new Object[0];
        try {
            after.invoke(null, afterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private void stopInternal() throws Throwable {
        int state = predicateState;
        int product = state * (one() + state);
        if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if (product % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 81;
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                int stateCopy = predicateState;
                if (stateCopy * (predicateBase + stateCopy) % two() != 0) {
                    predicateState = 86;
                    predicateTarget = stateSeed();
                }
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
        }
        Method before = Bootstrap.class.getMethod(StringDecoder.decode("", '\u00af', '\u0004'));
        Object[] beforeArgs = new Object[0];
        try {
            before.invoke(null, beforeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        try {
            while (true) {
                int[] probe = new int[-1];
            }
        } catch (Exception e) {
            predicateState = 69;
            active = false;
            Method after = Bootstrap.class
                    .getMethod(StringDecoder.decodeText("", '\u0083', '\u0002', '\u0001'));
            Object[] afterArgs = new Object[0];
            try {
                after.invoke(null, afterArgs);
            } catch (InvocationTargetException e1) {
                throw e1.getCause();
            }
        }
    }

    public static void hookAlpha() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u00eb', '\u0004'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        int dividend;
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decode("", '\u0082', '\u0001'))
                    .invoke(activity);
            dividend = 4;
        } catch (Exception e) {
            return;
        }
        while (true) {
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 81;
            }
            try {
                dividend /= 0;
            } catch (Exception e) {
                predicateState = stateSeed();
                break;
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = 78;
            }
        }
    }

    public static void hookBeta() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", '\u0093', '#', '\u0003'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decodeText("", '$', '\u0019', '\u0002'))
                    .invoke(activity);
        } catch (Exception e) {
            int sum = predicateState + predicateBase;
            int state = predicateState;
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = 2;
            }
            if (sum * state % two() != zero()) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            return;
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
    }

    public static void hookGamma() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", 'q', '\u0003'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        Method hook;
        try {
            hook = MainActivity.class
                    .getDeclaredMethod(StringDecoder.decodeText("", '\u001b', '\u00ba', '\u0001'));
        } catch (Exception e) {
            return;
        }
        int seed = stateSeed();
        if (seed * (predicateBase + seed) % predicateModulus != 0) {
            predicateState = 21;
            predicateTarget = stateSeed();
        }
        try {
            hook.invoke(activity);
        } catch (Exception e) {
            return;
        }
        int state = predicateState;
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 59;
        }
    }

    public static void hookDelta() throws Throwable {
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u00bc', '\0'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decodeText("", '`', '-', '\u0001'))
                    .invoke(activity);
        } catch (Exception e) {
            Method fallback = MainActivity.class.getMethod(StringDecoder.decode("", 'S', '\u0004'));
            Object[] fallbackArgs = new Object[0];
            try {
                fallback.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e1) {
                throw e1.getCause();
            }
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                int nextState = predicateState;
                if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
                    predicateState = 72;
                    predicateTarget = stateSeed();
                }
                predicateState = 39;
                predicateTarget = stateSeed();
            }
        }
    }

    public static void hookEpsilon() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", '\u00f1', '\u00f5', '\u0003'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            Method hook;
            try {
                hook = MainActivity.class
                        .getDeclaredMethod(StringDecoder.decodeText("", '\u00b1', '\u00b8', '\u0001'));
            } catch (Exception e) {
                break invocation;
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            try {
                hook.invoke(activity);
            } catch (Exception e) {
                break invocation;
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = 79;
                predicateTarget = stateSeed();
            }
            return;
        }
        int seed = stateSeed();
        if (seed * (predicateBase + seed) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 40;
        }
    }

    public static void hookZeta() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", 'R', '*', '\u0001'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            Method hook;
            try {
                hook = MainActivity.class.getDeclaredMethod(StringDecoder.decode("", '\u00b9', '\u0002'));
            } catch (Exception e) {
                break invocation;
            }
            if ((predicateState + one()) * predicateState % predicateModulus != zero()) {
                predicateState = 26;
                predicateTarget = 24;
            }
            try {
                hook.invoke(activity);
                return;
            } catch (Exception e) {
                // falls through to the guard below
            }
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = 59;
                predicateTarget = 80;
            }
            predicateState = 7;
            predicateTarget = 90;
        }
    }

    public static void hookEta() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u00c0', '\u0001'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            String name;
            Class<?>[] types;
            try {
                name = StringDecoder.decode("", 'C', '\u0005');
                types = new Class<?>[0];
            } catch (Exception e) {
                break invocation;
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
                int state = predicateState;
                if (state * (predicateBase + state) % predicateModulus != 0) {
                    predicateState = 96;
                    predicateTarget = 68;
                }
            }
            try {
                MainActivity.class.getDeclaredMethod(name, types).invoke(activity);
                return;
            } catch (Exception e) {
                // falls through to the guard below
            }
        }
        int seed = stateSeed();
        if (seed * (predicateBase + seed) % two() != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
    }

    public static void hookTheta() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '_', '\u0002'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            Method hook;
            Object[] hookArgs;
            try {
                hook = MainActivity.class.getDeclaredMethod(StringDecoder.decode("", '\u00fa', '\u0005'));
                hookArgs = new Object[0];
            } catch (Exception e) {
                break invocation;
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                if ((stateSeed() + predicateBase) * stateSeed() % predicateModulus != predicateTarget) {
                    predicateState = stateSeed();
                    predicateTarget = 83;
                }
                predicateState = 97;
                predicateTarget = 28;
            }
            try {
                hook.invoke(activity, hookArgs);
                return;
            } catch (Exception e) {
                // falls through to the guard below
            }
        }
        try {
            while (true) {
                ((String) null).length();
            }
        } catch (Exception e) {
            predicateState = 13;
        }
    }

    public static void hookIota() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", '\u00ca', '3', '\0'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        String name;
        Class<?>[] types;
        try {
            name = StringDecoder.decode("", ')', '\u0004');
            types = new Class<?>[0];
        } catch (Exception e) {
            return;
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            predicateState = stateSeed();
            predicateTarget = 60;
        }
        Method hook;
        try {
            hook = MainActivity.class.getDeclaredMethod(name, types);
        } catch (Exception e) {
            return;
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = 19;
            predicateTarget = stateSeed();
        }
        try {
            hook.invoke(activity);
        } catch (Exception e) {
            // failures of the hook are ignored
        }
    }

    public static void hookKappa() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\t', '\u0001'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            Method hook;
            try {
                hook = MainActivity.class
                        .getDeclaredMethod(StringDecoder.decodeText("", 's', '.', '\u0002'));
            } catch (Exception e) {
                break invocation;
            }
            int state = predicateState;
            if (state * (predicateBase + state) % two() != 0) {
                predicateState = 30;
                predicateTarget = 29;
            }
            if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
                predicateState = stateSeed();
                predicateTarget = 24;
            }
            try {
                hook.invoke(activity);
                return;
            } catch (Exception e) {
                // falls through to the guard below
            }
        }
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
    }

    public static void hookLambda() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", '\u00c4', '\u0012', '\0'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            Method hook;
            try {
                hook = MainActivity.class.getDeclaredMethod(StringDecoder.decode("", '\u00cf', '\u0002'));
            } catch (Exception e) {
                break invocation;
            }
            if ((predicateState + one()) * predicateState % predicateModulus != predicateTarget) {
                int state = predicateState;
                if (state * (predicateBase + state) % predicateModulus != 0) {
                    predicateState = stateSeed();
                    predicateTarget = stateSeed();
                }
                predicateState = 28;
                predicateTarget = stateSeed();
            }
            try {
                hook.invoke(activity);
                return;
            } catch (Exception e) {
                // falls through to the guard below
            }
        }
        if ((predicateState + predicateBase) * predicateState % two() != predicateTarget) {
            predicateState = 13;
            predicateTarget = stateSeed();
        }
    }

    public static void hookMu() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\b', '\0'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decode("", '\u00b5', '\u0005'))
                    .invoke(activity);
        } catch (Exception e) {
            return;
        }
        int state = predicateState;
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = 73;
            predicateTarget = 42;
        }
        if ((state + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            predicateState = 47;
            predicateTarget = stateSeed();
        }
    }

    public static void hookNu() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", 'd', 'p', '\u0003'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        try {
            MainActivity.class
                    .getDeclaredMethod(StringDecoder.decodeText("", '\u00fd', '\u009b', '\u0003'))
                    .invoke(activity);
        } catch (Exception e) {
            try {
                while (true) {
                    ((String) null).length();
                }
            } catch (Exception e1) {
                predicateState = 91;
                int dividend = 2;
                try {
                    while (true) {
                        dividend /= 0;
                    }
                } catch (Exception e2) {
                    predicateState = 73;
                    if ((stateSeed() + predicateBase) * stateSeed() % two() != predicateTarget) {
                        if ((predicateState + one()) * predicateState % predicateModulus != predicateTarget) {
                            predicateState = 38;
                            predicateTarget = stateSeed();
                        }
                        predicateState = stateSeed();
                        predicateTarget = 98;
                    }
                }
            }
        }
    }

    public static void hookXi() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u00c6', '\u0003'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = 71;
            predicateTarget = stateSeed();
        }
        String name;
        try {
            name = StringDecoder.decode("", 'u', '\u0004');
        } catch (Exception e) {
            return;
        }
        int stateCopy = predicateState;
        if (stateCopy * (one() + stateCopy) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 39;
        }
        Method hook;
        Object[] hookArgs;
        try {
            hook = MainActivity.class.getDeclaredMethod(name);
            hookArgs = new Object[0];
        } catch (Exception e) {
            return;
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
            predicateState = 11;
            predicateTarget = 53;
        }
        try {
            hook.invoke(activity, hookArgs);
        } catch (Exception e) {
            // failures of the hook are ignored
        }
    }

    public static void hookOmicron() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", '{', '\u00cb', '\u0002'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = 95;
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
        }
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decode("", '\u00e9', '\u0002')).invoke(activity);
        } catch (Exception e) {
            if ((stateSeed() + one()) * stateSeed() % predicateModulus != zero()) {
                predicateState = 19;
                predicateTarget = 30;
            }
        }
    }

    public static void hookPi() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", '\n', '\u009d', '\0'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            Method hook;
            try {
                hook = MainActivity.class
                        .getDeclaredMethod(StringDecoder.decodeText("", 'z', '\u00ae', '\u0003'));
            } catch (Exception e) {
                break invocation;
            }
            int state = predicateState;
            if (state * (one() + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            int product = (predicateState + predicateBase) * predicateState;
            int modulus = predicateModulus;
            if ((predicateState + one()) * predicateState % two() != predicateTarget) {
                predicateState = 91;
                predicateTarget = stateSeed();
            }
            if (product % modulus != zero()) {
                predicateState = 59;
                predicateTarget = 72;
            }
            try {
                hook.invoke(activity);
                return;
            } catch (Exception e) {
                // falls through to the fallback below
            }
        }
        Method fallback = MainActivity.class.getMethod(StringDecoder.decode("", '\u00f7', '\u0001'));
        Object[] fallbackArgs = new Object[0];
        try {
            fallback.invoke(activity, fallbackArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static void hookRho() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u0095', '\u0005'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decode("", '/', '\u0005'))
                    .invoke(activity);
        } catch (Exception e) {
            return;
        }
        int check = (predicateState + predicateBase) * predicateState % predicateModulus;
        if ((stateSeed() + predicateBase) * stateSeed() % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if (check != predicateTarget) {
            if ((stateSeed() + one()) * stateSeed() % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            predicateState = 2;
            predicateTarget = 24;
        }
    }

    public static void hookSigma() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u0086', '\u0001'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            String name;
            try {
                name = StringDecoder.decodeText("", '7', 'W', '\u0002');
            } catch (Exception e) {
                break invocation;
            }
            int state = predicateState;
            if ((predicateState + predicateBase) * predicateState % two() != predicateTarget) {
                predicateState = 55;
                predicateTarget = 67;
            }
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = 44;
                predicateTarget = 90;
            }
            try {
                MainActivity.class.getDeclaredMethod(name).invoke(activity);
                return;
            } catch (Exception e) {
                // falls through to the guard below
            }
        }
        try {
            while (true) {
                ((String) null).length();
            }
        } catch (Exception e) {
            predicateState = 61;
        }
    }

    public static void hookTau() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", ')', '\0'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        invocation: {
            String name;
            try {
                name = StringDecoder.decode("", '\t', '\0');
            } catch (Exception e) {
                break invocation;
            }
            int sum = stateSeed() + predicateBase;
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = 8;
                predicateTarget = 92;
            }
            if (sum * stateSeed() % two() != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = 61;
            }
            try {
                MainActivity.class.getDeclaredMethod(name).invoke(activity);
                return;
            } catch (Exception e) {
                // falls through to the guard below
            }
        }
        int state = predicateState;
        if (state * (predicateBase + state) % two() != 0) {
            predicateState = 23;
            predicateTarget = 90;
        }
    }

    public static void hookUpsilon() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u0012', '\u0002'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        String name;
        try {
            name = StringDecoder.decode("", '\u0097', '\0');
        } catch (Exception e) {
            return;
        }
        int state = predicateState;
        if (state * (one() + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
            if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = stateSeed();
                    predicateTarget = 12;
                }
                predicateState = stateSeed();
                predicateTarget = 96;
            }
        }
        try {
            MainActivity.class.getDeclaredMethod(name).invoke(activity);
        } catch (Exception e) {
            // failures of the hook are ignored
        }
    }

    public static void hookPhi() throws Throwable {
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u000f', '\0'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        Method hook;
        try {
            hook = MainActivity.class.getDeclaredMethod(StringDecoder.decode("", 'X', '\u0001'));
        } catch (Exception e) {
            return;
        }
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        try {
            hook.invoke(activity);
        } catch (Exception e) {
            return;
        }
        int stateCopy = predicateState;
        int product = stateCopy * (predicateBase + stateCopy);
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = 85;
            predicateTarget = stateSeed();
        }
        if (product % predicateModulus != 0) {
            predicateState = 9;
            predicateTarget = stateSeed();
        }
    }

    public static void hookChi() throws Throwable {
        int state = predicateState;
        int check = state * (predicateBase + state) % predicateModulus;
        int stateCopy = predicateState;
        if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
            predicateState = 58;
            predicateTarget = 5;
        }
        if (check != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        Method instanceGetter = MainActivity.class.getMethod(StringDecoder.decode("", '\u00df', '\u0004'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        int dividend = 4;
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decodeText("", 'q', '\\', '\0')).invoke(activity);
        } catch (Exception e) {
            try {
                while (true) {
                    dividend /= 0;
                }
            } catch (Exception e1) {
                predicateState = 17;
            }
        }
    }

    public static void hookPsi() throws Throwable {
        Method instanceGetter = MainActivity.class
                .getMethod(StringDecoder.decodeText("", '\u00e4', '\n', '\u0001'));
        Object[] getterArgs = new Object[0];
        Object result;
        try {
            result = instanceGetter.invoke(null, getterArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        MainActivity activity = (MainActivity) result;
        if ((predicateState + one()) * predicateState % two() != predicateTarget) {
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            predicateState = 2;
            int seed = stateSeed();
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = 87;
                predicateTarget = 59;
            }
            predicateTarget = seed;
        }
        try {
            MainActivity.class.getDeclaredMethod(StringDecoder.decodeText("", '\u00f0', '\u00b3', '\u0001'))
                    .invoke(activity);
        } catch (Exception e) {
            // failures of the hook are ignored
        }
    }

    public void notifyBootstrapAlpha() throws Throwable {
        Method signal = Bootstrap.class.getMethod(StringDecoder.decode("", '|', '\u0005'));
        Object[] args = new Object[0];
        try {
            signal.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int state = predicateState;
        int stateCopy = predicateState;
        if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 17;
        }
        int check = (state + predicateBase) * predicateState % predicateModulus;
        int nextState = predicateState;
        int thirdState = predicateState;
        if (thirdState * (predicateBase + thirdState) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 24;
        }
        if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        if (check != predicateTarget) {
            predicateState = 80;
            predicateTarget = stateSeed();
            if ((stateSeed() + predicateBase) * stateSeed() % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            int recheck = (predicateState + predicateBase) * predicateState % predicateModulus;
            int lastState = predicateState;
            if (lastState * (predicateBase + lastState) % predicateModulus != 0) {
                predicateState = 39;
                predicateTarget = stateSeed();
            }
            if (recheck != predicateTarget) {
                predicateState = 8;
                predicateTarget = stateSeed();
            }
        }
    }

    public void notifyBootstrapBeta() throws Throwable {
        int state = predicateState;
        if (state * (predicateBase + state) % two() != 0) {
            predicateState = 96;
            predicateTarget = stateSeed();
            if ((stateSeed() + predicateBase) * stateSeed() % predicateModulus != predicateTarget) {
                predicateState = 8;
                predicateTarget = 16;
            }
        }
        Method signal = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u00f7', '\u007f', '\u0003'));
        Object[] args = new Object[0];
        try {
            signal.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int stateCopy = predicateState;
        int product = stateCopy * (predicateBase + stateCopy);
        int modulus = predicateModulus;
        int nextState = predicateState;
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = stateSeed();
            predicateTarget = 54;
        }
        if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 15;
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = 26;
                predicateTarget = 63;
            }
        }
        if (product % modulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 81;
            int seed = stateSeed();
            if (seed * (one() + seed) % predicateModulus != 0) {
                if ((predicateState + predicateBase) * predicateState % two() != predicateTarget) {
                    predicateState = 30;
                    predicateTarget = 17;
                }
                predicateState = 93;
                predicateTarget = stateSeed();
            }
        }
    }

    public void notifyBootstrapGamma() throws Throwable {
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = 59;
            predicateTarget = 89;
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = 12;
                predicateTarget = stateSeed();
            }
        }
        if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
            predicateState = 92;
            predicateTarget = stateSeed();
        }
        int state = predicateState;
        if (state * (predicateBase + state) % two() != 0) {
            predicateState = stateSeed();
            predicateTarget = 49;
        }
        Method signal = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u00bf', '_', '\u0002'));
        Object[] args = new Object[0];
        try {
            signal.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        while (true) {
            try {
                ((String) null).length();
            } catch (Exception e) {
                predicateState = stateSeed();
                return;
            }
            if ((predicateState + one()) * predicateState % predicateModulus != predicateTarget) {
                int seed = stateSeed();
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = 32;
                    predicateTarget = stateSeed();
                }
                predicateState = seed;
                predicateTarget = stateSeed();
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = 35;
                    predicateTarget = stateSeed();
                }
            }
        }
    }

    public void notifyBootstrapDelta() throws Throwable {
        Method signal = Bootstrap.class.getMethod(StringDecoder.decode("", '\u00a5', '\0'));
        Object[] args = new Object[0];
        try {
            signal.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int state = predicateState;
        if (state * (predicateBase + state) % predicateModulus != 0) {
            if ((stateSeed() + predicateBase) * stateSeed() % predicateModulus != predicateTarget) {
                predicateState = 66;
                predicateTarget = 73;
            }
            predicateState = stateSeed();
            int check = (predicateState + predicateBase) * predicateState % predicateModulus;
            int target = predicateTarget;
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = 23;
                predicateTarget = 52;
            }
            if (check != target) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            predicateTarget = 41;
            int stateCopy = predicateState;
            if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                predicateState = 81;
                predicateTarget = stateSeed();
                int seed = stateSeed();
                if (seed * (predicateBase + seed) % predicateModulus != 0) {
                    if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                        predicateState = 60;
                        predicateTarget = stateSeed();
                    }
                    predicateState = stateSeed();
                    predicateTarget = 81;
                }
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = 13;
                    predicateTarget = 64;
                }
            }
        }
    }

    public void notifyBootstrapEpsilon() throws Throwable {
        int dividend = 4;
        try {
            while (true) {
                int[] probe = new int[-1];
            }
        } catch (Exception e) {
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            predicateState = stateSeed();
            Method signal = Bootstrap.class.getMethod(StringDecoder.decode("", 'X', '\u0002'));
            Object[] args = new Object[0];
            try {
                signal.invoke(null, args);
            } catch (InvocationTargetException e1) {
                throw e1.getCause();
            }
            while (true) {
                try {
                    dividend /= 0;
                } catch (Exception e1) {
                    predicateState = 87;
                    int stateCopy = predicateState;
                    if (stateCopy * (predicateBase + stateCopy) % predicateModulus != 0) {
                        predicateState = 95;
                        predicateTarget = 63;
                    }
                    return;
                }
                while (true) {
                    int nextState = predicateState;
                    if (nextState * (predicateBase + nextState) % two() != 0) {
                        predicateState = stateSeed();
                        int seed = stateSeed();
                        if ((predicateState + one()) * predicateState % predicateModulus != predicateTarget) {
                            predicateState = stateSeed();
                            predicateTarget = 64;
                        }
                        predicateTarget = seed;
                    }
                    try {
                        int[] probe = new int[-1];
                    } catch (Exception e1) {
                        predicateState = 55;
                        break;
                    }
                }
            }
        }
    }

    public void notifyBootstrapZeta() throws Throwable {
        int state = predicateState;
        if (state * (one() + state) % predicateModulus != 0) {
            predicateState = 49;
            predicateTarget = stateSeed();
        }
        Method signal = Bootstrap.class.getMethod(StringDecoder.decode("", 'd', '\u0003'));
        Object[] args = new Object[0];
        try {
            signal.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int stateCopy = predicateState;
        int check = (predicateState + predicateBase) * predicateState % two();
        int target = predicateTarget;
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            predicateState = 65;
            predicateTarget = stateSeed();
        }
        if (check != target) {
            predicateState = stateSeed();
            predicateTarget = 68;
        }
        int base = predicateBase;
        int nextState = predicateState;
        if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = stateSeed();
        }
        int product = stateCopy * (base + stateCopy);
        int thirdState = predicateState;
        if (thirdState * (predicateBase + thirdState) % predicateModulus != 0) {
            predicateState = stateSeed();
            predicateTarget = 98;
        }
        if (product % predicateModulus != 0) {
            predicateState = 43;
            predicateTarget = 66;
            int lastState = predicateState;
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = 65;
                predicateTarget = 67;
            }
            if (lastState * (predicateBase + lastState) % two() != 0) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
        }
    }

    public void notifyBootstrapEta() throws Throwable {
        int dividend = 4;
        Method signal = Bootstrap.class
                .getMethod(StringDecoder.decodeText("", '\u00f3', '\'', '\u0003'));
        Object[] args = new Object[0];
        try {
            signal.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        while (true) {
            try {
                ((String) null).length();
            } catch (Exception e) {
                if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                    predicateState = stateSeed();
                    predicateTarget = stateSeed();
                }
                predicateState = 2;
                return;
            }
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = 11;
                predicateTarget = 47;
            }
            try {
                while (true) {
                    dividend /= 0;
                }
            } catch (Exception e) {
                predicateState = 45;
                int stateCopy = predicateState;
                if (stateCopy * (one() + stateCopy) % predicateModulus != 0) {
                    if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                        int nextState = predicateState;
                        if (nextState * (predicateBase + nextState) % predicateModulus != 0) {
                            predicateState = stateSeed();
                            predicateTarget = stateSeed();
                        }
                        predicateState = stateSeed();
                        predicateTarget = stateSeed();
                    }
                    predicateState = stateSeed();
                    predicateTarget = 27;
                    if ((predicateState + one()) * predicateState % predicateModulus != zero()) {
                        predicateState = 62;
                        predicateTarget = 44;
                    }
                }
            }
        }
    }

    public void notifyBootstrapTheta() throws Throwable {
        int check = (predicateState + predicateBase) * predicateState % predicateModulus;
        int target = predicateTarget;
        if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
            int state = predicateState;
            if (state * (predicateBase + state) % predicateModulus != 0) {
                predicateState = 37;
                predicateTarget = stateSeed();
            }
            predicateState = 87;
            predicateTarget = 30;
        }
        if (check != target) {
            int product = (stateSeed() + predicateBase) * stateSeed();
            int sum = predicateState + predicateBase;
            if ((predicateState + predicateBase) * predicateState % predicateModulus != zero()) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            if (sum * predicateState % predicateModulus != zero()) {
                predicateState = 16;
                predicateTarget = 56;
            }
            if (product % predicateModulus != predicateTarget) {
                predicateState = 93;
                predicateTarget = 26;
            }
            predicateState = stateSeed();
            predicateTarget = stateSeed();
            int state = predicateState;
            int stateProduct = state * (predicateBase + state);
            if ((predicateState + predicateBase) * predicateState % predicateModulus != predicateTarget) {
                predicateState = stateSeed();
                predicateTarget = stateSeed();
            }
            if (stateProduct % predicateModulus != 0) {
                predicateState = 33;
                predicateTarget = 84;
            }
        }
        Method signal = Bootstrap.class.getMethod(StringDecoder.decode("", '\u0001', '\u0003'));
        Object[] args = new Object[0];
        try {
            signal.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public int readBootstrapValue() throws Throwable {
        Method query = Bootstrap.class.getMethod(StringDecoder.decode("", '\u00d1', '\u0001'));
        Object[] args = new Object[0];
        Object result;
        try {
            result = query.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Integer) result;
    }

    public int readBootstrapCount() throws Throwable {
        Method query = Bootstrap.class.getMethod(StringDecoder.decode("", '\u00c8', '\u0002'));
        Object[] args = new Object[0];
        Object result;
        try {
            result = query.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Integer) result;
    }

    // The social SDK's unread count and app-link data go on to Unity through NakamapBridge.
    private final Nakamap.UnreadCountObserver unreadObserver = new Nakamap.UnreadCountObserver() {
        @Override
        public void onUpdateUnreadCount(int count) {
            NakamapBridge.updateUnreadCount(String.valueOf(count));
        }
    };

    private final Nakamap.AppLinkObserver jumpObserver = new Nakamap.AppLinkObserver() {
        @Override
        public void onAppLinkData(String data) {
            NakamapBridge.onAppLinkData(data);
        }
    };

    @Override
    public void registerUnreadObserver(boolean auto) {
        Nakamap.sharedClient().addUnreadCountObserver(unreadObserver, auto);
    }

    @Override
    public void unregisterUnreadObserver() {
        Nakamap.sharedClient().removeUnreadCountObserver(unreadObserver);
    }

    @Override
    public void registerJumpObserver() {
        Nakamap.sharedClient().setAppLinkObserver(jumpObserver);
    }

    @Override
    public void unregisterJumpObserver() {
        Nakamap.sharedClient().setAppLinkObserver(null);
    }

    // Rethrows a checked throwable from methods that cannot declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
