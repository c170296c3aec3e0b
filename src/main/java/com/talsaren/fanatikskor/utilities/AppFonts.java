/*
 * Loads the eight Roboto typefaces from the fonts folder of the app assets into public static
 * fields, so any view can reuse them. The fields stay null until initFonts runs, and
 * createFromAsset throws if a listed file is missing.
 */
package com.talsaren.fanatikskor.utilities;

import android.content.Context;
import android.graphics.Typeface;

public class AppFonts {

    public static Typeface RobotoRegular;
    public static Typeface RobotoItalic;
    public static Typeface RobotoMedium;
    public static Typeface RobotoMediumItalic;
    public static Typeface RobotoLight;
    public static Typeface RobotoLightItalic;
    public static Typeface RobotoBold;
    public static Typeface RobotoBoldItalic;

    /**
     * Each call builds all eight Typeface objects again, so one call at startup is enough.
     */
    public static void initFonts(Context context) {
        RobotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        RobotoItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
        RobotoMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        RobotoMediumItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-MediumItalic.ttf");
        RobotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        RobotoLightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
        RobotoBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        RobotoBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf");
    }
}
