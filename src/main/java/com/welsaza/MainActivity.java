/*
 * Hosts the app's WebView page and wires the services around it. onCreate sets up the splash
 * screen, spinner tint, hidden banner, ads and PageController, then starts PageController. The
 * rest of the setup waits until webViewCallback reports the WebView ready; then setupWebEngine
 * builds auth, link openers, offline handling, ad loaders, WebEngine and the JavaScript interface
 * and attaches them to PageController. Activity results, back presses and new intents go to these
 * objects. Pause flushes cookies and destroy releases WebEngine.
 */
package com.welsaza;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.MobileAds;
import com.welsaza.webengine.js.JsInterfaceInstaller;
import com.welsaza.webengine.js.MisterJSInterface;
import com.welsaza.webengine.js.MisterJSInterfaceFactory;
import com.welsaza.webengine.js.SessionStore;

import app.core.IronSourceConfig;
import app.core.IronSourceEventBridge;
import app.core.IronSourceListenerRegistry;

import core.ActivityResultRouter;
import app.resources.ColorResources;
import app.resources.Drawables;
import core.FallbackOpener;
import core.IdResources;
import core.LayoutResources;
import core.PageController;
import core.PageSource;
import core.SettingsParser;
import app.resources.StringResources;
import core.UrlParser;

import webinterface.WebInterfaceSettings;
import engine.WebEngine;

import tracking.AdManager;
import tracking.AdManagerFactory;
import tracking.ErrorLogger;
import tracking.InterstitialAdLoader;
import tracking.Logger;
import tracking.RewardedAdLoader;

import storage.StorageHelper;
import activity.ActivityProvider;

import startup.AppConfigProvider;
import startup.SplashScreen;
import startup.UrlSessionStarter;
import startup.WrappedUrlProvider;


public class MainActivity extends AppCompatActivity {


    private WrappedUrlProvider urlProvider;
    private AppConfigProvider configProvider;

    private ActivityResultRouter activityResultRouter;

    private WebEngine webEngine;
    private AdManager adManager;
    private PageController pageController;
    private SplashScreen splashScreen;
    private BannerView bannerView;
    private ErrorLogger errorLogger;
    private FacebookAuth facebookAuth;
    private IronSourceListenerRegistry ironSourceListenerRegistry;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        StorageHelper storageHelper = ((BaseApplication)getApplication()).getStorageHelper();

