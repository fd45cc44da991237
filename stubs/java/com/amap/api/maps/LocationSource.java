// Stand-in for the AMap maps SDK's LocationSource: what the map's location layer asks for fixes.
// AMap.setMyLocationEnabled(true) calls activate with the layer's listener, false calls deactivate.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
