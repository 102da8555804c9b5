/*
 * Hosts a Capacitor web game. It builds the bridge that joins the WebView to native and Cordova
 * plugins, and passes Android lifecycle events to the plugins and to the Cordova web view. Around
 * that it adds app-specific work. onCreate registers the app plugins before initBridge copies them
 * into the bridge, installs a splash, configures the WebView and schedules follow-up runnables.
 * initDeferredServices does its one-time setup at most once: it enables FirebaseAnalytics and
 * other services, replaces the WebView client with a CDN-caching one, and checks for a Play
 * update. The pause, resume and trim-memory hooks lower or restore the asset cache filler's
 * concurrency and notify RetentionScheduler.
 */
package com.game.idlemurpg;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.capacitorjs.plugins.app.AppPlugin;
import com.game.idlemurpg.cdn.AssetCachePlugin;
import com.getcapacitor.CapacitorWebView;
import com.getcapacitor.PluginLoadException;
import com.getcapacitor.cordova.MockCordovaInterfaceImpl;
import com.getcapacitor.cordova.MockCordovaWebViewImpl;
import com.getcapacitor.PluginCall;
import com.getcapacitor.f0_2;
import com.getcapacitor.g0_2;
import com.getcapacitor.m0_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Objects;

import n0.p1_2;
import n0.q1_2;
import n0.r1_2;

import org.json.JSONException;

public class MainActivity extends g.j_2 {
	/**
	 * Collects plugin classes in its list c and the saved state in b before any bridge exists.
	 * registerPlugin appends to c, and initBridge reads c, b, d, e and f to build the bridge.
	 */
	public final com.getcapacitor.e_2 bridgeConfig;
	/**
	 * Stays null until initBridge has fully built and restored the bridge. It also stays null if
	 * the bridge layout cannot be inflated, which is why every hook checks it before use.
	 */
	public com.getcapacitor.f_2 bridge;

	/**
	 * Set once by initDeferredServices. It keeps that setup from repeating and decides whether
	 * onResume runs its own update check.
	 */
	public boolean servicesInitialized;
	/**
	 * Starts true in the constructor. It is cleared when deferred services run, when splash setup
	 * throws, and in onDestroy.
	 */
	public volatile boolean splashShowing;
	public final Handler mainHandler;
	public c6.d_2 appUpdateManager;
	public d.f_2 updateResultLauncher;
	/**
	 * Static, so every instance of the activity shares it. In this class it is set just before an
	 * immediate update launch and cleared only when that launch throws.
	 */
	public static volatile boolean immediateUpdateInProgress;

	/**
	 * splashShowing starts true, so the splash counts as visible until something clears it. The
	 * handler is bound to the main looper, so the runnables posted through it run on the UI
	 * thread.
	 */
	public MainActivity() {
		((k.t_2) o.o).e("androidx:appcompat", new g.h(this));
		h(new g.i_2(this));
		this.startedCount = 0;
		this.extraPluginClasses = new ArrayList();
		this.bridgeConfig = new com.getcapacitor.e_2(this);

		this.splashShowing = true;
		this.servicesInitialized = false;
		this.mainHandler = new Handler(Looper.getMainLooper());
	}
	/**
	 * Appended to the bridge plugin list in initBridge, after the asset-declared plugins. Nothing
	 * in this class adds to it.
	 */
	public final ArrayList extraPluginClasses;

