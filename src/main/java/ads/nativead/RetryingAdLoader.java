package ads.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import e.i.b.d.a.n;
import e.i.b.d.g.a.fp2;
import e.i.b.d.g.a.ip2;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Loader for performing retries on an ad request until an ad is successfully loaded. */
public final class RetryingAdLoader {

	public static final String TAG = "g";

	public final Handler handler;

	/**
	 * The listener and the retry task hold the loader weakly; their callbacks return early once it
	 * has been collected.
	 */
	public final AdLoadListener adListener = new AdLoadListener(this);

	public final n adLoader;

	/**
	 * This thread only measures the delay; RetryHandler.run hands the work to the main thread. All
	 * loaders share it, so a loader made per activity starts no thread of its own.
	 */
	public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	public final RetryHandler retryTask = new RetryHandler(this);

	public Random random = new Random(System.currentTimeMillis());

	/**
	 * The retry delay in milliseconds; it starts at 200 and cancelRetry sets it back.
	 */
	public long retryDelay = 200;

	/**
	 * -1 means no pending request from loadOrRetry.
	 */
	public long lastLoadTime = -1;

	public ScheduledFuture<?> retryFuture = null;

	public boolean enabled = true;

	static {
		Locale locale = Locale.ENGLISH;
		"0123456789ABCDEF".toCharArray();
	}

	/**
	 * Creates the ad for the given ad unit and starts loading it.
	 *
	 * @param pActivity
	 *     the Activity context.
	 * @param pAdUnitId
	 *     the ad unit id of the ad.
	 */
	public RetryingAdLoader(Activity pActivity,
							String pAdUnitId) {
		// A null activity is rejected before any handler or loader is created.
		if (pActivity == null) {
			throw new IllegalArgumentException();
		}
		// Built on the main looper, so requestAd always runs on the main thread whichever thread
		// scheduled the retry.
		handler = new Handler(Looper.getMainLooper(), retryTask);

		adLoader = new n(pActivity);
		adLoader.c(pAdUnitId);
		adLoader.b(adListener);

		// Never taken: the checked text is always empty.
		if (!TextUtils.isEmpty(null)) {
			Locale locale = Locale.ENGLISH;
			throw null;
		}

		// The first load starts as soon as the loader is built.
		requestAd();
	}

	/**
	 * Starts loading an ad unless one is already loaded or loading.
	 */
	public final void requestAd() {
		// While disabled, nothing is requested, not even by retries.
		if (!enabled) {
			return;
		}

		if (!adLoader.a.a() &&
				!adLoader.a.b()) {

			ip2 remote =
					new ip2();
			remote.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

			if (!TextUtils.isEmpty(null)) {
				remote.d.add(null);
			}

			adLoader.a.e(new fp2(remote));

		}
	}

	/**
	 * Shows the ad if one is loaded; otherwise starts loading one.
	 */
	public final void loadOrRetry() {
		// When a() reports true and loading is enabled, e() is called and no load time is
		// recorded.
		if (adLoader != null && adLoader.a.a()) {
			if (enabled) {
				adLoader.e();
				Log.d(TAG, "Ad Id: " + adLoader.a.f);
				return;
			}
		}
		// If onAdLoaded follows within 2 s, it calls this method again.
		lastLoadTime = System.currentTimeMillis();
		if (!adLoader.a.b()) {
			// Pending retries are dropped first, so a scheduled retry does not send a second
			// request.
			cancelRetry();
			requestAd();
		}
	}


	/**
	 * Cancel all pending retries.
	 */
	public final void cancelRetry() {
		if (retryFuture != null) {
			// The future may already have fired, so message 0 is also removed from the handler
			// below.
			retryFuture.cancel(true);
			retryFuture = null;
		}
		handler.removeMessages(0);

		random.setSeed(System.currentTimeMillis());
		// The next failure starts again from 200 ms.
		retryDelay = 200;
	}

	/**
	 * Listen for the status of an ad loading.
	 */
	public static final class AdLoadListener extends e.i.b.d.a.c_2 {

		public final WeakReference<RetryingAdLoader> loaderRef;