        // The storage sign-in request code is checked first. When it matches, the result never
        // reaches FacebookAuth, the router or super, and a null data intent is dropped.
        if (requestCode == storageHelper.getRequestCode()) {
            if (data != null) {
                storageHelper.handleSignInResult(data);
            }
        } else {
            // facebookAuth and activityResultRouter are set only in setupWebEngine; a result that
            // arrives before the WebView has reported ready goes to super.
            if (facebookAuth != null) {
                // Every result with another request code reaches FacebookAuth, even when the
                // router handles it too.
                facebookAuth.handleActivityResult(requestCode, resultCode, data);
            }
            if (activityResultRouter != null && activityResultRouter.canHandle(requestCode)) {
                activityResultRouter.handle(resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (pageController.canGoBack()) {
            pageController.goBack();
        } else {
            // Only when the page has no back history is the banner torn down before super finishes
            // the activity.
            bannerView.destroyAds();
            super.onBackPressed();
        }
    }

    private final PageController.Callbacks webViewCallback = new PageController.Callbacks() {
        @Override
        public void onWebViewReady(WebView webView) {
            // The URL session starts before the engine is built. The launching intent is handled
            // last, after attach has given PageController its openers and router.
            new UrlSessionStarter(urlProvider).start();
            setupWebEngine(webView);
            pageController.handleIntent(getIntent());
        }

        @Override
        public void onLoadError() {
            // On a load error the splash and banner are both hidden, leaving the content container
            // visible.
            splashScreen.hide();
            bannerView.setVisibility(View.GONE);
        }

        @Override
        public void onRestartRequested() {
            restartApp();
        }
    };

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked in code; the SuppressLint annotation silences lint's warning about
        // that.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutResources.activity_main);

        urlProvider = ((BaseApplication)getApplication()).getUrlProvider();
        configProvider = ((BaseApplication)getApplication()).getConfigProvider();

        splashScreen = new SplashScreen(
                findViewById(IdResources.splash_container),
                findViewById(IdResources.content_container));

        // Splash visibility follows the app config; hide shows the content container right away.
        if(configProvider.isSplashEnabled()) {
            splashScreen.show();
        } else {
            splashScreen.hide();
        }

        ProgressBar loadingSpinner = findViewById(IdResources.loading_bar);

        @ColorInt
        int loadingSpinnerColor = ResourcesCompat.getColor(getResources(), ColorResources.loading_spinner_tint, getTheme());
        // SRC_IN recolors the spinner's indeterminate drawable with the tint while keeping its
        // shape.
        loadingSpinner.getIndeterminateDrawable().setColorFilter(loadingSpinnerColor, PorterDuff.Mode.SRC_IN);

        bannerView = findViewById(IdResources.banner_view);
        // Hidden until BannerView's listener reports a loaded ad.
        bannerView.setVisibility(View.GONE);

        MobileAds.initialize(this);
        adManager = AdManagerFactory.create(getApplication());

        ViewGroup pageContent = findViewById(IdResources.page_content);

        // ErrorLogger takes the AdManager, so AdManager has to be created first.
        errorLogger = new ErrorLogger(adManager);
        SettingsParser settingsParser = new SettingsParser(configProvider.getSettings());
        UrlParser urlParser = new UrlParser(urlProvider.getBaseUrl());
        PageSource pageSource = new PageSource(urlProvider, settingsParser, urlParser);

        // The WebView-dependent setup runs later, through webViewCallback, after start.
        pageController = new PageController(webViewCallback, pageContent, errorLogger, urlProvider, pageSource, configProvider);
        pageController.start();
    }

    private void setupWebEngine(WebView view) {
        ActivityProvider activityProvider = new ActivityProvider(this);
        SessionStore sessionStore = SessionStore.create(pageController);
        // Stored in a field so onActivityResult can forward results to it.
        facebookAuth = new FacebookAuth(LoginManager.getInstance(), activityProvider, CallbackManager.Factory.create(), sessionStore);
        FallbackOpener fallbackOpener = new FallbackOpener(this);
        CustomTabOpener customTabOpener = new CustomTabOpener(this, fallbackOpener);


        View offlineContainer = findViewById(IdResources.offline_container);
        View retryButton = findViewById(IdResources.offline_retry);
        OfflineController offlineController = new OfflineController(pageController, offlineContainer, retryButton);

        // Also stored in a field; onActivityResult asks it whether it can handle a request code.
        activityResultRouter = new ActivityResultRouter(activityProvider);
        final RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(adManager);
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(adManager);


        // Kept in a field so onDestroy can release it; it stays null if the WebView never became
        // ready.
        webEngine = new WebEngine(this, interstitialAdLoader, sessionStore);
        webEngine.init();

        // The bridge is tied to this WebView, and the listener registry forwards IronSource events
        // through it.
        final IronSourceEventBridge ironSourceEventBridge = IronSourceEventBridge.create(view);


        ironSourceListenerRegistry = new IronSourceListenerRegistry(ironSourceEventBridge);
        ironSourceListenerRegistry.register(getApplication());
        IronSourceConfig ironSourceConfig = ((BaseApplication)getApplication()).getIronSourceConfig();

        // One JavaScript interface object receives the auth, splash, banner, engine, ad, offline
        // and IronSource objects built above.
        MisterJSInterface misterJSInterface = MisterJSInterfaceFactory.create(activityProvider, this, facebookAuth, splashScreen, bannerView, webEngine, rewardedAdLoader, offlineController, ironSourceEventBridge, ironSourceConfig);
        WebInterfaceSettings webInterfaceSettings = new WebInterfaceSettings();


        // The interfaces are installed on the WebView before attach hands the remaining objects to
        // PageController.
        JsInterfaceInstaller.create(view).registerInterfaces(this, activityProvider, misterJSInterface,webInterfaceSettings);

        pageController.attach(activityResultRouter, customTabOpener, fallbackOpener, offlineController, activityProvider,webInterfaceSettings);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that arrive while the activity is running go to the same PageController as the
        // launching intent.
        pageController.handleIntent(intent);
    }

    // Relaunches the activity in a fresh task and ends the current process.
    private void restartApp() {
        Intent newApp = new Intent(MainActivity.this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes the existing task's activities, so the relaunch starts
        // alone.
        newApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(newApp);
        finish();
        Runtime.getRuntime().exit(0);
    }

    private void flushCookies() {
        // CookieManager.flush exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                CookieManager.getInstance().flush();
            } catch (Exception e) {
                errorLogger.logError(e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flushing on every pause writes cookies to storage before the app may be killed in the
        // background.
        flushCookies();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            // The TaskDescription constructor with a bitmap needs API 21; it sets the label, icon
            // and color shown in recents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), Drawables.ic_launcher);

                ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(StringResources.app_name), icon, getResources().getColor(ColorResources.actionBarBg_system));
                setTaskDescription(taskDescription);
            }


        } catch (Exception e) {
            Logger.log("Error while running onPostCreate");
            Logger.logException(e);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Facebook app events are activated on every resume.
        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before the WebView reported ready.
        if(webEngine != null) {
            webEngine.release();
        }

        super.onDestroy();
    }
}
