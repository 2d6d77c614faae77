// Stand-in for Google Maps' MapView, a renderer that cannot run here: a blank map (one colour for
// each map type) with each marker's picture drawn around the camera target, 1 degree = 1000 px;
// a tap on a marker's picture goes to the marker click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
    private static final float PIXELS_PER_DEGREE = 1000f;
    private final GoogleMap map = new GoogleMap(this::invalidate);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? Color.rgb(232, 236, 226) : Color.rgb(88, 110, 96));
        for (Marker marker : map.getMarkers()) {
            Bitmap bitmap = bitmapOf(marker);
            if (bitmap != null)
                canvas.drawBitmap(bitmap, x(marker.getPosition()) - bitmap.getWidth() / 2f, y(marker.getPosition()) - bitmap.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;
        for (Marker marker : map.getMarkers()) {
            Bitmap bitmap = bitmapOf(marker);
            if (bitmap != null && Math.abs(event.getX() - x(marker.getPosition())) <= bitmap.getWidth() / 2f
                    && event.getY() <= y(marker.getPosition()) && event.getY() >= y(marker.getPosition()) - bitmap.getHeight())
                return map.onMarkerClick(marker);
        }
        return performClick();
    }

    private static Bitmap bitmapOf(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().getBitmap();
    }

    private float x(LatLng position) {
        return getWidth() / 2f + (float) (position.longitude - map.getCameraTarget().longitude) * PIXELS_PER_DEGREE;
    }

    /**
     * Latitude maps linearly at a fixed scale with no zoom, unlike the Mercator projection Google
     * Maps draws with.
     */
    private float y(LatLng position) {
        return getHeight() / 2f - (float) (position.latitude - map.getCameraTarget().latitude) * PIXELS_PER_DEGREE;
    }
}
