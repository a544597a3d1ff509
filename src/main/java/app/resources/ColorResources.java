/*
 * Republishes the app's color resource ids as constants, each equal to its R.color field.
 */
package app.resources;

import com.welsaza.R;

public final class ColorResources {
    public static final int main_brand_color = R.color.main_brand_color;
    public static final int loading_spinner_tint = R.color.loading_spinner_tint;
    public static final int actionBarBg_system = R.color.actionBarBg_system;
}
