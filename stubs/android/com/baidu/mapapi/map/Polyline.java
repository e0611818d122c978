/* Stand-in for the Baidu map/location SDK (a renderer and a device service that cannot be had here): only the members the app calls. */
package com.baidu.mapapi.map;

/** A line on the map; this stand-in draws none. */
public class Polyline extends Overlay {
}
