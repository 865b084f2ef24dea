/*
 * Wraps the in-app billing service for the Unity game: the constructor binds to the service, and
 * each connection asks for the owned purchases, which go into a shared list that the Unity-facing
 * getters search by transaction id. A purchase starts with BuyProduct and returns through
 * onActivityResult. FinishTransaction queues the purchase for a background consume worker, which
 * moves it from the owned list to a consumed list and sends purchaseFinishCommit. Product details
 * are fetched in pages of twenty on a worker thread, and callers poll IsProductsRequestCompleted
 * or IsProductsRequestInvalid for the result. Owned-purchase and product queries take turns
 * through the mInProgressAsync flag, which also defers dispose and queued purchase reloads. Most
 * failures are recorded as numeric codes that callers read through the getIAPError methods.
 */
package com.calvotor.chainchronicle;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.unity3d.player.UnityPlayer;

import app.tables.DebugFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPModule {
	/**
	 * Recorded codes are IAP_ERROR_BASE plus a function code below plus either a response-type
	 * value or an exception offset; a RemoteException in RequestProductsInfo records 100000 + 1000
	 * + 20000 = 121000.
	 */
	private static final int IAP_ERROR_BASE				= 100000;			//IAPのエラーは10万から

	private static final int IAP_ERROR_FUNC_ConsumePurchaseGoogle			= 400;
	private static final int IAP_ERROR_FUNC_GetPurchasesGoogle			= 300;
	private static final int IAP_ERROR_FUNC_AddPurchaseItemGoogle			= 1600;
	private static final int IAP_ERROR_FUNC_onActivityResult				= 200;
	private static final int IAP_ERROR_FUNC_RequestProductsInfo			= 1000;
	private static final int IAP_ERROR_FUNC_GetProductInfoPrice			= 1100;
	private static final int IAP_ERROR_FUNC_GetProductInfoTitle			= 1200;
	private static final int IAP_ERROR_FUNC_GetProductInfoContent			= 1300;
	private static final int IAP_ERROR_FUNC_BuyProduct					= 100;
	private static final int IAP_ERROR_FUNC_ExecTransactionCommit			= 500;
	private static final int IAP_ERROR_FUNC_RemovePurchaseItem			= 600;
	private static final int IAP_ERROR_FUNC_GetTransactionReceipt			= 700;
	private static final int IAP_ERROR_FUNC_GetTransactionSignature		= 800;
	private static final int IAP_ERROR_FUNC_FinishTransaction				= 900;
	private static final int IAP_ERROR_FUNC_GetPurchasedTransaction		= 1400;
	private static final int IAP_ERROR_FUNC_GetProductIdentifier			= 1500;
	private static final int IAP_ERROR_FUNC_onProductDataResponse			= 1700;
	private static final int IAP_ERROR_FUNC_onPurchaseResponse			= 1800;
	private static final int IAP_ERROR_FUNC_onPurchaseUpdatesResponse		= 1900;

	//レスポンス
	public static final int BILLING_RESPONSE_RESULT_OK = 0;						//0
	/**
	 * Compared with the RESPONSE_CODE the billing service returns; 1 is a user cancel, which each
	 * path treats as a plain failure without recording an error code.
	 */
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;			//1
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;	//3
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;		//4
	public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;		//5
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;					//6
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;		//7
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;			//8


	/**
	 * Added to a function code to tell which kind of result failed; an unexpected resultCode in
	 * onActivityResult records 200 + 2.
	 */
	private static final int IAP_ERROR_RESPONSE_TYPE_BILLING_RESPONSE_RESULT = 1;
		//ResponseCode
	private static final int IAP_ERROR_RESPONSE_TYPE_ActivityResult_resultCode = 2;
		//_resultCode
	private static final int IAP_ERROR_RESPONSE_TYPE_RequestProductsInfo_Result = 3;
		//Result precheck
	private static final int IAP_ERROR_RESPONSE_TYPE_PurchaseUpdatesResponse_RequestStatus = 4;
		//PurchaseUpdatesResponse RequestStatus
	private static final int IAP_ERROR_RESPONSE_TYPE_PurchaseResponse_RequestStatus = 5;
		//PurchaseResponse RequestStatus
	private static final int IAP_ERROR_RESPONSE_TYPE_ProductDataResponse_RequestStatus = 6;
		//ProductDataResponse RequestStatus

	private static final int IAP_ERROR_REMOTE_EXEPTION					= 20000;
	/**
	 * Both exception offsets lie above every function code plus type (at most 1906), so the
	 * ten-thousands digit of a code shows the failure kind.
	 */
	private static final int IAP_ERROR_JSON_EXEPTION						= 10000;	

	/**
	 * Guards every error field below, so a code, its response and the total are read and written
	 * together.
	 */
	private Object mErorLockObj = new Object();

	/**
	 * Selects the store path in the public entry points; the shown code only ever sets kGooele, so
	 * the kAmazon branches are not reached.
	 */
	private IAPMode mIAPMode = IAPMode.kGooele;
	private enum IAPMode
	{
		kGooele,
		kAmazon,
	}

	/**
	 * Set by disposeGoogle while a worker runs; setAsyncProgressEnd then performs the dispose.
	 */
	public boolean mNeedDisposeDelay = false;
	/**
	 * True while a purchase-list or product-info worker runs; read and written under
	 * mInProgressAsyncLock so only one worker holds it at a time.
	 */
	public boolean mInProgressAsync = false;
	private final Object mInProgressAsyncLock = new Object();

	/**
	 * Set when a purchase reload is asked for while a product-info request runs;
	 * setAsyncProgressEnd clears it and starts the reload.
	 */
	public boolean mNeedTaskGetPurchases = false;

	public Context mContextApp;
	public String mActivityPackageName;
	public ServiceConnection mServiceConn;	

	/**
	 * True for the whole run of a purchase-list worker, so a reload requested meanwhile is dropped
	 * rather than deferred.
	 */
	public volatile boolean mInitialize = false;

	public enum eRequestStatus
	{
		Ready,
		NowRequest,
		Success,
		Invalid,
	}

	/**
	 * Product-info request state: Ready until the first request, NowRequest while the worker runs,
	 * then Success or Invalid; nothing sets it back to Ready.
	 */
	public volatile eRequestStatus mRequestStatus = eRequestStatus.Ready;
	/**
	 * Lower-cased product ids to query; the request worker reads them by page position.
	 */
	public ArrayList<String>	mSkuList = new ArrayList<String>();
	/**
	 * Parsed product detail objects, appended by each request until ClearProductsIdentifier
	 * empties the list; the getters search it by productId under its own lock.
	 */
	public ArrayList<JSONObject>	mIAPItemList = new ArrayList<JSONObject>();

	/**
	 * Set by setIAPError and addIAPErrorMessage, and cleared only by clearIAPError.
	 */
	private volatile boolean mbErorMessage = false;
	private volatile String mstrErrorMessage = "";

	private volatile int mIAPLastError = 0;
	private volatile int mIAPLastResopnse = 0;
	/**
	 * Counts every setIAPError call since the last clear, while mIAPLastError keeps only the
	 * latest code.
	 */
	private volatile int mErrorTotal = 0;

	//Google
	public IInAppBillingService	mService;

	/**
	 * One owned purchase: the raw purchase JSON and signature as received, plus fields parsed from
	 * that JSON; mIsConsumeError marks a purchase whose consume still failed after all retries.
	 */
	public class PurchaseItem {
		public String mPurchase;
		public String mSignature;
		public String mTransactionId;
		public String mProductId;
		public String mPurchaseToken;
		public String mUserID;
		public boolean mIsConsumeError;
		public PurchaseItem() {			
		}
		public PurchaseItem(String purchase, String signature)
		{
			mPurchase = purchase;
			mSignature = signature;
		}
	}

	/**
	 * Owned purchases not yet consumed, deduplicated by purchase and signature text; guarded by
	 * synchronizing on the list itself.
	 */
	public ArrayList<PurchaseItem>	mPurchaseItemList = new ArrayList<PurchaseItem>();

	/**
	 * Purchases moved here by RemovePurchaseItem after a consume; BuyProductGoogle and
	 * ExecTransactionCommit empty it.
	 */
	public ArrayList<PurchaseItem>	mPurchaseItemConsumedList = new ArrayList<PurchaseItem>();

	/**
	 * The most recently added purchase, returned by GetPurchasedTransaction; consuming or
	 * resetting does not clear it.
	 */
	public PurchaseItem mCurrentPurchaseItem = null;

	/**
	 * Purchases waiting for the consume worker; the queue is unbounded, so put never blocks.
	 */
	public final BlockingQueue<PurchaseItem> mConsumePurchaseItemList = new LinkedBlockingQueue<PurchaseItem>();
	public final Object mConsumeThreadLock = new Object();
	/**
	 * The running consume worker, or null; set and cleared under mConsumeThreadLock so at most one
	 * worker drains the queue.
	 */
	public volatile Thread mConsumeThread = null;


	/**
	 * Keeps only the application context and package name from the activity; with setupGoogflg
	 * false nothing is bound, so mService stays null and calls that need it fail or do nothing.
	 */
	public IAPModule(Activity activity, boolean setupGoogflg)
	{
		mContextApp = activity.getApplicationContext();
		mActivityPackageName = activity.getPackageName();
		mService = null;

		if (setupGoogflg)
        {
			// Google
            setupGoogle();
        }
	}

	/**
	 * Binds to the billing service; binding is asynchronous, so mService is null until
	 * onServiceConnected runs, and that callback then loads the owned purchases.
	 */
	private void setupGoogle()
	{
		mIAPMode = IAPMode.kGooele;
		mServiceConn = new ServiceConnection()
		{
			@Override
			public void onServiceConnected(ComponentName name, IBinder service)
			{
				mService = IInAppBillingService.Stub.asInterface(service);
				GetPurchasesGoogle();
			}

			@Override
			public void onServiceDisconnected(ComponentName name)
			{
				// Calls made after this see a null service and fail or do nothing until a
				// reconnect, which loads the purchases again.
				mService = null;
			}
		};
    
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// The explicit package limits the bind to that one app's service.
		intent.setPackage("com.android.vending");
		mContextApp.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}
    
	/**
	 * Disposes through disposeGoogle, which may defer the unbind until the running worker ends.
	 */
	public void dispose() {
        {
        	disposeGoogle();
        }
	}

	//Google

	public void disposeGoogle() {
		// Checking the flag and setting the delay under one lock keeps a worker from ending
		// between the two steps and missing the dispose.
		DebugFlags.logger.debug("Unity", "=========IAPModule#disposeGoogle: start");
		synchronized (mInProgressAsyncLock)
		{
			if (mInProgressAsync)
			{
				mNeedDisposeDelay = true;
			}
			else
			{
				disposeNowGoogle();
			}
		}
		DebugFlags.logger.debug("Unity", "=========IAPModule#disposeGoogle: end");
	}

	/**
	 * Unbinds at once and throws if a worker is running, so it must be called only while the busy
	 * flag is clear; mService itself is not cleared here.
	 */
	public void disposeNowGoogle() {
		DebugFlags.logger.debug("Unity", "=========IAPModule#disposeNowGoogle: start");
		synchronized (mInProgressAsyncLock)
		{
			if (mInProgressAsync)
			{
				throw new RuntimeException("!!mInProgressAsync is true!!");
			}
		}
		if (mServiceConn != null) {
			mContextApp.unbindService(mServiceConn);
		}
		mNeedDisposeDelay = false;
		mNeedTaskGetPurchases = false;

		DebugFlags.logger.debug("Unity", "=========IAPModule#disposeNowGoogle: end");
	}

	/**
	 * Queues a purchase for consumption and, when a service is connected and no worker runs,
	 * starts a worker that drains the queue. Without a service the item stays queued until a later
	 * call finds one.
	 */
	private void ConsumePurchaseGoogle(PurchaseItem item)
	{
		// Captured once, so a worker started by this call keeps using this connection even if
		// mService is cleared later.
		final IInAppBillingService service = mService;
		try
		{
			mConsumePurchaseItemList.put(item);
		}
		catch (InterruptedException e)
		{
			Log.w("Unity", "", e);
		}

		if (service != null)
		{
			synchronized (mConsumeThreadLock)
			{
				if (mConsumeThread != null)
				{
					//Nothing
				}
				else
				{
					mConsumeThread = new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							for (;;)
							{
								PurchaseItem item = null;
								try
								{
									// Does not wait: an empty queue or an interrupt yields null,
									// which ends the worker loop. The reference is cleared under
									// the same lock, so an item queued after this starts a fresh
									// worker with the current service.
									synchronized (mConsumeThreadLock)
									{
										item = mConsumePurchaseItemList.poll(0, TimeUnit.MILLISECONDS);
										if (item == null)
										{
											mConsumeThread = null;
										}
									}
								}
								catch (InterruptedException e)
								{
									Log.w("Unity", "", e);
									item = null;
								}

								if (item != null)
								{
									String purchaseDataStr = item.mPurchase;

									try
									{
										JSONObject jo = new JSONObject(purchaseDataStr);
										final String productId = jo.getString("productId");
										final String purchaseToken = jo.getString("purchaseToken");

										int retval = BILLING_RESPONSE_RESULT_DEVELOPER_ERROR;

										boolean bError = false;
										// Up to three consume attempts; only a result other than
										// OK, user cancel or ITEM_NOT_OWNED leads to another try.
										for (int i = 0; i < 3; i++)
										{
											// 3 is the billing API version passed on every service
											// call.
											retval = service.consumePurchase(3, mActivityPackageName, purchaseToken);
											if(retval != 0) {
												Log.w("Unity", String.format("consumePurchase: %s %d retry=%d", productId, retval, i));
											}

											if (retval == BILLING_RESPONSE_RESULT_OK)
											{
												RemovePurchaseItem(purchaseToken);
												UnityPlayer.UnitySendMessage("GlobalObject", "purchaseFinishCommit", getTransactionId(jo));
												bError = false;
												break;
											}
											else if (retval == BILLING_RESPONSE_RESULT_USER_CANCELED)
											{
												// A cancel ends the attempts without removing the
												// item or notifying Unity, so the purchase stays in
												// the owned list.
												bError = false;
												break;					
											}
											else if (retval == BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED)
											{
												//All Consumed
												RemovePurchaseItem(purchaseToken);
												// ITEM_NOT_OWNED counts as a completed consume: the
												// item moves to the consumed list and Unity gets the
												// same finish message as for OK.
												UnityPlayer.UnitySendMessage("GlobalObject", "purchaseFinishCommit", getTransactionId(jo));
												bError = false;
												break;
											}
											else
											{
												// retry
												bError = true;
											}
										}

										// After three failures every owned entry with this token
										// is flagged, which drops it from GetPurchaseItemNum's
										// count but keeps it in the list; a last result of 6
										// records code 100401 with response 6.
										if (bError)
										{
											synchronized (mPurchaseItemList)
											{
												Iterator<PurchaseItem> piIt = mPurchaseItemList.iterator();
												while(piIt.hasNext()) { 
													PurchaseItem pi = piIt.next();
													if(purchaseToken.equals(pi.mPurchaseToken))
													{
														pi.mIsConsumeError = true;
													}
												}
											}

											setIAPError(IAP_ERROR_FUNC_ConsumePurchaseGoogle + 1, retval);
										}

									}
									catch (RemoteException e)
									{
										// A RemoteException ends this item's consume at once, with
										// no retry and no flag, and the worker goes on to the next
										// queued item.
										setIAPError(IAP_ERROR_FUNC_ConsumePurchaseGoogle + 0 + IAP_ERROR_REMOTE_EXEPTION, 0);
									}
									catch (JSONException e)
									{
										setIAPError(IAP_ERROR_FUNC_ConsumePurchaseGoogle + 0 + IAP_ERROR_JSON_EXEPTION, 0);
									}
								}
								else
								{
									break;
								}
							}

							// Clears the reference so the next ConsumePurchaseGoogle call starts a
							// fresh worker, unless that worker already started.
							synchronized (mConsumeThreadLock)
							{
								if (mConsumeThread == Thread.currentThread())
								{
									mConsumeThread = null;
								}
							}
						}
					});
					mConsumeThread.start();

				}
			}
		}

	}

	/**
	 * Reloads the owned purchases on a worker thread, one page per continuation token; each owned
	 * item is added to mPurchaseItemList and reported to Unity as SuccessPurchase with its
	 * transaction id.
	 */
	private void GetPurchasesGoogle()
	{
		final IInAppBillingService service = mService;

		// While a product-info request runs, the reload is deferred through mNeedTaskGetPurchases;
		// a reload already in progress (mInitialize true) makes this call a no-op, and with no
		// service and no worker nothing happens.
		if (isAsyncProgress() == true)
		{
			if (mInitialize == false)
			{
				mNeedTaskGetPurchases = true;
			}
		}
		else if (service != null)
		{
			setAsyncProgressStart();
			mInitialize = true;

			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					String continuationToken = null;
					int responseCode = 0;

					try				
					{
						do
						{
							// A null continuation token asks for the first page.
							Bundle ownedItems = service.getPurchases(3, mActivityPackageName, "inapp", continuationToken);
							if (ownedItems == null)
							{
								setIAPError(IAP_ERROR_FUNC_GetPurchasesGoogle + IAP_ERROR_RESPONSE_TYPE_BILLING_RESPONSE_RESULT, BILLING_RESPONSE_RESULT_ERROR);
								return;
							}

							int itemNum = 0;
							{
								Iterator<String> i = ownedItems.keySet().iterator();
								while (i.hasNext())
								{
									String strParam=i.next();
									itemNum++;
								}

							}

							responseCode = ownedItems.getInt("RESPONSE_CODE");
							if (responseCode == 0)
							{
								ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
								ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
								ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

								for (int i = 0; i < ownedSkus.size(); ++i)
								{
									{
										String purchaseDataStr = purchaseDataList.get(i);
										// A missing signature list stores the text none for every
										// item.
										String signatureStr = signatureList == null ? "none" : signatureList.get(i);
										AddPurchaseItemGoogle(purchaseDataStr, signatureStr);

										try
										{
											JSONObject jo = new JSONObject(purchaseDataList.get(i));											
											// Sent even when the item was already held, so a
											// repeated reload reports the same transaction ids
											// again.
											UnityPlayer.UnitySendMessage("GlobalObject", "SuccessPurchase", getTransactionId(jo));
										}
										catch (JSONException e)
										{
											//OwnedItemError
											setIAPError(IAP_ERROR_FUNC_GetPurchasesGoogle + 0 + IAP_ERROR_JSON_EXEPTION, 0);
											// A malformed entry stops the rest of this page, but
											// the next page is still requested if a token came
											// back.
											break;
										}

									}
								}

								// An empty or absent token marks the last page; otherwise the loop
								// asks for the next one.
								continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
								if (TextUtils.isEmpty(continuationToken)) {
									break;
								}
							}
						}
						while (responseCode == 0);

						// A user cancel (1) ends the reload without an error code; any other
						// failure records 300 + 1 with the response.
						if (responseCode != 0)
						{
							if (responseCode == 1)
							{
							}
							else
							{
								setIAPError(IAP_ERROR_FUNC_GetPurchasesGoogle + IAP_ERROR_RESPONSE_TYPE_BILLING_RESPONSE_RESULT, responseCode);
							}
						}
					}
					catch (RemoteException e)
					{
						setIAPError(IAP_ERROR_FUNC_GetPurchasesGoogle + 0 + IAP_ERROR_REMOTE_EXEPTION, 0);
					}
					finally
					{
						// Runs on every exit, including the early return on a null bundle;
						// setAsyncProgressEnd may then dispose or start a deferred reload.
						setAsyncProgressEnd();
						mInitialize = false;
					}
				}
			}).start();

		}
	}

	/**
	 * Adds a purchase unless one with the same purchase and signature text is already held, and
	 * makes it the current purchase; a JSON error records 111600 and adds nothing.
	 */
	private void AddPurchaseItemGoogle(String strPurchase, String strSignature)
	{
		synchronized (mPurchaseItemList)
		{
			Iterator<PurchaseItem> piIt = mPurchaseItemList.iterator();
			while(piIt.hasNext()) { 
				PurchaseItem pi = piIt.next();
				if(strPurchase.equals(pi.mPurchase) && strSignature.equals(pi.mSignature))
				{
					return;
				}
			}

			try {
				JSONObject po = new JSONObject(strPurchase);

				mCurrentPurchaseItem = new PurchaseItem();
				mCurrentPurchaseItem.mPurchase = strPurchase;
				mCurrentPurchaseItem.mSignature = strSignature;
				// The transaction id is orderId, or purchaseToken when orderId is absent or empty.
				mCurrentPurchaseItem.mTransactionId = getTransactionId(po);
				mCurrentPurchaseItem.mProductId = po.getString("productId");
				mCurrentPurchaseItem.mPurchaseToken = po.getString("purchaseToken");

				// This is the only place that sets the user id, so GetTransactionUserID returns an
				// empty string for every item.
				mCurrentPurchaseItem.mUserID = "";

				mPurchaseItemList.add(mCurrentPurchaseItem);
			} catch (JSONException e) {
				setIAPError(IAP_ERROR_FUNC_AddPurchaseItemGoogle + 0 + IAP_ERROR_JSON_EXEPTION, 0);
			}

		}
	}

	/**
	 * Empties the owned list but leaves mCurrentPurchaseItem and the consumed list as they are.
	 */
	private void ResetPurchaseItem()
	{
		synchronized (mPurchaseItemList)
		{
			mPurchaseItemList.clear();
		}
	}


	/**
	 * Moves the first owned entry with this token to the consumed list, and an unknown token
	 * changes nothing; the consumed lock is taken inside the owned lock, the same order
	 * ExecTransactionCommit uses.
	 */
	private void RemovePurchaseItem(String purchaseToken)
	{
			
		synchronized (mPurchaseItemList)
		{
			for (int i = 0; i < mPurchaseItemList.size(); i++)
			{
				PurchaseItem pi = mPurchaseItemList.get(i);

				if(purchaseToken.equals(pi.mPurchaseToken))
				{
					synchronized (mPurchaseItemConsumedList)
					{
						mPurchaseItemConsumedList.add(pi);
					}

					mPurchaseItemList.remove(i);
					break;
				}
			}
		}

	}


	/**
	 * Registers one id for the next product request; a duplicate is kept and sent again.
	 */
	public void AddProductsIdentifier(String strIdentifiers)
	{
		{
			mSkuList.add(ConvertProductName(strIdentifiers));
		}
	}

	/**
	 * Identifiers are lower-cased with Locale.US both when registered and when looked up, so both
	 * sides match the store's ids whatever the device's language.
	 */
	private String ConvertProductName(String strIdent)
	{
		return strIdent.toLowerCase(Locale.US);
	}

	/**
	 * Clears the ids and the fetched details but not mRequestStatus, so IsProductsRequestCompleted
	 * can still report an earlier success.
	 */
	public void ClearProductsIdentifier()
	{
		mSkuList.clear();
		if(mIAPMode == IAPMode.kGooele) 
		{
			synchronized (mIAPItemList)
			{
				mIAPItemList.clear();
			}
		}
	}

	/**
	 * Only the kGooele path does anything.
	 */
	public void RequestProductsInfo()
	{
		if(mIAPMode == IAPMode.kGooele)
		{
			RequestProductsInfoGoogle();
		}
		else if(mIAPMode == IAPMode.kAmazon)
		{
		}
	}

	/**
	 * Fetches details for mSkuList on a worker thread and sets mRequestStatus, which callers poll;
	 * a call made while a request is pending returns at once.
	 */
	private void RequestProductsInfoGoogle()
	{
		final IInAppBillingService service = mService;

		if (mRequestStatus == eRequestStatus.NowRequest)
		{
			return;
		}

		if(service == null)
		{
			mRequestStatus = eRequestStatus.Invalid;
			return;
		}

		// Blocks the calling thread in one-second sleeps until no worker runs, ignoring
		// interrupts; each later outer pass waits again only if another worker started in between.
		for (int i = 0; i < 10; i++)
		{
			while (isAsyncProgress())
			{
				try
				{
					Thread.sleep(1000);
				}
				catch ( java.lang.InterruptedException e)
				{

				}
			} 
		}

		// The busy flag is set on the calling thread before the worker starts, so a purchase
		// reload requested from this point on is deferred.
		setAsyncProgressStart();
		mRequestStatus = eRequestStatus.NowRequest;

		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Bundle skusBundle = new Bundle();
		            ArrayList<String> skusbuf = new ArrayList<String>();

					int mReqPos = 0;
					int mReqNum = 0;
					int nPageMax = 20;		// GOOGLE	1リクエストの上限

					mReqNum = mSkuList.size();

					for(;;)
					{
						// Stops once all ids are sent; an empty id list still sends one empty
						// request on the first pass, after which mReqPos is 1 and the loop ends.
						if (mReqNum <= 0 && (mSkuList.size() != 0 || mReqPos != 0))
						{
							break;
						}

						skusbuf.clear();

						int nPos = mReqPos;
						// Page size is 20 while at least 20 ids remain, otherwise the remainder;
						// with 45 ids the pages hold 20, 20 and 5, read from indexes 0-19, 20-39
						// and 40-44.
						int nNum = nPageMax <= mReqNum ? nPageMax : mReqNum % nPageMax;
						for (int i = 0; i < nNum; i++)
						{
							int index = nPos  * nPageMax + i;
							skusbuf.add(mSkuList.get(index));				
						}
						mReqNum -= nNum;
						mReqPos++;

						// The same bundle is reused, and putting the list again replaces the
						// previous page.
						skusBundle.putStringArrayList("ITEM_ID_LIST", skusbuf);
						try
						{
							Bundle skuDetails = service.getSkuDetails(3, mActivityPackageName, "inapp", skusBundle);
							if (skuDetails == null)
							{
								//precheck
								setIAPError(IAP_ERROR_FUNC_RequestProductsInfo + IAP_ERROR_RESPONSE_TYPE_RequestProductsInfo_Result, BILLING_RESPONSE_RESULT_ERROR);
								mRequestStatus = eRequestStatus.Invalid;
								return ;
							}

							// Any failed page ends the whole request as Invalid, while details
							// already added from earlier pages are kept.
							int response = skuDetails.getInt("RESPONSE_CODE");
							if (response == 0)
							{
								ArrayList<String> goodlist = skuDetails.getStringArrayList("DETAILS_LIST");
								synchronized (mIAPItemList)
								{
									// A malformed entry is skipped with an error code, and the
									// rest of the page is kept.
									for (String thisResponse : goodlist)
									{
										try
										{
											JSONObject object = new JSONObject(thisResponse);
											mIAPItemList.add(object);
										}
										catch (JSONException e)
										{
											setIAPError(IAP_ERROR_FUNC_RequestProductsInfo + 0 + IAP_ERROR_JSON_EXEPTION, 0);
										}
									}
								}
							}
							else
							{
								setIAPError(IAP_ERROR_FUNC_RequestProductsInfo + IAP_ERROR_RESPONSE_TYPE_RequestProductsInfo_Result, response);
								mRequestStatus = eRequestStatus.Invalid;
								return;
							}
						}
						catch (RemoteException e)
						{
							setIAPError(IAP_ERROR_FUNC_RequestProductsInfo + 0 + IAP_ERROR_REMOTE_EXEPTION, 0);
							mRequestStatus = eRequestStatus.Invalid;
							return;
						}
					}

					// Reached only after every page returned 0.
					mRequestStatus = eRequestStatus.Success;
				}
				catch (Throwable e)
				{
					// an unexpected failure ends the request as invalid
					mRequestStatus = eRequestStatus.Invalid;
					throw e;
				}
				finally
				{
					// Clears the busy flag on every exit, so a failed request still lets a
					// deferred dispose or reload run.
					setAsyncProgressEnd();
				}
			}
		}).start();

	}

	public boolean IsProductsRequestCompleted()
	{
		return (mRequestStatus == eRequestStatus.Success);
	}

	public boolean IsProductsRequestInvalid()
	{
		return (mRequestStatus == eRequestStatus.Invalid);
	}


	/**
	 * True only while a purchase-list reload runs.
	 */
	public boolean IsInitialize()
	{
		{
			return mInitialize == true;
		}
	}

	/**
	 * Tells Unity the purchase did not complete; cancels and every failure use this same message.
	 */
	private void FailedPurchase()
	{
		UnityPlayer.UnitySendMessage("GlobalObject", "purchaseUpdatedTransactions", "TransactionCancelled");
	}

	public void BuyProduct(Activity activity, String ident)
	{
		if(mIAPMode == IAPMode.kGooele)
		{
			BuyProductGoogle(activity, ident);
		}
		else if(mIAPMode == IAPMode.kAmazon)
		{
		}
	}

	/**
	 * Starts the purchase flow for one id, and the result comes back through onActivityResult with
	 * request code 1001; each call first empties the consumed list.
	 */
	private void BuyProductGoogle(Activity activity, String ident)
	{
		final IInAppBillingService service = mService;
		synchronized(mPurchaseItemConsumedList) {
			mPurchaseItemConsumedList.clear();
		}
		// Without a service the caller hears of the failure at once, and no error code is
		// recorded.
		if (service == null)
		{
			FailedPurchase();
			return;
		}

		String strItem = ConvertProductName(ident);
		try
		{
			Bundle buyIntentBundle = service.getBuyIntent(3, mActivityPackageName, strItem, "inapp", "");
			if (buyIntentBundle == null)
			{
				setIAPError(IAP_ERROR_FUNC_BuyProduct + 1, BILLING_RESPONSE_RESULT_ERROR);
				FailedPurchase();
			}
			else
			{
				int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
				if (responseCode == 0)
				{
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(),
							0, 0, 0);

				}
				else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED)
				{
					FailedPurchase();
				}
				else if (responseCode == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED)	
				{					
					// An already-owned item is reported as failed, then the owned list is rebuilt
					// from the service so the unconsumed purchase reaches Unity again as
					// SuccessPurchase.
					setIAPError(IAP_ERROR_FUNC_BuyProduct + 1, responseCode);
					FailedPurchase();
					
					ResetPurchaseItem();
					GetPurchasesGoogle();	//AllConsumed
				}				
				else if (responseCode == BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE)	
				{					
					setIAPError(IAP_ERROR_FUNC_BuyProduct + 1, responseCode);
					FailedPurchase();
				}					
				else
				{
					setIAPError(IAP_ERROR_FUNC_BuyProduct + 1, responseCode);
					FailedPurchase();
				}
			}
		} catch (RemoteException e)
		{
			setIAPError(IAP_ERROR_FUNC_BuyProduct + 0 + IAP_ERROR_REMOTE_EXEPTION, 0);
			FailedPurchase();
		} catch (IntentSender.SendIntentException e)
		{
			// A failure to launch the buy intent records 100000 + 100 + 10000 = 110100.
			setIAPError(IAP_ERROR_FUNC_BuyProduct + 0 + IAP_ERROR_JSON_EXEPTION, 0);
			FailedPurchase();
		}

	}

	/**
	 * Returns true only for request 1001 with RESULT_OK, both extras present and response 0; any
	 * other request code returns false with no other effect.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean retval = true;   
		if (requestCode == 1001)
		{
			// -1 is Activity.RESULT_OK; an OK result that lacks either extra falls through to the
			// last branch and records its result code.
			if (resultCode == -1 && data.hasExtra("INAPP_PURCHASE_DATA") && data.hasExtra("INAPP_DATA_SIGNATURE"))
			{
				// A missing RESPONSE_CODE extra counts as success.
				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				if (responseCode == 0)
				{
					AddPurchaseItemGoogle(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
					// Unity only learns that a purchase arrived; the item stays owned until
					// FinishTransaction consumes it.
					UnityPlayer.UnitySendMessage("GlobalObject", "purchaseUpdatedTransactions", "TransactionPurchased");
				}
				else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED)		// キャンセル
				{
					FailedPurchase();
					retval = false;
				}
				else
				{
					setIAPError(IAP_ERROR_FUNC_onActivityResult + IAP_ERROR_RESPONSE_TYPE_BILLING_RESPONSE_RESULT, responseCode);
					FailedPurchase();
					retval = false;
				}
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				FailedPurchase();
				retval = false;
			}
			else
			{
				setIAPError(IAP_ERROR_FUNC_onActivityResult + IAP_ERROR_RESPONSE_TYPE_ActivityResult_resultCode, resultCode);
				FailedPurchase();
				retval = false;
			}
		}
		else
		{
			retval = false;
		}

		return retval;
	}

	/**
	 * Looks up the lower-cased id and returns null when no details were fetched for it.
	 */
	public String GetProductInfoPrice(String ident)
	{
		if(mIAPMode == IAPMode.kGooele)
		{
			return GetProductInfoPriceGoogle(ConvertProductName(ident));
		}
		else 
		{
			return null;
		}
	}

	//Google

	private String GetProductInfoPriceGoogle(String ident)
	{
		// Searches in fetch order: the first entry with a matching productId wins, and an entry
		// whose fields cannot be read is skipped with an error code.
		JSONObject object;

		synchronized (mIAPItemList)
		{
			for (int i = 0; i < mIAPItemList.size(); i++)
			{
				object = mIAPItemList.get(i);

				try
				{
					if (ident.equals(object.getString("productId")))
					{

						return object.getString("price");
					}
				}
				catch (JSONException e)
				{
					setIAPError(IAP_ERROR_FUNC_GetProductInfoPrice + 0 + IAP_ERROR_JSON_EXEPTION, 0);
				}
			}
		}
		return null;
	}

	public String GetProductInfoTitle(String ident)
	{
		if(mIAPMode == IAPMode.kGooele)
		{
			return GetProductInfoTitleGoogle(ConvertProductName(ident));
		}
		else 
		{
			return null;
		}
	}

	/**
	 * Same lookup as the price getter, but the title is cut before its first '(' unless that is
	 * its first character, so Gems (My Game) becomes Gems with the trailing space kept.
	 */
	private String GetProductInfoTitleGoogle(String ident)
	{
		JSONObject object;

		synchronized (mIAPItemList)
		{
			for (int i = 0; i < mIAPItemList.size(); i++)
			{
				object = null;
				try
				{
					object = mIAPItemList.get(i);

					if (ident.equals(object.getString("productId")))
					{
						String strTitle = object.getString("title");
						int strpos = strTitle.indexOf('(');
						if ( strpos > 0 ) strTitle = strTitle.substring( 0, strpos );
						return strTitle;
					}
				}
				catch (JSONException e)
				{
					setIAPError(IAP_ERROR_FUNC_GetProductInfoTitle + 0 + IAP_ERROR_JSON_EXEPTION, 0);
				}
			}
		}
		return null;
	}

	public String GetProductInfoContent(String ident)
	{
		if(mIAPMode == IAPMode.kGooele)
		{
			return GetProductInfoContentGoogle(ConvertProductName(ident));
		}
		else 
		{
			return null;
		}
	}

	/**
	 * Returns the description of the first matching entry, or null.
	 */
	private String GetProductInfoContentGoogle(String ident)
	{
		JSONObject object;

		synchronized (mIAPItemList)
		{
			for (int i = 0; i < mIAPItemList.size(); i++)
			{
				object = null;
				try
				{
					object = mIAPItemList.get(i);

					if (ident.equals(object.getString("productId")))
					{
						return object.getString("description");
					}
				}
				catch (JSONException e)
				{
					setIAPError(IAP_ERROR_FUNC_GetProductInfoContent + 0 + IAP_ERROR_JSON_EXEPTION, 0);
				}
			}
		}
		return null;
	}

	/**
	 * Returns the transaction id of the last purchase added, even after it was consumed, or null
	 * if none was ever added.
	 */
	public String GetPurchasedTransaction()
	{
		{
			synchronized (mPurchaseItemList)
			{
				if (mCurrentPurchaseItem != null)
				{
					return mCurrentPurchaseItem.mTransactionId;
				}

				return null;
			}
		}
	}

	public void GetPurchases()
	{
		if(mIAPMode == IAPMode.kGooele) {
			GetPurchasesGoogle();
		}
		else
		{
			//Nothing
		}
	}

	/**
	 * Counts owned purchases, leaving out those whose consume failed after all retries.
	 */
	public int GetPurchaseItemNum()
	{
		{
			synchronized (mPurchaseItemList)
			{
				int nCount = mPurchaseItemList.size();
				for (PurchaseItem pi: mPurchaseItemList)
				{
					//ConsumeErrorは数にカウントしない
					if(pi.mIsConsumeError) --nCount;
				}

				return nCount;
			}
		}
	}



	/**
	 * Unlike GetPurchaseItemNum, this includes purchases flagged with a consume error.
	 */
	public String[] GetPurchaseItemProductIds() 
	{
		ArrayList<String> piIds = new ArrayList<String>();
		synchronized (mPurchaseItemList)
		{
			for (PurchaseItem pi: mPurchaseItemList)
			{
				if(pi != null)
				{
					piIds.add(pi.mProductId);
				}
			}
		}

		return piIds.toArray(new String[piIds.size()]);
	}

	/**
	 * Ids consumed since the last BuyProduct or ExecTransactionCommit.
	 */
	public String[] GetPurchaseItemConsumedProductIds() 
	{
		ArrayList<String> piIds = new ArrayList<String>();
		synchronized (mPurchaseItemConsumedList)
		{
			for (PurchaseItem pi: mPurchaseItemConsumedList)
			{
				if(pi != null)
				{
					piIds.add(pi.mProductId);
				}
			}
		}

		return piIds.toArray(new String[piIds.size()]);
	}


	/**
	 * Each lookup below matches an owned purchase by transaction id, so a purchase is no longer
	 * found once it is consumed.
	 */
	public String GetProductIdentifier(String strTransactionId)
	{
		{
			synchronized (mPurchaseItemList)
			{
				for (PurchaseItem item : mPurchaseItemList) {
					if (strTransactionId.equals(item.mTransactionId)) {
						return item.mProductId;
					}
				}
			}
		}
		return null;
	}


	public String GetTransactionSignature(String strTransactionId)
	{
		{
			synchronized (mPurchaseItemList)
			{
				for (PurchaseItem item : mPurchaseItemList) {
					if (strTransactionId.equals(item.mTransactionId)) {
						return item.mSignature;
					}
				}
			}
			// The signature and user id lookups return an empty string when nothing matches, while
			// the product id and receipt lookups return null.
			return "";
		}
	}

	public String GetTransactionUserID(String strTransactionId)
	{
			synchronized (mPurchaseItemList)
			{
				for (PurchaseItem item : mPurchaseItemList) 
				{
					if (strTransactionId.equals(item.mTransactionId)) 
					{
						return item.mUserID;
					}
				}
			}
		return "";		
	}


	/**
	 * Returns the raw purchase JSON exactly as the service sent it.
	 */
	public String GetTransactionReceipt(String strTransactionId)
	{
		{
			synchronized (mPurchaseItemList)
			{
				int i = 0;
				Iterator<PurchaseItem> piIt = mPurchaseItemList.iterator();
				while(piIt.hasNext()) { 
					PurchaseItem pi = piIt.next();
					if(strTransactionId.equals(pi.mTransactionId))
					{
						return pi.mPurchase;
					}
					i++;
				}
			}

			return null;
		}
	}


	// FinishTransaction
	public void FinishTransaction(String strTransactionId)
	{
		{
			// Matches are copied out first, so the consume is queued without holding the
			// owned-list lock.
			ArrayList<PurchaseItem> listSearch = new ArrayList<PurchaseItem>();
			synchronized (mPurchaseItemList)
			{
				for (PurchaseItem pi : mPurchaseItemList)
				{
					if (strTransactionId.equals(pi.mTransactionId))
					{
						listSearch.add(pi);
					}
				}
			}

			// Only the first match is consumed; under kGooele its removal and the finish message
			// come later, from the consume worker.
			for (PurchaseItem pi : listSearch)
			{
				if (mIAPMode == IAPMode.kGooele)
				{
					ConsumePurchaseGoogle(pi);
					break;
				}
				else if (mIAPMode == IAPMode.kAmazon)
				{
					break;
				}
			}

			if (mIAPMode == IAPMode.kAmazon)
			{
				RemovePurchaseItem(strTransactionId);
				UnityPlayer.UnitySendMessage("GlobalObject", "purchaseFinishCommit", strTransactionId);
			}
		}
		return ;
	}

	// ExecTransactionCommit
	public int ExecTransactionCommit()
	{
			// Drops pending consumes and the consumed list, then asks Unity to commit each owned
			// purchase again, flagged ones included; returns the number of messages sent.
			synchronized (mPurchaseItemList)
			{
				synchronized(mPurchaseItemConsumedList) {
					mPurchaseItemConsumedList.clear();
				}
				synchronized(mConsumePurchaseItemList) {
					mConsumePurchaseItemList.clear();
				}

				int nUnitySendMessageNum = 0;
				for (int i = 0; i < mPurchaseItemList.size(); i++)
				{
					UnityPlayer.UnitySendMessage("GlobalObject", "purchaseCommitTransaction", mPurchaseItemList.get(i).mTransactionId);
					++nUnitySendMessageNum;
				}
				return nUnitySendMessageNum;
			}
	}


	/**
	 * Resets all error state, including the message text and the total.
	 */
	public void clearIAPError()
	{
		synchronized (mErorLockObj)
		{
			mbErorMessage = false;
			mstrErrorMessage = "";

			mIAPLastError = 0;
			mIAPLastResopnse = 0;
			mErrorTotal = 0;
		}
	}

	public boolean isIAPError()
	{
		boolean rc = false;
		synchronized (mErorLockObj)
		{
			rc = mbErorMessage;
		}
		return rc;
	}

	/**
	 * Overwrites the last code and response, so after several failures only the newest can be
	 * read, while mErrorTotal counts them all.
	 */
	private void setIAPError(int errCode, int response)
	{
		synchronized (mErorLockObj)
		{
			mbErorMessage = true;
			mIAPLastError = IAP_ERROR_BASE + errCode;
			mIAPLastResopnse = response;

			mErrorTotal++;
		}
	}

	/**
	 * Holds text only from addIAPErrorMessage and addIAPLogMessage, since setIAPError leaves it
	 * unchanged.
	 */
	public String getIAPErrorMessage()
	{
		String rc = "";
		synchronized (mErorLockObj)
		{
			rc = mstrErrorMessage;
		}
		return rc;
	}

	/**
	 * The code includes IAP_ERROR_BASE, so any recorded error reads at least 100000, and 0 means
	 * none since the last clear.
	 */
	public int getIAPErrorCode()
	{
		int ret;
		synchronized (mErorLockObj)
		{
			ret = mIAPLastError;
		}
		return ret;
	}

	public int getIAPErrorCodeResponse()
	{
		int ret;
		synchronized (mErorLockObj)
		{
			ret = mIAPLastResopnse;
		}
		return ret;
	}


	public int getIAPErrorTotal()
	{
		int ret = 0;
		synchronized (mErorLockObj)
		{
			ret = mErrorTotal;
		}
		return ret;
	}


	/**
	 * Appends one XML-like line per call, inserting the text as given, with no escaping of quotes.
	 */
	private void addIAPErrorMessage(String func, String message)
	{
		synchronized (mErorLockObj)
		{
			mbErorMessage = true;
			mstrErrorMessage += "<IAPError " + "func=\"" + func + "\" message=\"" + message + "\" />\n";
		}
	}

	private void addIAPErrorMessage(String func, String item, String message)
	{
		synchronized (mErorLockObj)
		{
			mbErorMessage = true;
			mstrErrorMessage += "<IAPError " + "func=\"" + func + "\" item=\"" + item + "\" message=\"" + message + "\" />\n";
		}
	}



	/**
	 * Log lines add text without setting the error flag.
	 */
	private void addIAPLogMessage(String func, String message)
	{
		synchronized (mErorLockObj)
		{
			mstrErrorMessage += "<IAPLog " + "func=\"" + func + "\" message=\"" + message + "\" />\n";
		}
	}

	private void addIAPLogMessage(String func, String item, String message)
	{
		synchronized (mErorLockObj)
		{
			mstrErrorMessage += "<IAPLog " + "func=\"" + func + "\" item=\"" + item + "\" message=\"" + message + "\" />\n";
		}
	}

    public  boolean isAsyncProgress()
    {
    	synchronized (mInProgressAsyncLock)
    	{
    		return mInProgressAsync;
    	}
    }
    
    /**
     * Callers check the flag first; the assert marks a start while it is already set, and with
     * assertions off the flag is simply set again.
     */
    public  void setAsyncProgressStart()
    {
    	synchronized (mInProgressAsyncLock)
    	{
    		if (mInProgressAsync)
    		{
    			assert(false);
    		}
    		mInProgressAsync = true;
    	}
    }
    
    /**
     * The flag is cleared before disposing because disposeNowGoogle throws while it is set; a
     * deferred dispose returns early, so the deferred reload is skipped in that case.
     */
    public  void setAsyncProgressEnd()
    {
    	synchronized (mInProgressAsyncLock)
    	{
    		mInProgressAsync = false;

    		if (mNeedDisposeDelay)
    		{
    			disposeNowGoogle();
    			return ;
    		}
    	}
    	
    	if (mNeedTaskGetPurchases == true)
    	{
    		mNeedTaskGetPurchases = false;
    		GetPurchasesGoogle();
    	}
    }
    
	/**
	 * Returns orderId when present and non-empty, else purchaseToken, and throws JSONException
	 * when it must fall back and purchaseToken is absent.
	 */
	static public String getTransactionId(JSONObject po) throws JSONException
	{
		String retval = null;
		if(po.has("orderId")) {
			retval = po.getString("orderId");
		}

		if(TextUtils.isEmpty(retval))
		{
			retval = po.getString("purchaseToken");
		}
		return retval;
	}
    
}
