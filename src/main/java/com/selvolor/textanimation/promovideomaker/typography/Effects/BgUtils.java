package com.selvolor.textanimation.promovideomaker.typography.Effects;

/**
 * Name helpers for effects.
 */
public class BgUtils {

    /**
     * The effect class name for the last part of a template's effect name: each "_", "-" or
     * space separated word capitalised and joined, so "tile11" gives "Tile11" and "glow_wave"
     * gives "GlowWave".
     */
    public static String toCamelCase(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.split("[_\\- ]+")) {
            if (!word.isEmpty()) out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }
}
