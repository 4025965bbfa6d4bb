/*
 * Plain integer constants naming five background kinds, numbered one to five with no zero.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils;

public class BgType {


public final static int DYNAMIC = 1;
public final static int VIDEO = 2;
public final static int IMAGE = 3;
public final static int SOLID = 4;
public final static int GRADIENT = 5;

}
