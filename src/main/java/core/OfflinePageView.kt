package core

import android.view.View

/**
 * The offline view of activity_main: shown when the page fails to load; its Retry button goes to
 * the listener.
 */
class OfflinePageView(root: View, listener: Listener) {
    private val container: View = root.findViewById(IdResources.offline_container)

    init {
        root.findViewById<View>(IdResources.offline_retry).setOnClickListener { listener.onRetry() }
    }

    fun show() {
        container.visibility = View.VISIBLE
    }

    interface Listener {
        fun onRetry()

        fun onUrlSelected(url: String)
    }
}
