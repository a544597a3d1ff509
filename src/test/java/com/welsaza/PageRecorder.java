/*
 * Robolectric WebView shadow that, before delegating to the normal shadow, stores each evaluated
 * script and each registered JS interface in static collections shared by every shadowed WebView
 * in the test process.
 */
package com.welsaza;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's WebView, also keeping every script the app evaluates in the page and every JS
 * interface it registers, in order.
 */
@Implements(WebView.class)
public class PageRecorder extends ShadowWebView {
    public static final List<String> scripts = new ArrayList<>();
    /**
     * A LinkedHashMap keeps first-registration order, which PageTest compares as a list; re-adding
     * a name replaces its object but keeps its slot.
     */
    public static final Map<String, Object> interfaces = new LinkedHashMap<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    @Override
    protected void addJavascriptInterface(Object jsInterface, String name) {
        interfaces.put(name, jsInterface);
        super.addJavascriptInterface(jsInterface, name);
    }
}
