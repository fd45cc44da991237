/*
 * Declares what a pull-to-zoom view exposes: styled-attribute handling, its header, zoom and root
 * views, and flags for header hiding, parallax, enablement and zooming.
 */
package com.evdeno.tyhj.View;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {
    void handleStyledAttributes(TypedArray arrayType);

    View getHeaderView();

    View getZoomView();

    T getPullRootView();

    boolean isHideHeader();

    boolean isParallax();

    boolean isPullToZoomEnabled();

    boolean isZooming();
}