	// Runs once after the splash is gone: starts Firebase services, the CDN intercept and the update check.
	public static void initDeferredServices(MainActivity activity) {
		// Cleared before the guard, so the splash is marked gone even when the rest is skipped.
		activity.splashShowing = false;
		if (activity.servicesInitialized || !com.bumptech.glide.f_2.a(activity)) {
			return;
		}
		// Set before any service starts, so a failing step is never retried. Each step has its own
		// catch, so one failure only logs and the later steps still run.
		activity.servicesInitialized = true;
		try {
			z6.b_2.a().d();
		} catch (Throwable t) {
			Log.w("MainActivity", "Crashlytics init", t);
		}
		try {
			v7_2 measurement = FirebaseAnalytics.getInstance(activity).a_3;
			measurement.c(new j7_2(measurement, Boolean.TRUE));
		} catch (Throwable t) {
			Log.w("MainActivity", "Analytics init", t);
		}
		try {
			t8.b_2.a().b(true);
		} catch (Throwable t) {
			Log.w("MainActivity", "Perf init", t);
		}
		try {
			x7.p_2 inAppMessaging = (x7.p_2) q6.g_2.c().b(x7.p_2.class);
			inAppMessaging.c = false;
		} catch (Throwable t) {
			Log.w("MainActivity", "IAM init", t);
		}
		try {
			com.getcapacitor.f_2 capBridge = activity.bridge;
			if (capBridge != null) {
				// The same client is stored in the bridge's field o and installed on its WebView.
				// This happens only when the bridge exists, so with the fallback no_webview layout
				// there is no intercept.
				cdncache.CdnWebViewClient client = new cdncache.CdnWebViewClient(capBridge);
				capBridge.o = client;
				capBridge.k.setWebViewClient(client);
				Log.i("CdnCache", "WebView CDN intercept installed");
			}
		} catch (Throwable t) {
			Log.w("MainActivity", "cdn intercept deferred", t);
			try {
				z6.b_2.a().c(t);
			} catch (Throwable ignored) {
			}
		}
		// The update check runs even if every service step above failed.
		activity.checkForAppUpdate();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			for (f0_2 plugin : capBridge.v.values()) {
				Objects.requireNonNull(plugin);
			}
			v7.d_2.h("Unable to find a Capacitor plugin to handle requestCode, trying Cordova plugins " + requestCode);
			// Results go to the Cordova plugin manager. The activity's own handler runs only when
			// Cordova reports the result as unhandled.
			if (!capBridge.l.onActivityResult(requestCode, resultCode, intent)) {
				super.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			// The activity handles the change first, then each plugin's handler receives the new
			// configuration.
			for (f0_2 plugin : capBridge.v.values()) {
				plugin.e.handleOnConfigurationChanged(configuration);
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// Registration must come before initBridge, which copies bridgeConfig's list into the new
		// bridge. A plugin registered after that never reaches the bridge.
		registerPlugin(AssetCachePlugin.class);
		registerPlugin(CrashBridgePlugin.class);
		registerPlugin(AnalyticsBridgePlugin.class);
		registerPlugin(MessagingBridgePlugin.class);
		registerPlugin(PerfBridgePlugin.class);
		registerPlugin(PlayGamesBridgePlugin.class);
		registerPlugin(BillingBridgePlugin.class);
		registerPlugin(ReviewBridgePlugin.class);

		// The launcher is kept in updateResultLauncher. startImmediateUpdate returns early while
		// this field is still null.
		this.updateResultLauncher = k(new androidx.fragment.app.f0_2(3),
				new AppUpdateListener(this));

		try {
			// The splash implementation is chosen by SDK level: k0.e_2 from API 31 up, k0.f_2
			// below it.
			k0.f_2 splash = Build.VERSION.SDK_INT >= 31
					? new k0.e_2(this)
					: new k0.f_2(this);
			splash.m();

			splash.p(new AppUpdateListener(this));
			splash.q(new MultiTaskCallback(1));

			// Tag-0 runnable posted 1500 ms later on the main handler. onDestroy removes it if it
			// has not yet run.
			this.mainHandler.postDelayed(new MainActivityRunnable(this, 0), 1500L);
		} catch (Throwable t) {
			// If splash setup throws, the flag is cleared at once so nothing waits on a splash
			// that never appeared.
			this.splashShowing = false;
			android.util.Log.w("MainActivity", "installSplashScreen", t);
		}

		// initBridge calls super.onCreate itself, so it must run exactly once per onCreate.
		initBridge(bundle);

		try {
			q6.b_2.l(getWindow(), false);
			applyImmersiveMode();

			com.getcapacitor.f_2 capBridge = this.bridge;
			WebView webView = capBridge != null ? capBridge.k : null;
			if (webView != null) {
				WebSettings settings = webView.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setDomStorageEnabled(true);
				settings.setMediaPlaybackRequiresUserGesture(false);
				settings.setLoadWithOverviewMode(true);
				settings.setUseWideViewPort(true);
				settings.setCacheMode(WebSettings.LOAD_DEFAULT);
				settings.setAllowFileAccess(false);
				settings.setAllowContentAccess(true);
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}
		} catch (Throwable t) {
			android.util.Log.w("MainActivity", "init failed", t);
			try {
				z6.b_2.a().c(t);
			} catch (Throwable ignored) {
			}
		}
		// The tag-1 runnable is queued on the decor view when there is one, so it runs once that
		// view is attached. Without a window it falls back to the main handler.
		Window win = getWindow();
		View decorView = (win == null) ? null : win.getDecorView();
		if (decorView == null) {
			this.mainHandler.post(new MainActivityRunnable(this, 1));
		} else {
			decorView.post(new MainActivityRunnable(this, 1));
		}
	}

	@Override
	public final void onDestroy() {
		try {
			this.splashShowing = false;
			// Drops every pending main-handler runnable, including the delayed tag-0 one, so none
			// runs against a destroyed activity.
			this.mainHandler.removeCallbacksAndMessages(null);
			cdn.cache.AssetCache ac = cdn.cache.AssetCache.getInstance();
			if (ac != null)
				ac.started.set(false);
		} catch (Throwable ignored) {
		}

		// destroyBridge calls super.onDestroy, so it must stay on this path even if the cleanup
		// above throws.
		destroyBridge();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			WebView webView = capBridge.k;
			// The WebView is destroyed on detach. After that the bridge's WebView cannot be used
			// again.
			webView.removeAllViews();
			webView.destroy();
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			for (f0_2 plugin : capBridge.v.values()) {
				// Each plugin sees the intent first, then the Cordova web view. initBridge also
				// routes the launch intent through here.
				plugin.e.handleOnNewIntent(intent);
			}
			gd.q_2 cordovaWebView = capBridge.m;
			if (cordovaWebView != null) {
				cordovaWebView.onNewIntent(intent);
			}
		}
	}

	@Override
	public final void onPause() {
		try {
			cdn.cache.AssetCache ac = cdn.cache.AssetCache.getInstance();
			if (ac != null) {
				cdn.cache.CdnFiller f = ac.filler;
				if (f != null) {
					// The filler is paused and capped at concurrency 2 while in the background.
					// onResume undoes this.
					f.paused = true;
					f.setConcurrency(2);
				}
			}
		} catch (Throwable ignored) {
		}
		try {
			RetentionScheduler.onUserInactive(this);
		} catch (Throwable ignored) {
		}

		// The work above swallows its errors so pauseBridge always runs, since it makes the
		// required super.onPause call.
		pauseBridge();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			for (f0_2 plugin : capBridge.v.values()) {
				Objects.requireNonNull(plugin);
			}
			v7.d_2.h("Unable to find a Capacitor plugin to handle permission requestCode, trying Cordova plugins " + requestCode);
			boolean handled = false;
			try {
				// A JSONException leaves handled false, so the activity's own handler still runs.
				handled = capBridge.l.handlePermissionResult(requestCode, permissions, grantResults);
			} catch (JSONException e) {
				v7.d_2.h("Error on Cordova plugin permissions request " + e.getMessage());
			}
			if (!handled) {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			for (f0_2 plugin : capBridge.v.values()) {
				plugin.e.handleOnRestart();
			}
			v7.d_2.h("App restarted");
		}
	}

	@Override
	public final void onResume() {
		// resumeBridge makes the required super.onResume call and is placed before the
		// app-specific work.
		resumeBridge();
		try {
			applyImmersiveMode();
			cdn.cache.AssetCache ac = cdn.cache.AssetCache.getInstance();
			if (ac != null) {
				cdn.cache.CdnFiller f = ac.filler;
				if (f != null) {
					f.paused = false;
					// Restores the cache's own concurrency, undoing the cap of 2 set on pause or
					// trim.
					f.setConcurrency(ac.concurrency);
				}
			}
		} catch (Throwable ignored) {
		}
		try {
			RetentionScheduler.onUserActive(this);
		} catch (Throwable ignored) {
		}

		// Before deferred init has run, the update check is left to initDeferredServices so launch
		// does not check twice.
		if (this.servicesInitialized) {
			checkForAppUpdate();
		}
	}

	/**
	 * Raised in onStart and lowered in onStop with a floor of 0. It reaching 0 is what marks the
	 * app inactive.
	 */
	public int startedCount;

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			v7.d_2.h("Saving instance state!");
			// Only the bridge's last pending call is saved. Nothing is written if its plugin is
			// gone or returns no state. These keys are the ones initBridge reads back.
			PluginCall lastCall = capBridge.y;
			if (lastCall != null) {
				String pluginId = lastCall.b;
				String methodName = lastCall.d;
				f0_2 plugin = capBridge.v.get(pluginId);
				if (plugin == null) {
					return;
				}
				Bundle pluginState = plugin.e.saveInstanceState();
				if (pluginState == null) {
					v7.d_2.m("Couldn't save last " + pluginId + "'s Plugin " + methodName + " call");
					return;
				}
				bundle.putString("capacitorLastActivityPluginId", pluginId);
				bundle.putString("capacitorLastActivityPluginMethod", methodName);
				bundle.putString("capacitorLastPluginCallOptions", lastCall.e.toString());
				bundle.putBundle("capacitorLastPluginCallBundle", pluginState);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.startedCount++;
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			for (f0_2 plugin : capBridge.v.values()) {
				plugin.e.handleOnStart();
			}
			gd.q_2 cordovaWebView = capBridge.m;
			if (cordovaWebView != null) {
				cordovaWebView.handleStart();
			}
			v7.d_2.h("App started");
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (this.bridge != null) {
			// Math.max stops the count going negative. For example, one start then one stop takes
			// 1 to 0, and the listener is told FALSE.
			this.startedCount = Math.max(0, this.startedCount - 1);
			if (this.startedCount == 0) {
				com.bumptech.glide.manager.r_2 appState = this.bridge.p;
				appState.m = false;
				e3.a_2 stateListener = (e3.a_2) appState.n;
				if (stateListener != null) {
					// Pairs with the TRUE sent in resumeBridge.
					AppPlugin.c(stateListener.a, Boolean.FALSE);
				}
			}
			com.getcapacitor.f_2 capBridge = this.bridge;
			for (f0_2 plugin : capBridge.v.values()) {
				plugin.e.handleOnStop();
			}
			gd.q_2 cordovaWebView = capBridge.m;
			if (cordovaWebView != null) {
				cordovaWebView.handleStop();
			}
			v7.d_2.h("App stopped");
		}
	}

	@Override
	public final void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// TRIM_MEMORY_RUNNING_LOW (10) is below TRIM_MEMORY_UI_HIDDEN (20), so the first test
		// covers both and any level of 10 or more pauses the filler. For example, level 15 pauses
		// it and level 5 does nothing. Resuming is left to onResume.
		if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW ||
				level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
			try {
				cdn.cache.AssetCache ac = cdn.cache.AssetCache.getInstance();
				if (ac != null) {
					cdn.cache.CdnFiller f = ac.filler;
					if (f != null) {
						f.paused = true;
						f.setConcurrency(2);
					}
				}
			} catch (Throwable ignored) {
			}
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Immersive mode is reapplied only when focus is gained.
		if (hasFocus) {
			try {
				applyImmersiveMode();
			} catch (Throwable t) {
				android.util.Log.w("MainActivity", "fullscreen re-apply failed", t);
			}
		}
	}

