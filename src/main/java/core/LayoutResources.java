/*
 * Republishes the main activity and banner layout ids, each equal to its R.layout field.
 */
package core;

import com.welsaza.R;

public final class LayoutResources {
    public static final int activity_main = R.layout.activity_main;
    public static final int include_banner = R.layout.include_banner;
}
