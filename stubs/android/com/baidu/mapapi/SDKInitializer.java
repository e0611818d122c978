/* Stand-in for the Baidu map/location SDK (a renderer and a device service that cannot be had here): only the members the app calls. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
