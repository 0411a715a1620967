// Stand-in for the Baidu map SDK's Overlay (a plain stand-in, not the real SDK): something kept
// on the map.
package com.baidu.mapapi.map;

public class Overlay {
}