		public AdLoadListener(RetryingAdLoader loader) {
			loaderRef = new WeakReference<RetryingAdLoader>(loader);
		}

		@Override
		public final void k(int errorCode) {
			RetryingAdLoader loader = loaderRef.get();
			if (loader == null) {
				return;
			}

			String errorMessage = "Unknown error";
			switch (errorCode) {
				case 0:
					errorMessage = "ERROR_CODE_INTERNAL_ERROR (0): Something happened internally; for instance, an invalid response was received from the ad server.";
					break;
				case 1:
					errorMessage = "ERROR_CODE_INVALID_REQUEST (1): The ad request was invalid; for instance, the ad unit ID was incorrect.";
					break;
				case 2:
					errorMessage = "ERROR_CODE_NETWORK_ERROR (2): The ad request was unsuccessful due to network connectivity.";
					break;
				case 3:
					errorMessage = "ERROR_CODE_NO_FILL (3): The ad request was successful, but no ad was returned due to lack of ad inventory.";
					break;
			}
			Log.println(Log.VERBOSE, TAG, "onAdFailedToLoad (" + errorMessage + ")");

			// Grow the delay by sqrt(2) up to a cap, then add about 10% random jitter.
			loader.retryDelay = (long) Math.min(
					Math.round(loader.retryDelay * (float) Math.sqrt(2.)),
					180000);
			// Example: 200 ms becomes 283 ms, and the jitter moves it by about 28 ms either way.
			// The cap is applied before the jitter, so the jitter can push the delay slightly past
			// 180000 ms.
			loader.retryDelay = Math.round(
					loader.retryDelay * (1. + loader.random.nextGaussian() * .1f));
			loader.retryFuture = scheduler.schedule(loader.retryTask,
					loader.retryDelay,
					TimeUnit.MILLISECONDS);
		}

		@Override
		public final void j() {
			RetryingAdLoader loader = loaderRef.get();
			if (loader == null) {
				return;
			}
			// The next ad is requested right away.
			loader.requestAd();
		}

		@Override
		public final void A() {
			RetryingAdLoader loader = loaderRef.get();
			if (loader == null) {
				return;
			}
			Log.println(Log.VERBOSE, TAG, "onAdOpened");
		}

		@Override
		public final void w() {
			RetryingAdLoader loader = loaderRef.get();
			if (loader == null) {
				return;
			}
			Log.println(Log.VERBOSE, TAG, "onAdLeftApplication");
		}

		@Override
		public final void z() {
			RetryingAdLoader loader = loaderRef.get();
			if (loader == null) {
				return;
			}
			Log.println(Log.VERBOSE, TAG, "onAdLoaded");
			// Success drops pending retries and resets the delay.
			loader.cancelRetry();
			// When lastLoadTime is -1, the difference is huge, so this only fires within 2 s of a
			// loadOrRetry call.
			if (System.currentTimeMillis() - loader.lastLoadTime < 2000) {
				loader.loadOrRetry();
			}
			// Cleared so that later loads do not call loadOrRetry again.
			loader.lastLoadTime = -1;
		}

	}

	/**
	 * Moves a delayed retry onto the main thread and runs the ad request there.
	 */
	public static final class RetryHandler implements Handler.Callback, Runnable {

		public final WeakReference<RetryingAdLoader> loaderRef;

		public RetryHandler(RetryingAdLoader loader) {
			loaderRef = new WeakReference<RetryingAdLoader>(loader);
		}

		@Override
		public final void run() {
			RetryingAdLoader loader = loaderRef.get();
			if (loader == null) {
				return;
			}
			// This runs on the scheduler thread; message 0 moves the work to the main thread, and
			// cancelRetry removes it.
			Message msg = Message.obtain(loader.handler, 0);
			msg.sendToTarget();
		}

		@Override
		public final boolean handleMessage(Message msg) {
			// Returning false lets the Handler process the message itself.
			switch (msg.what) {
				case 0:
					RetryingAdLoader loader = loaderRef.get();
					if (loader == null) {
						return false;
					}
					loader.requestAd();
					break;
				default:
					return false;
			}
			return true;
		}

	}

}
