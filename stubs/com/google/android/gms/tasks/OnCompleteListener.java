// Stand-in for Google Play services (Tasks), which can't be had here: only what the app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
