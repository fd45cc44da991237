// Stand-in for the AMap maps SDK's BitmapDescriptor: names the drawable resource of an icon; the
// renderer that would draw it is not rebuilt.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
