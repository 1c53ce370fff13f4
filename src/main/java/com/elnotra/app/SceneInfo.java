/*
 * Holds one set of scene parameters in static fields shared across the process. load copies them
 * from a Bundle's Scene, Type, Brand, Model, Action and Value strings, and clear or load(null)
 * resets all six to null.
 */
package com.elnotra.app;

import android.os.Bundle;

public final class SceneInfo
{

    private static String action = null;
    private static String brand = null;
    private static String model = null;
    private static String scene = null;
    private static String type = null;
    private static String value = null;

    public SceneInfo()
    {
    }

    public static void clear()
    {
        scene = null;
        type = null;
        brand = null;
        model = null;
        action = null;
        value = null;
    }

    public static String getBrand()
    {
        return brand;
    }

    public static String getModel()
    {
        return model;
    }

    public static String getScene()
    {
        return scene;
    }

    public static String getType()
    {
        return type;
    }

    public static boolean hasData()
    {
        // True when any of scene, type, brand or model is non-empty. Action and value are not
        // checked, so a bundle with only Action set reports no data.
        return scene != null && scene.length() > 0 || type != null && type.length() > 0 || brand != null && brand.length() > 0 || model != null && model.length() > 0;
    }

    public static void load(Bundle bundle)
    {
        if(bundle != null)
        {
            scene = bundle.getString("Scene");
            type = bundle.getString("Type");
            brand = bundle.getString("Brand");
            model = bundle.getString("Model");
            action = bundle.getString("Action");
            value = bundle.getString("Value");
        } else
        {
            scene = null;
            type = null;
            brand = null;
            model = null;
            action = null;
            value = null;
        }
    }
}
