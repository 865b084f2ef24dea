/*
 * Starts MainActivity with a launcher intent against a billing service registered for the Play
 * Store bind. It then calls a sample of the Unity-facing methods and prints the results rather
 * than asserting them. Billing work runs off the main thread, so each store step is followed by
 * waitForStore before its results are read.
 */
package com.calvotor.chainchronicle;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The launcher's part, under Robolectric as the host: `mvn -q test -Dtest=LauncherExample`.
// Starts MainActivity as Android does from the home screen, then calls some of the methods Unity
// calls on it, and prints what came up and where the start stopped.
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void launch() throws Exception {
        // The Play Store's billing service stand-in (it answers unpaid), offered to the app's bind.
        InAppBillingService store = Robolectric.setupService(InAppBillingService.class);
        // Listing gem_100 lets the product request find a title and price for it.
        store.addProduct("gem_100", "100 Gems", "¥120", "A pile of gems");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), store.onBind(bind));

        // MAIN with the LAUNCHER category is the intent the home screen sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher);
        try {
            controller.create();
            System.out.println("onCreate completed");
        } catch (Exception e) {
            System.out.println("The start stopped in onCreate at its hidden-name reflective call: " + e);
        }
        MainActivity activity = controller.get();
        System.out.println("Unity player activity: " + UnityPlayer.currentActivity);
        // The content frame's first child shows what onCreate put on screen before it stopped.
        System.out.println("Content view: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        activity.SetGCMRegistrationId("registration-token");
        activity.SetUuid("player-uuid");
        System.out.println("GetGCMRegistrationId() = " + activity.GetGCMRegistrationId());
        System.out.println("GetUuid() = " + activity.GetUuid());

        // InstallPurchase binds the store. The wait lets the bind and initial listing finish
        // before products are requested.
        activity.InstallPurchase();
        waitForStore(activity);
        activity.AddProductsIdentifier("gem_100");
        activity.RequestProductsInfo();
        waitForStore(activity);
        System.out.println("IsProductsRequestCompleted() = " + activity.IsProductsRequestCompleted());
        System.out.println("gem_100: " + activity.GetProductInfoTitle("gem_100") + ", " + activity.GetProductInfoPrice("gem_100"));
        // The buy fails against this store, so the output shows whether an IAP error was set and
        // which code was recorded.
        activity.BuyProduct("gem_100");
        System.out.println("BuyProduct(gem_100) on the unpaid store: isIAPError() = " + activity.isIAPError()
                + ", code " + activity.getIAPErrorCode());
        System.out.println("Messages sent to Unity: " + UnityPlayer.sentMessages);
    }

    /**
     * Idles the main looper for pending callbacks, then polls up to 500 times at 10 ms, about 5
     * seconds. It does not fail on timeout; the run simply goes on.
     */
    private static void waitForStore(MainActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && activity.iapModule.isAsyncProgress(); i++) {
            Thread.sleep(10);
        }
    }
}
