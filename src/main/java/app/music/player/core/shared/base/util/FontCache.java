/*
 * Loads a font from assets by name and keeps it in a static map, so later calls reuse the first
 * Typeface.
 */
package app.music.player.core.shared.base.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces from the app's assets/fonts, each loaded once. */
public final class FontCache {

    private static final HashMap<String, Typeface> CACHE = new HashMap<>();

    private FontCache() {
    }

    /**
     * Synchronized, so a new name loads once; "Bold" reads fonts/Bold.ttf.
     */
    public static synchronized Typeface getTypeface(Context context, String name) {
        Typeface typeface = CACHE.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            CACHE.put(name, typeface);
        }
        return typeface;
    }
}
