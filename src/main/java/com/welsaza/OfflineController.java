/*
 * Reacts to the offline page's events. Each event first hides the offline container; retry then
 * reloads the current page and a chosen link loads that URL in PageController.
 */
package com.welsaza;

import android.view.View;

import core.OfflinePageView;
import core.PageController;


    public class OfflineController implements OfflinePageView.Listener {
        private final PageController pageController;
        private final View offlineContainer;
        private final View retryButton;

        OfflineController(PageController pageController, View offlineContainer, View retry) {
            this.pageController = pageController;
            this.offlineContainer = offlineContainer;
            this.retryButton = retry;
        }

        @Override
        public void onRetry() {
            // The container is hidden first so that the reloaded page, or the offline view if the
            // reload fails again, shows instead of the stale one.
            offlineContainer.setVisibility(View.GONE);
            pageController.reload();
        }

        @Override
        public void onUrlSelected(String url) {
            offlineContainer.setVisibility(View.GONE);
            pageController.loadUrl(url);
        }
    }
