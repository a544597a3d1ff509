/*
 * Replays page interaction from a text file against the real app and prints everything the app
 * sends back, so a scripted session can be checked by eye. start launches the app and forces a
 * successful page load, then loops over the file. call finds the JS interface method by
 * reflection, extras turns a JSON object into Intent extras, and report drains the evaluated
 * scripts and the started activities after each step. lastForResult carries state from one step to
 * the next.
 */
package com.welsaza;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import core.IdResources;

/**
 * The app's start here (not a test, it asserts nothing): Robolectric creates KingsApplication and
 * MainActivity from the manifest, the page reports it has loaded, and the loaded URL and the JS
 * interfaces are printed. With -Dcalls=FILE it then plays the page, one line at a time:
 * "Name.method argument" calls that JS interface method as the page would; "answer RESULT_CODE
 * {extras}" is the other app's answer to the last activity started for a result. After each line it
 * prints the scripts the app evaluated in the page and the activities it started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageRecorder.class)
public class AppStart {
    /**
     * Kept across lines so that an answer replies to the newest activity started for a result,
     * even one started several lines earlier.
     */
    private ShadowActivity.IntentForResult lastForResult;

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewGroup pageContent = activity.findViewById(IdResources.page_content);
        PageRecorder page = (PageRecorder) shadowOf((WebView) pageContent.getChildAt(0));
        page.performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Loaded: " + page.getLastLoadedUrl());
        System.out.println("Interfaces: " + PageRecorder.interfaces.keySet());
        report(activity);

        String calls = System.getProperty("calls");
        if (calls == null) return;
        for (String line : Files.readAllLines(Paths.get(calls))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.startsWith("answer ")) {
                // The split stops at three parts so the JSON keeps its spaces: "answer 0 {"id":
                // "x"}" gives "answer", "0" and the JSON.
                String[] parts = line.split(" ", 3);
                Intent data = parts.length > 2 ? extras(new JSONObject(parts[2])) : null;
                shadowOf(activity).receiveResult(lastForResult.intent, Integer.parseInt(parts[1]), data);
            } else {
                call(line);
            }
            // Idling after every line lets answers the app posts to the main thread show up in
            // that line's report.
            shadowOf(Looper.getMainLooper()).idle();
            report(activity);
        }
    }

    private void call(String line) throws Exception {
        // The interface name is everything before the first dot, and the method name runs up to
        // the first space: "AdMob.loadAd {"adUnit": "x"}" gives interface AdMob, method loadAd,
        // and the JSON as the single argument.
        int dot = line.indexOf('.');
        int space = line.indexOf(' ');
        String method = space < 0 ? line.substring(dot + 1) : line.substring(dot + 1, space);
        String argument = space < 0 ? null : line.substring(space + 1);
        Object target = PageRecorder.interfaces.get(line.substring(0, dot));
        // getMethods includes inherited public methods. Only methods marked @JavascriptInterface,
        // the ones the page can reach, that also have the matching number of parameters qualify,
        // and the first match is invoked.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)
                    && m.getParameterCount() == (argument == null ? 0 : 1)) {
                Object result = argument == null ? m.invoke(target) : m.invoke(target, value(argument, m.getParameterTypes()[0]));
                if (m.getReturnType() != void.class) System.out.println("  returned " + result);
                return;
            }
        }
        System.out.println("  no such method");
    }

    private static Object value(String argument, Class<?> type) {
        // Only boolean and int parameters are converted, and every other parameter receives the
        // raw text.
        if (type == boolean.class) return Boolean.parseBoolean(argument);
        if (type == int.class) return Integer.parseInt(argument);
        return argument;
    }

    private static Intent extras(JSONObject json) throws Exception {
        Intent data = new Intent();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            // JSON numbers that fit an int become int extras, booleans become boolean extras and
            // arrays become String[] extras. Everything else, including longs, decimals and nested
            // objects, is stored as its string form.
            if (value instanceof Integer) data.putExtra(key, (int) value);
            else if (value instanceof Boolean) data.putExtra(key, (boolean) value);
            else if (value instanceof JSONArray) {
                String[] items = new String[((JSONArray) value).length()];
                for (int i = 0; i < items.length; i++) items[i] = ((JSONArray) value).getString(i);
                data.putExtra(key, items);
            } else data.putExtra(key, value.toString());
        }
        return data;
    }

    private void report(MainActivity activity) {
        for (String script : PageRecorder.scripts) System.out.println("  page: " + script);
        PageRecorder.scripts.clear();
        ShadowActivity shadow = shadowOf(activity);
        // Drains the for-result queue and keeps only the last entry, so its intent can be matched
        // against the started activities below.
        for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
            lastForResult = r;
        }
        // filterEquals ignores extras, so a started intent with the same action, data, type,
        // component and categories as the last for-result start is labelled with that start's
        // request code.
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            String forResult = lastForResult != null && lastForResult.intent.filterEquals(i) ? " for result " + lastForResult.requestCode : "";
            System.out.println("  started" + forResult + ": " + i.toUri(Intent.URI_INTENT_SCHEME));
        }
    }
}