	public final void checkForAppUpdate() {
		try {
			// Created lazily on first use and then reused for later checks.
			if (this.appUpdateManager == null) {
				this.appUpdateManager = com.bumptech.glide.d_2.d(this);
			}
			// AppUpdateListener and MultiTaskCallback(0) are attached to the returned task. A
			// synchronous throw is only logged.
			a6.t_2 task = this.appUpdateManager.a();
			task.e(a6.i_2.a, new AppUpdateListener(this));
			task.l(new MultiTaskCallback(0));
		} catch (Throwable t) {
			android.util.Log.w("MainActivity", "app update check init", t);
		}
	}

	// Launches the immediate Play update flow for the given update info.
	public final void startImmediateUpdate(c6.a_2 info) {
		try {
			// Returns silently if the f_2.a check fails or if the manager or launcher is missing.
			if (!com.bumptech.glide.f_2.a(this) || appUpdateManager == null || updateResultLauncher == null)
				return;
			immediateUpdateInProgress = true;
			if (info == null)
				return;
			PendingIntent pendingIntent = info.c;
			// Setting info.d before launching makes each info object launch at most once, even if
			// it is passed in again.
			if (pendingIntent == null || info.d)
				return;
			info.d = true;
			IntentSender intentSender = pendingIntent.getIntentSender();
			// The flow is launched with no fill-in intent and zero flag masks and values.
			this.updateResultLauncher.a(new d.g_2(intentSender, null, 0, 0), null);
		} catch (Throwable t) {
			immediateUpdateInProgress = false;
			android.util.Log.w("MainActivity", "startImmediateUpdate", t);
		}
	}

