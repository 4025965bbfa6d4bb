package com.selvolor.textanimation.promovideomaker.typography.Template;

/**
 * A template: an effect with its texts and background, as the server lists it.
 */
public class Template {
}
