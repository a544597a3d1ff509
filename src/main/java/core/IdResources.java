package core;

import com.welsaza.R;

/**
 * The view ids that the app's classes look up, each the R field that aapt makes.
 */
public final class IdResources {
    public static final int splash_container = R.id.splash_container;
    public static final int content_container = R.id.content_container;
    public static final int page_content = R.id.page_content;
    public static final int loading_bar = R.id.loading_bar;
    public static final int banner_view = R.id.banner_view;
    public static final int offline_container = R.id.offline_container;
    public static final int offline_retry = R.id.offline_retry;
    public static final int ad_view = R.id.ad_view;
}
