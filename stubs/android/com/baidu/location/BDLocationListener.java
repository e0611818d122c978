/* Stand-in for the Baidu map/location SDK (a renderer and a device service that cannot be had here): only the members the app calls. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
