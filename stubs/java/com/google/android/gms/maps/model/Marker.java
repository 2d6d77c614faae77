// Stand-in for Google Maps' Marker: a point on the map with its picture and snippet; the map
// holds it until it is removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final Runnable redraw;
    private LatLng position;
    private final String snippet;
    private BitmapDescriptor icon;

    public Marker(List<Marker> owner, MarkerOptions options, Runnable redraw) {
        this.owner = owner;
        this.redraw = redraw;
        position = options.position;
        snippet = options.snippet;
        icon = options.icon;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    /**
     * The blank map draws no info windows.
     */
    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}
