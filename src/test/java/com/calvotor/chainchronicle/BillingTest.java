/*
 * Drives the in-app billing module through MainActivity against a billing service registered for
 * the Play Store bind intent. Each test checks both the module's state getters and the messages it
 * sends to the Unity object GlobalObject. setUp clears recorded messages, binds the service and
 * creates the activity, ignoring an exception from onCreate. install starts billing, runs the main
 * looper so the bind connects, then waits until no async task is running. Store calls run on
 * worker threads, so tests poll with waitFor. FailingStore replaces the service to force null
 * bundles, remote exceptions, error responses and a blocked listing.
 */
package com.calvotor.chainchronicle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.InAppBillingService;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private InAppBillingService store;
	private Application app;
	private MainActivity activity;
	private IAPModule m;

	@Before
	public void setUp() {
		// UnityPlayer.sentMessages is static, so it must be cleared here; otherwise messages from
		// earlier tests would be counted by sent().
		UnityPlayer.sentMessages.clear();
		app = RuntimeEnvironment.getApplication();
		store = Robolectric.setupService(InAppBillingService.class);
		// Registers the store's binder for the exact intent the module binds with, so bindService
		// connects to it instead of failing.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", InAppBillingService.class.getName()), store.onBind(bind));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// onCreate throws partway through. The exception is swallowed and the partly created
		// activity is used as is.
		try {
			controller.create();
		} catch (Exception stopsAtHiddenCall) {
		}
		activity = controller.get();
	}

	private void install() throws Exception {
		activity.InstallPurchase();
		// iapModule is read only after InstallPurchase, which creates it.
		m = activity.iapModule;
		// Idling the main looper delivers the queued service connection, and the wait then covers
		// the store work that follows.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> !m.isAsyncProgress());
	}

	/**
	 * Polls up to 2000 times at 10 ms, about 20 seconds. It then asserts the condition, so a
	 * timeout fails the test instead of passing silently.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 2000 && !done.call(); i++) {
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	/**
	 * Collects the payloads sent to GlobalObject with the given method name, in send order. It
	 * locks the list while iterating because store workers may send messages from other threads.
	 */
	private static List<String> sent(String method) {
		List<String> out = new ArrayList<String>();
		synchronized (UnityPlayer.sentMessages) {
			for (UnityPlayer.Message msg : UnityPlayer.sentMessages) {
				if (msg.object.equals("GlobalObject") && msg.method.equals(method)) {
					out.add(msg.message);
				}
			}
		}
		return out;
	}

	private void assertError(int code, int response) {
		assertTrue(m.isIAPError());
		assertEquals(code, m.getIAPErrorCode());
		assertEquals(response, m.getIAPErrorCodeResponse());
	}

	/**
	 * Builds a purchase-screen result. A null signature leaves INAPP_DATA_SIGNATURE out entirely,
	 * which the module treats as an error case.
	 */
	private static Intent purchaseResult(String purchase, String signature) {
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", purchase);
		return signature == null ? data : data.putExtra("INAPP_DATA_SIGNATURE", signature);
	}

	@Test
	public void installListsOwnedPurchasesAndUninstallUnbinds() throws Exception {
		String purchase = store.addOwnedPurchase("gem_100");
		install();
		// A purchase already owned at install is reported to Unity once, as SuccessPurchase with
		// its orderId.
		assertEquals(List.of(new JSONObject(purchase).getString("orderId")), sent("SuccessPurchase"));
		assertArrayEquals(new String[] { "gem_100" }, activity.GetPurchaseItemProductIds());
		assertEquals(1, m.GetPurchaseItemNum());
		// IsInitialize is false once the install listing has ended. The failure test shows it is
		// true while a listing is still running.
		assertFalse(m.IsInitialize());
		assertFalse(activity.isIAPError());

		activity.UninstallPurchase();
		// Uninstall unbinds the same connection object the module bound with.
		assertTrue(shadowOf(app).getUnboundServiceConnections().contains(m.mServiceConn));
	}

	@Test
	public void productCatalog() throws Exception {
		store.addProduct("gem_100", "100 Gems (Chronicle)", "¥120", "A pile of gems");
		store.addProduct("(sale) pack", "(Sale) Pack", "¥500", "Sale");
		install();
		// Identifiers are matched to store products regardless of case. "unknown" has no product,
		// so its title later reads null.
		activity.AddProductsIdentifier("GEM_100");
		activity.AddProductsIdentifier("(SALE) PACK");
		activity.AddProductsIdentifier("unknown");
		for (int i = 0; i < 22; i++) {
			// 25 identifiers go out as pages of 20 and 5: the store refuses more than 20 at once.
			store.addProduct("p" + i, "P" + i, "¥1", "");
			activity.AddProductsIdentifier("p" + i);
		}
		assertFalse(activity.IsProductsRequestCompleted());
		activity.RequestProductsInfo();
		waitFor(() -> !m.isAsyncProgress());
		assertTrue(activity.IsProductsRequestCompleted());
		assertFalse(activity.IsProductsRequestInvalid());
		// The store title "100 Gems (Chronicle)" comes back as "100 Gems ": the trailing
		// parenthesised part is cut off but the space before it stays. "(Sale) Pack", which starts
		// with its parentheses, is kept whole.
		assertEquals("100 Gems ", activity.GetProductInfoTitle("Gem_100"));
		assertEquals("(Sale) Pack", activity.GetProductInfoTitle("(sale) pack"));
		assertEquals("¥120", activity.GetProductInfoPrice("gem_100"));
		assertEquals("A pile of gems", activity.GetProductInfoContent("gem_100"));
		assertEquals("P21", activity.GetProductInfoTitle("p21"));
		assertNull(activity.GetProductInfoTitle("unknown"));
		assertFalse(activity.isIAPError());

		activity.ClearProductsIdentifier();
		// Clearing the identifiers also drops the details already fetched.
		assertNull(activity.GetProductInfoPrice("gem_100"));
		// With no identifier the store answers DEVELOPER_ERROR.
		activity.RequestProductsInfo();
		waitFor(() -> !m.isAsyncProgress());
		assertTrue(activity.IsProductsRequestInvalid());
		assertError(101003, 5);

		// Under a Turkish locale an identifier with an uppercase I still names the store's product.
		Locale locale = Locale.getDefault();
		// In a Turkish default locale, lower-casing "I" gives a dotless i. Matching COIN_10 to
		// coin_10 therefore only works if the module folds case without depending on the default
		// locale.
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			store.addProduct("coin_10", "10 Coins", "¥10", "");
			activity.AddProductsIdentifier("COIN_10");
			activity.RequestProductsInfo();
			waitFor(() -> !m.isAsyncProgress());
			assertEquals("¥10", activity.GetProductInfoPrice("COIN_10"));
		} finally {
			// Restoring the default in finally stops the Turkish locale from leaking into later
			// tests in the same JVM.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void buyUnpaidIsCancelledAndPurchaseScreenResultIsHandled() throws Exception {
		install();
		// GEM_100 is not yet in the store's catalog, so the buy is cancelled and error 100101
		// carries ITEM_UNAVAILABLE.
		activity.BuyProduct("GEM_100");
		assertEquals(List.of("TransactionCancelled"), sent("purchaseUpdatedTransactions"));
		assertTrue(activity.isIAPError());
		assertEquals(100101, activity.getIAPErrorCode());
		assertEquals(IAPModule.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, activity.getIAPErrorCodeResponse());
		store.addProduct("gem_100", "100 Gems", "¥120", "");
		// Once the product is listed, the buy still fails, now with BILLING_UNAVAILABLE.
		activity.BuyProduct("gem_100");
		assertError(100101, IAPModule.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
		// Already owned: the held purchases are listed again from the store.
		String owned = store.addOwnedPurchase("gem_100");
		activity.BuyProduct("gem_100");
		assertError(100101, IAPModule.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
		// The already-owned case starts a new listing on a worker, so its SuccessPurchase arrives
		// later and must be waited for.
		waitFor(() -> sent("SuccessPurchase").size() == 1);
		assertEquals(new JSONObject(owned).getString("orderId"), activity.GetPurchasedTransaction());
		// Each of the three failed buys adds one to the error total and sends one
		// TransactionCancelled.
		assertEquals(3, activity.getIAPErrorTotal());
		assertEquals(3, sent("purchaseUpdatedTransactions").size());

		UnityPlayer.sentMessages.clear();
		activity.clearIAPError();
		String bought = "{\"orderId\":\"GPA.1\",\"productId\":\"gem_100\",\"purchaseToken\":\"tok1\"}";
		// Request code 1001 with RESULT_OK, purchase data and a signature is a completed purchase.
		// It becomes the current transaction and keeps its signature under its orderId.
		activity.onActivityResult(1001, Activity.RESULT_OK, purchaseResult(bought, "c2ln"));
		assertEquals("GPA.1", activity.GetPurchasedTransaction());
		assertEquals("c2ln", activity.GetTransactionSignature("GPA.1"));
		assertFalse(activity.isIAPError());
		// A cancelled result returns false and sets no error, but it still sends
		// TransactionCancelled, as the final list shows.
		assertFalse(m.onActivityResult(1001, Activity.RESULT_CANCELED, null));
		assertFalse(activity.isIAPError());
		assertFalse(m.onActivityResult(1001, Activity.RESULT_OK, purchaseResult(bought, null)));
		assertError(100202, Activity.RESULT_OK);
		assertFalse(m.onActivityResult(1001, Activity.RESULT_OK, purchaseResult(bought, "c2ln").putExtra("RESPONSE_CODE", 6)));
		assertError(100201, 6);
		// An unknown request code is ignored entirely. The five results produce four messages
		// because this one sends nothing.
		assertFalse(m.onActivityResult(1234, Activity.RESULT_OK, purchaseResult(bought, "c2ln")));
		assertEquals(List.of("TransactionPurchased", "TransactionCancelled", "TransactionCancelled", "TransactionCancelled"),
				sent("purchaseUpdatedTransactions"));
	}

	@Test
	public void transactionsAreReadCommittedAndConsumed() throws Exception {
		String purchase = store.addOwnedPurchase("gem_100");
		install();
		String id = activity.GetPurchasedTransaction();
		assertEquals(new JSONObject(purchase).getString("orderId"), id);
		// The receipt is the purchase JSON exactly as the store returned it.
		assertEquals(purchase, activity.GetTransactionReceipt(id));
		assertTrue(activity.GetTransactionSignature(id).length() > 0);
		// A purchase without a user id gives an empty string. For an unknown id, the receipt and
		// product id are null but the signature is empty.
		assertEquals("", activity.GetTransactionUserID(id));
		assertEquals("gem_100", activity.GetProductIdentifier(id));
		assertNull(activity.GetTransactionReceipt("none"));
		assertEquals("", activity.GetTransactionSignature("none"));
		assertNull(activity.GetProductIdentifier("none"));

		// One pending transaction means one purchaseCommitTransaction message and a return value
		// of 1.
		assertEquals(1, activity.ExecTransactionCommit());
		assertEquals(List.of(id), sent("purchaseCommitTransaction"));

		// FinishTransaction consumes on a worker. When it is done, the item moves from the held
		// list to the consumed list.
		activity.FinishTransaction(id);
		waitFor(() -> sent("purchaseFinishCommit").size() == 1);
		assertEquals(List.of(id), sent("purchaseFinishCommit"));
		assertArrayEquals(new String[0], activity.GetPurchaseItemProductIds());
		assertArrayEquals(new String[] { "gem_100" }, activity.GetPurchaseItemConsumedProductIds());
		// A commit with nothing pending returns 0 and also empties the consumed list.
		assertEquals(0, activity.ExecTransactionCommit());
		assertArrayEquals(new String[0], activity.GetPurchaseItemConsumedProductIds());

		// Without an orderId the token is the transaction id; a purchase the store does not hold
		// (ITEM_NOT_OWNED) counts as consumed.
		activity.onActivityResult(1001, Activity.RESULT_OK, purchaseResult("{\"productId\":\"x\",\"purchaseToken\":\"tok2\"}", "c2ln"));
		assertEquals("tok2", activity.GetPurchasedTransaction());
		activity.FinishTransaction("tok2");
		waitFor(() -> sent("purchaseFinishCommit").size() == 2);
		assertEquals(0, m.GetPurchaseItemNum());
		assertFalse(activity.isIAPError());
		// With nothing left to consume the worker ends and clears its reference.
		waitFor(() -> m.mConsumeThread == null);
	}

	/** A store whose calls fail in the ways a test sets. */
	private static class FailingStore extends IInAppBillingService.Stub {
		/**
		 * getPurchases blocks on this latch until the test counts it down, which keeps a listing
		 * in progress.
		 */
		final CountDownLatch release = new CountDownLatch(1);
		/**
		 * When true, every call throws RemoteException. When false, calls return null bundles or
		 * ERROR so the module's non-remote error paths run.
		 */
		boolean remote;

		/**
		 * Throws only when remote is set; otherwise it returns and the caller gets the null or
		 * error result.
		 */
		private void fail() throws RemoteException {
			if (remote) {
				throw new RemoteException();
			}
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
			fail();
			return null;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
			fail();
			return null;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
			try {
				release.await();
			} catch (InterruptedException e) {
				// Rethrows as unchecked because the interface method may only declare
				// RemoteException.
				throw new RuntimeException(e);
			}
			fail();
			return null;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
			fail();
			return IAPModule.BILLING_RESPONSE_RESULT_ERROR;
		}
	}

	@Test
	public void failuresGiveErrorCodesAndUnbindWaitsForRunningTask() throws Exception {
		// Called before the store is connected.
		activity.InstallPurchase();
		m = activity.iapModule;
		// With no service connected yet, a products request is marked invalid at once and a buy is
		// cancelled; neither raises an IAP error.
		activity.RequestProductsInfo();
		assertTrue(activity.IsProductsRequestInvalid());
		activity.BuyProduct("gem_100");
		assertEquals(List.of("TransactionCancelled"), sent("purchaseUpdatedTransactions"));
		assertFalse(activity.isIAPError());

		// Lets the connection arrive and the install listing finish before the service is swapped.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> !m.isAsyncProgress());
		FailingStore failing = new FailingStore();
		// Replacing mService after install sends every later store call to FailingStore.
		m.mService = failing;
		activity.onActivityResult(1001, Activity.RESULT_OK, purchaseResult("{\"orderId\":\"GPA.2\",\"productId\":\"x\",\"purchaseToken\":\"t\"}", "c2ln"));
		activity.FinishTransaction("GPA.2");
		waitFor(() -> activity.getIAPErrorTotal() == 1);
		// Three failed consumes flag the item: it is held but no longer counted.
		assertError(100401, IAPModule.BILLING_RESPONSE_RESULT_ERROR);
		assertEquals(0, m.GetPurchaseItemNum());
		// The flagged item still appears in the product ids even though GetPurchaseItemNum no
		// longer counts it.
		assertArrayEquals(new String[] { "x" }, activity.GetPurchaseItemProductIds());

		failing.remote = true;
		activity.AddProductsIdentifier("gem_100");
		activity.RequestProductsInfo();
		waitFor(() -> !m.isAsyncProgress());
		assertTrue(activity.IsProductsRequestInvalid());
		// A remote exception during the details request gives 121000 with response 0, separate
		// from the codes that carry a store response.
		assertError(121000, 0);
		activity.BuyProduct("gem_100");
		assertError(120100, 0);
		// The total counts the consume failure plus the two remote failures; each error overwrites
		// the code but adds to the total.
		assertEquals(3, activity.getIAPErrorTotal());
		assertEquals("", activity.getIAPErrorMessage());
		activity.clearIAPError();
		assertFalse(activity.isIAPError());
		assertEquals(0, activity.getIAPErrorCode());
		assertEquals(0, activity.getIAPErrorTotal());

		// Uninstall while a listing runs: the unbind waits for its end.
		m.GetPurchases();
		// The listing is blocked inside the store, so the module reports initialization as in
		// progress.
		assertTrue(m.IsInitialize());
		activity.UninstallPurchase();
		// The unbind is held back while the listing is blocked.
		assertFalse(shadowOf(app).getUnboundServiceConnections().contains(m.mServiceConn));
		failing.release.countDown();
		waitFor(() -> !m.isAsyncProgress());
		// Once the latch opens, the listing fails remotely and records 120300, and only then does
		// the held-back unbind happen.
		assertTrue(shadowOf(app).getUnboundServiceConnections().contains(m.mServiceConn));
		assertError(120300, 0);
		failing.remote = false;
		m.GetPurchases();
		waitFor(() -> !m.isAsyncProgress());
		// With remote off, the listing gets a null bundle, and the module records 100301 with
		// ERROR.
		assertError(100301, IAPModule.BILLING_RESPONSE_RESULT_ERROR);
	}
}