	/**
	 * The insets controller is picked by SDK range (35+, 30+, 26+, else), with flag 0x1 from API
	 * 30 up and 0x0 below. Below API 30 the legacy sticky-immersive visibility flags are also set.
	 * getWindow() is used unchecked, so callers wrap this in try blocks.
	 */
	public final void applyImmersiveMode() {
		Window window = getWindow();
		View decorView = getWindow().getDecorView();
		u4.a_2 insetsController;
		k0.l_2 adapter = new k0.l_2(decorView);
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 35) {
			insetsController = new r1_2(window, adapter, 0x1);
		} else if (sdk >= 30) {
			insetsController = new p1_2(window, adapter, 0x1);
		} else if (sdk >= 26) {
			insetsController = new q1_2(window, adapter, 0x0);
		} else {
			insetsController = new p1_2(window, adapter, 0x0);
		}
		insetsController.l(519);
		insetsController.t();
		if (Build.VERSION.SDK_INT < 30) {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	/**
	 * Stores the saved bundle in the config, applies the theme and inflates the bridge layout. If
	 * inflation throws, it shows no_webview and returns with bridge still null.
	 */
	public final void initBridge(Bundle bundle) {
		super.onCreate(bundle);
		com.getcapacitor.e_2 bridgeBuilder = this.bridgeConfig;
		bridgeBuilder.b = bundle;
		ArrayList pluginList = bridgeBuilder.c;

		getApplication().setTheme(R.style.AppTheme_NoActionBar);
		setTheme(R.style.AppTheme_NoActionBar);
		try {
			setContentView(R.layout.capacitor_bridge_layout_main);
		} catch (Exception e) {
			setContentView(R.layout.no_webview);
			return;
		}
		// Plugin classes come from the app assets. A load failure is logged, and the registered
		// plugins are still used.
		g0_2 pluginLoader = new g0_2(getAssets());
		try {
			for (Class<?> pluginClass : pluginLoader.a()) {
				pluginList.add(pluginClass);
			}
		} catch (PluginLoadException e) {
			v7.d_2.n("Error loading plugins.", e);
		}
		v7.d_2.h("Starting BridgeActivity");
		for (Object pluginClass : this.extraPluginClasses) {
			pluginList.add((Class) pluginClass);
		}
		m0_2 configParser = new m0_2();
		MainActivity capActivity = (MainActivity) bridgeBuilder.f;
		configParser.o(capActivity.getApplicationContext());
		gd.n_2 preferences = configParser.d;
		capActivity.getIntent().getExtras();
		ArrayList pluginEntries = configParser.f;
		MockCordovaInterfaceImpl cordovaInterface = new MockCordovaInterfaceImpl(capActivity);
		Bundle savedState = bridgeBuilder.b;
		// The Cordova interface restores its saved state before the mock web view and plugin
		// manager are built on it.
		if (savedState != null) {
			cordovaInterface.restoreInstanceState(savedState);
		}
		WebView webView = capActivity.findViewById(R.id.webview);
		MockCordovaWebViewImpl mockWebView = new MockCordovaWebViewImpl(capActivity.getApplicationContext());
		mockWebView.init(cordovaInterface, pluginEntries, preferences, webView);
		gd.g0_2 cordovaPluginManager = mockWebView.getPluginManager();
		cordovaInterface.onCordovaInit(cordovaPluginManager);
		com.getcapacitor.f_2 bridge = new com.getcapacitor.f_2(
				bridgeBuilder.f,
				webView,
				pluginList,
				bridgeBuilder.d,
				cordovaInterface,
				cordovaPluginManager,
				preferences);
		if (webView instanceof CapacitorWebView) {
			((CapacitorWebView) webView).setBridge(bridge);
		}
		bridge.m = mockWebView;
		bridge.A = bridgeBuilder.e;
		// Restores the call saved by onSaveInstanceState with callback id "-1". If its JSON fails
		// to parse, no call is restored, but restoring the plugin state is still attempted.
		if (savedState != null) {
			String pluginId = savedState.getString("capacitorLastActivityPluginId");
			String methodName = savedState.getString("capacitorLastActivityPluginMethod");
			String optionsJson = savedState.getString("capacitorLastPluginCallOptions");
			if (pluginId != null) {
				if (optionsJson != null) {
					try {
						com.getcapacitor.JSObject options = new com.getcapacitor.JSObject(optionsJson);
						bridge.y = new PluginCall(bridge.q, pluginId, "-1", methodName, options);
					} catch (JSONException e) {
						v7.d_2.n("Unable to restore plugin call, unable to parse persisted JSON object", e);
					}
				}
				Bundle pluginState = savedState.getBundle("capacitorLastPluginCallBundle");
				f0_2 plugin = bridge.v.get(pluginId);
				if (pluginState != null && plugin != null) {
					plugin.e.restoreState(pluginState);
				} else {
					v7.d_2.m("Unable to restore last plugin call");
				}
			}
		}
		// Assigned only after construction and restore, so hooks that fire earlier see null and do
		// nothing.
		this.bridge = bridge;
		bridge.n.a("KeepRunning", true);
		// Passes the launch intent through onNewIntent so plugins and Cordova receive it too.
		onNewIntent(getIntent());
	}

	public final void destroyBridge() {
		// super.onDestroy runs first. The plugins, the bridge's r and the Cordova web view are
		// then shut down in that order.
		super.onDestroy();
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			for (f0_2 plugin : capBridge.v.values()) {
				plugin.e.handleOnDestroy();
			}
			capBridge.r.quitSafely();
			gd.q_2 cordovaWebView = capBridge.m;
			if (cordovaWebView != null) {
				cordovaWebView.handleDestroy();
			}
			v7.d_2.h("App destroyed");
		}
	}

