/*
 * Shows a Google map that follows the device. createView makes a FusedLocationService whose
 * updates are stored in mCurLocation and, once the map exists, move the camera and go to the
 * MapCallBack; the service observes the fragment's lifecycle. When the map is ready, marker taps
 * are routed to the callback, callbackReady fires, and only then do location updates start. Marker
 * and style methods need the map to be ready. getCompleteAddressString is a standalone static
 * reverse-geocoding helper.
 */
package com.cyrafen.user.ui.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseFragment;
import com.cyrafen.user.services.FusedLocationService;
import com.cyrafen.user.utilities.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The map on the home screen. It follows the device's location and tells its MapCallBack when the
 * map is ready, when the location changes and when a marker is tapped.
 */
public class MapFragment extends BaseFragment {
    /**
     * Null until onMapReady, so methods that draw on the map work only after that.
     */
    private GoogleMap mGoogleMap;
    /**
     * May be null, and every call into it is guarded; it must be set before the map is ready or
     * callbackReady is missed.
     */
    private MapCallBack mMapCallBack;
    private FusedLocationService mLocationService;
    /**
     * Last location from the service, null until the first update; it is kept even while the map
     * is not ready.
     */
    private Location mCurLocation;
    /**
     * Mirrors the map type: false matches the normal type a new map starts with.
     */
    private boolean isHybridStyle = false;

    public interface MapCallBack {
        void onMarkerTap(Marker marker);

        void changeCameraPosition(LatLng location);

        void callbackReady();

        void updateMyLocation(Location location);
    }

    public void setMapCallBack(MapCallBack mapCallBack) {
        mMapCallBack = mapCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void createView(View view, @Nullable Bundle savedInstanceState) {
        MapView mapView = view.findViewById(R.id.map_view);
        mLocationService = new FusedLocationService(mActivity) {
            @Override
            public void updateLocation(Location location) {
                // Stored first, so getCurLocation stays current even when there is no map yet and
                // nothing is shown.
                mCurLocation = location;
                if (mGoogleMap != null)
                    showMyLocation(location);
            }
        };
        // The service is tied to the fragment's lifecycle, so it receives the fragment's lifecycle
        // events.
        getLifecycle().addObserver(mLocationService);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (mMapCallBack != null)
                            mMapCallBack.onMarkerTap(marker);
                        // Returning true consumes the tap, so the map does not also center on the
                        // marker or open its info window.
                        return true;
                    }
                });
                if (mMapCallBack != null)
                    mMapCallBack.callbackReady();
                // Updates start only here, after the map and the ready callback, so the first
                // location already has a map to move.
                mLocationService.startLocationUpdates(true);
            }
        });
    }

    private void showMyLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mGoogleMap.moveCamera(latLng);
        if (mMapCallBack != null) {
            mMapCallBack.changeCameraPosition(latLng);
            mMapCallBack.updateMyLocation(location);
        }
    }

    /**
     * Call only after callbackReady, because before that mGoogleMap is null.
     */
    public Marker generateMarkerFromBitmap(LatLng latLng, String snippet, Bitmap bitmap) {
        return mGoogleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
    }

    /**
     * Moves the marker to its new position; with hideMarker it is taken off the map there.
     */
    public void animateMarker(Marker marker, LatLng toPosition, boolean hideMarker) {
        marker.setPosition(toPosition);
        if (hideMarker)
            marker.remove();
    }

    /**
     * Switches between the plain and the hybrid map style.
     */
    public void changeMapStype() {
        if (mGoogleMap == null)
            return;
        // The flag flips only when the map exists, so it never drifts from the map: the first call
        // gives hybrid, the second gives normal again.
        isHybridStyle = !isHybridStyle;
        mGoogleMap.setMapType(isHybridStyle ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
    }

    public Location getCurLocation() {
        return mCurLocation;
    }

    /**
     * The address lines the Geocoder knows for the point, one per line, or "" when it has none.
     */
    public static String getCompleteAddressString(Context context, double latitude, double longitude) {
        try {
            // At most one result is asked for, and only the first address is read.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder lines = new StringBuilder();
                // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is
                // skipped and "" comes back. For the two lines "12 Main St" and "Springfield" the
                // result is "12 Main St\nSpringfield", with trim removing the trailing newline.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
                    lines.append(address.getAddressLine(i)).append("\n");
                return lines.toString().trim();
            }
        } catch (IOException e) {
            // Geocoder throws IOException when its lookup service can't be reached; the error is
            // logged and the method returns "" as it does when nothing matches.
            AppUtils.showErrorLog("Geocoder: " + e.getMessage());
        }
        return "";
    }
}
