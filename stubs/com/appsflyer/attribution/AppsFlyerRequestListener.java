// Stand-in for the AppsFlyer SDK's request listener, which can't be had here.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String error);
}