	public final void pauseBridge() {
		super.onPause();
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			for (f0_2 plugin : capBridge.v.values()) {
				plugin.e.handleOnPause();
			}
			if (capBridge.m != null) {
				// keepRunning is true if the KeepRunning lookup returns true or a Cordova
				// activity-result callback is pending.
				boolean keepRunning = capBridge.n.a("KeepRunning", true)
						|| capBridge.l.getActivityResultCallback() != null;
				capBridge.m.handlePause(keepRunning);
			}
			v7.d_2.h("App paused");
		}
	}

	public final void resumeBridge() {
		super.onResume();
		com.getcapacitor.f_2 capBridge = this.bridge;
		if (capBridge != null) {
			com.bumptech.glide.manager.r_2 appState = capBridge.p;
			// Marks the app active and tells the listener TRUE, the counterpart of onStop reaching
			// zero.
			appState.m = true;
			e3.a_2 stateListener = (e3.a_2) appState.n;
			if (stateListener != null) {
				AppPlugin.c(stateListener.a, Boolean.TRUE);
			}
			for (f0_2 plugin : capBridge.v.values()) {
				plugin.e.handleOnResume();
			}
			gd.q_2 cordovaWebView = capBridge.m;
			if (cordovaWebView != null) {
				cordovaWebView.handleResume(capBridge.n.a("KeepRunning", true));
			}
			v7.d_2.h("App resumed");
		}
	}

	/**
	 * Only calls made before initBridge reach the bridge. Later calls just grow the config's list.
	 */
	public final void registerPlugin(Class plugin) {
		this.bridgeConfig.c.add(plugin);
	}
}
