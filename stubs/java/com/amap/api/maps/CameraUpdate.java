// Stand-in for the AMap maps SDK's CameraUpdate: a camera move (a new target and/or zoom) that
// AMap.moveCamera applies to its kept camera state.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
