/*
 * Drives the home screen: a child map showing the user's position and nearby places, speed-dial
 * buttons for place filters and fixed-number calls, a list of SOS contacts and a list of safety
 * articles. Filter and map-style choices go through the activity-scoped HomeViewModel as LiveData,
 * and the observers registered in getObserverData copy them into local flags, recolour the buttons
 * and re-query places. Location fixes from MapFragment move the user marker and decide when places
 * are fetched again, and callPlaceApi and removeUnUsedMarker keep mNearByPlaceMarker in step with
 * the selected categories. Server responses for contacts and articles are written to the local
 * database, while picked phone contacts are added through the ViewModel and the API. The help card
 * runs the SOS call-and-SMS task after subscription, contact and permission checks.
 */
package com.cyrafen.user.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.gun0912.tedpermission.PermissionListener;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.cyrafen.user.R;
import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.base.BaseApplication;
import com.cyrafen.user.base.BaseFragment;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.database.dao.WomanSafetyDao;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.database.entitiy.UserModel;
import com.cyrafen.user.database.entitiy.WomanSafetyModel;
import com.cyrafen.user.model.Place.CategoriesItem;
import com.cyrafen.user.model.Place.PlaceResponse;
import com.cyrafen.user.model.Place.VenuesItem;
import com.cyrafen.user.model.web.SosContactsItem;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.services.CallSosTask;
import com.cyrafen.user.services.InvitationMessage;
import com.cyrafen.user.ui.map.MapFragment;
import com.cyrafen.user.ui.woman_safty.WomanSafetyAdapter;
import com.cyrafen.user.utilities.ActivityHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.DateUtils;
import com.cyrafen.user.utilities.DialogUtils;
import com.cyrafen.user.utilities.FragmentUtils;
import com.cyrafen.user.utilities.ImageUtils;
import com.cyrafen.user.utilities.PreferenceManager;
import com.cyrafen.user.utilities.SimpleDividerItemDecoration;
import com.cyrafen.user.utilities.UserAccessUtils;
import com.cyrafen.user.utilities.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    /**
     * Passed to startActivityForResult in selectContacts and matched in onActivityResult to
     * recognise the contact-picker result.
     */
    public static final int REQUEST_CODE_SELECT_PHONE_NUMBER = 500;
    /**
     * Page size and search radius in metres sent with every place request in callPlaceApi.
     */
    public static final int API_PAGE_LIMIT = 30;
    public static final int PLACE_RADIUS_METER = 10000;
    @BindView(R.id.img_map_style)
    ImageView fabMapStyle;
    @BindView(R.id.fab_menu)
    SpeedDialView fabMenu;
    @BindView(R.id.fab_call)
    SpeedDialView fabCall;
    @BindView(R.id.ns_test)
    NestedScrollView nsTest;
    @BindView(R.id.rv_woman_safety_list)
    RecyclerView rvWomanSafetyList;
    @BindView(R.id.cv_help)
    RelativeLayout cvHelp;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    @BindView(R.id.fl_map_view)
    FrameLayout flMapView;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    Unbinder unbinder;
    /**
     * Obtained from the activity, not the fragment, so the selection LiveData is kept at activity
     * scope.
     */
    private HomeViewModel mHomeViewModel;
    private ContactAdapter mContactAdapter;
    private WomanSafetyAdapter mWomanSafetyAdapter;
    /**
     * Local copies of the ViewModel flags, written only by the observers; the speed-dial and
     * map-style handlers read them to send the toggled value back.
     */
    private boolean isHospitalSelected = false;
    private boolean isPetrolSelected = false;
    private boolean isPoliceSelected = false;
    private boolean isMapStyleSelected = false;
    private MapFragment mMapFragment;
    private boolean isMapReady = false;
    /**
     * Place markers on the map; each snippet is "venueId,firstCategoryId", which is used both to
     * skip venues already shown and to remove markers of deselected categories.
     */
    private List<Marker> mNearByPlaceMarker = new ArrayList<>();
    /**
     * Last place request, kept so a newer request can cancel it.
     */
    private Call<PlaceResponse> mPlaceListApiCall;
    /**
     * The fix that last triggered a place request, used as the reference point for the 1000 m move
     * check; mCurrentLatLng instead follows every fix.
     */
    private Location mCurrentLocation;
    private LatLng mCurrentLatLng;
    private String mUserIamge;
    /**
     * The user's own marker, created on the first fix and moved on later ones.
     */
    private Marker myMarker;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void createView(View view, @Nullable Bundle savedInstanceState) {
        // Setup order matters: the adapters exist before the observers that fill them are
        // registered.
        mHomeViewModel = ViewModelProviders.of(mActivity).get(HomeViewModel.class);
        rvWomanSafetyList.setNestedScrollingEnabled(false);
        rvContactsList.setNestedScrollingEnabled(false);
        // Action items are added in the order hospital, petrol, police, which gives them the
        // positions 0, 1 and 2 that replaceButton depends on.
        fabMenu.addActionItem(
                new SpeedDialActionItem.Builder(R.id.fab_hospital, R.drawable.img_hospital)
                        .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.green, null))
                        .create());
        fabMenu.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_petrol, R.drawable.img_petrol_pump)
                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.green, null))
                .create());
        fabMenu.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_police, R.drawable.img_police_station)
                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.green, null))
                .create());
        fabCall.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_call_100, R.drawable.ic_call_100)
                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.green, null))
                .create());
        fabCall.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_call_108, R.drawable.ic_call_108)
                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.green, null))
                .create());
        fabCall.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_call_181, R.drawable.ic_call_181)
                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.green, null))
                .create());
        // Only a toggled value goes to the ViewModel here; the flag itself, the marker refresh and
        // the button colour change when the matching observer fires.
        fabMenu.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
                switch (speedDialActionItem.getId()) {
                    case R.id.fab_hospital:
                        mHomeViewModel.setIsHospitalSelected(!isHospitalSelected);
                        break;
                    case R.id.fab_petrol:
                        mHomeViewModel.setIsPetrolSelected(!isPetrolSelected);
                        break;
                    case R.id.fab_police:
                        mHomeViewModel.setIsPoliceSelected(!isPoliceSelected);
                        break;
                }
                return true;
            }
        });
        fabCall.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
                // Each action dials its fixed number through callNumber, which asks for CALL_PHONE
                // first.
                switch (speedDialActionItem.getId()) {
                    case R.id.fab_call_100:
                        callNumber("100");
                        break;
                    case R.id.fab_call_108:
                        callNumber("108");
                        break;
                    case R.id.fab_call_181:
                        callNumber("181");
                        break;
                }
                return true;
            }
        });
        setAdapter();
        getObserverData();
        initMapFragment();
        getWomenSaftyArticles();
        getSosList();
        // A behaviour whose canDrag returns false stops the app bar from being collapsed or
        // expanded by dragging the bar itself.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);

    }

    /**
     * Without a network nothing is requested and the contacts already stored stay as they are.
     */
    private void getSosList() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            mApiHelper.callGetSOSContacts();
        }
    }

    /**
     * Same network guard as getSosList; articles already stored stay when offline.
     */
    private void getWomenSaftyArticles() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            mApiHelper.callGetArticles();
        }
    }

    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {
        super.successResponse(requestCode, data, status, message);
        switch (requestCode) {
            // Each returned item's contacts are inserted into the local table; unlike articles,
            // the table is not cleared first.
            case ApiHelper.API_CODE_GET_SOS_CONTACTS:
                for (SosContactsItem item : (List<SosContactsItem>) data) {
                    DataBaseRepository.getSosContactDao().insert(item.getSosContacts());
                }
                break;
            // Adding, updating and deleting a contact all reload the SOS contact list from the server.
            case ApiHelper.API_CODE_ADD_SOS_CONTACTS:
                getSosList();
                break;
            case ApiHelper.API_CODE_UPDATE_SOS_CONTACTS:
                getSosList();
                break;
            case ApiHelper.API_CODE_DELETE_SOS_CONTACTS:
                getSosList();
                break;
            // Articles are cleared before inserting, so the table holds only the latest server
            // list.
            case ApiHelper.API_CODE_GET_ARTICLES:
                WomanSafetyDao womanSafetyDao = DataBaseRepository.getWomanSafetyDao();
                womanSafetyDao.clearData();
                for (WomanSafetyModel model : (List<WomanSafetyModel>) data) {
                    womanSafetyDao.insert(model);
                }
                break;
        }
    }


    /**
     * Rebuilds one filter button at its fixed position with a colour taken from its flag: light
     * gray when selected, green otherwise. For example, once isPetrolSelected turns true, position
     * 1 is replaced with a light gray petrol button.
     */
    private void replaceButton(int id) {
        switch (id) {
            case R.id.fab_hospital:
                int bgHospitalColor = R.color.green;
                if (isHospitalSelected)
                    bgHospitalColor = R.color.light_gray;
                fabMenu.replaceActionItem(
                        new SpeedDialActionItem.Builder(R.id.fab_hospital, R.drawable.img_hospital)
                                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), bgHospitalColor, null))
                                .create(), 0);
                break;
            case R.id.fab_petrol:
                int bgPetrolColor = R.color.green;
                if (isPetrolSelected)
                    bgPetrolColor = R.color.light_gray;
                fabMenu.replaceActionItem(
                        new SpeedDialActionItem.Builder(R.id.fab_petrol, R.drawable.img_petrol_pump)
                                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), bgPetrolColor, null))
                                .create(), 1);
                break;
            case R.id.fab_police:
                int bgPoliceColor = R.color.green;
                if (isPoliceSelected)
                    bgPoliceColor = R.color.light_gray;
                fabMenu.replaceActionItem(
                        new SpeedDialActionItem.Builder(R.id.fab_police, R.drawable.img_police_station)
                                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), bgPoliceColor, null))
                                .create(), 2);
                break;
        }
    }


    /**
     * Called once the map reports ready; on grant it calls AppUtils.openSettingsRequest, and
     * denial does nothing.
     */
    private void askPermission() {
        AppUtils.askPermission(mActivity, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                AppUtils.openSettingsRequest(mActivity);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }, PermissionConstants.ALL_PERMISSION_LIST);
    }

    private void setAdapter() {

        // The list's "add" item is a placeholder inserted by the SOS observer; tapping it asks for
        // storage and contact permissions and then opens the picker, while tapping a real contact
        // opens the remove and set-default dialog.
        mContactAdapter = new ContactAdapter(mActivity) {
            @Override
            public void onItemClickListiner(int position, SosContact item) {
                super.onItemClickListiner(position, item);
                if (item.isAdd()) {
                    AppUtils.askPermission(HomeFragment.this.mActivity, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            selectContacts();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS);
                } else
                    openContactMenuDialog(item);

            }

            private void openContactMenuDialog(SosContact item) {
                View dialogView = HomeFragment.this.getLayoutInflater().inflate(R.layout.dialog_contact_item_click, null);
                AlertDialog dialog = DialogUtils.openCustomDialog(mContext, dialogView, true);
                CustomText tvDelete = dialogView.findViewById(R.id.tv_remove);
                CustomText tvSetDefault = dialogView.findViewById(R.id.tv_set_default);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contact is removed locally through the ViewModel and on the server;
                        // a successful delete then reloads the list in successResponse.
                        mHomeViewModel.contactRemove(item);
                        mApiHelper.callDeleteSOSContacts(item);
                        dialog.dismiss();
                    }
                });
                tvSetDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set-default stores the number as the emergency caller and sends an
                        // update, and the label below offers unset or set according to
                        // item.isCallUser().
                        mHomeViewModel.setEmergencyContactCaller(item.getPhoneNumber());
                        mApiHelper.callUpdateSOSContacts(item);
                        dialog.dismiss();
                    }
                });
                if (item.isCallUser()) {
                    tvSetDefault.setText(HomeFragment.this.getString(R.string.title_unset_as_emergency_contact));
                } else {
                    tvSetDefault.setText(HomeFragment.this.getString(R.string.title_set_as_emergency_contact));
                }
                dialog.show();
            }
        };
        rvContactsList.setAdapter(mContactAdapter);

        //womanSfety Adapter
        PreferenceManager.getSosContactList();
        // Tapping an article opens its detail screen by article id.
        mWomanSafetyAdapter = new WomanSafetyAdapter(mActivity) {
            @Override
            public void onItemClickListiner(int position, WomanSafetyModel item) {
                super.onItemClickListiner(position, item);
                ActivityHelper.startWomanSafetyActivity(HomeFragment.this.mActivity, item.getArticleId());
            }
        };
        rvWomanSafetyList.setAdapter(mWomanSafetyAdapter);
        rvWomanSafetyList.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
        rvContactsList.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
    }

    /**
     * ACTION_CALL dials at once without a confirmation screen, so it starts only after CALL_PHONE
     * is granted; on denial nothing happens.
     */
    private void callNumber(final String phNumber) {
        AppUtils.askPermission(mActivity, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                final Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phNumber));
                startActivity(callIntent);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }, Manifest.permission.CALL_PHONE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker's successful result is handled; only the first row of the picked
        // entry is read.
        if (requestCode == REQUEST_CODE_SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                String phoneNo = null;
                String name = null;
                String img = null;

                // getData() method will have the Content Uri of the selected contact
                Uri uri = data.getData();
                //Query the content uri
                cursor = mActivity.getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                // The cursor is closed in the finally block, including on the early returns below.
                if (cursor != null && cursor.moveToFirst()) {
                    // column index of the image
                    int imgIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);
                    // column index of the display name
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    // column index of the phone number
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    // Fetching the phoneno
                    phoneNo = cursor.getString(phoneIndex);
                    name = cursor.getString(nameIndex);
                    img = cursor.getString(imgIndex);
                    // The number is checked before and after cleaning, because cleaning can leave
                    // nothing usable.
                    if (!ValidationUtils.validTrimString(phoneNo)) {
                        return;
                    }
                    // Keeps only digits, spaces and plus signs, so "(987) 654-3210" becomes "987
                    // 6543210".
                    phoneNo = phoneNo.replaceAll("[^0-9 +]", "");

                    if (!ValidationUtils.validTrimString(phoneNo)) {
                        return;
                    }
                    // A missing name falls back to "Emergency" and a missing photo to an empty
                    // string.
                    if (!ValidationUtils.validTrimString(name)) {
                        name = "Emergency";
                    }
                    if (!ValidationUtils.validTrimString(img)) {
                        img = "";
                    }
                    SosContact contact = new SosContact(name, img, phoneNo, false);
                    // If the ViewModel does not accept the contact, neither the server request nor
                    // the invitation is sent.
                    if (!mHomeViewModel.addContact(mActivity, contact))
                        return;
                    // The adapter count includes the "add" placeholder from the SOS observer, so a
                    // count of 1 means no real contact was listed, and this contact is then sent
                    // with caller flag "1".
                    String userCaller = "0";
                    if (mContactAdapter.getItemCount() == 1)
                        userCaller = "1";
                    mApiHelper.callAddSOSContacts(phoneNo, userCaller, name);
                    // Send invitation message.
                    new InvitationMessage(mActivity).execute(phoneNo);
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
        }
    }

    /**
     * The map is created here and placed in fl_map_view; all later map work goes through the
     * callbacks set on it.
     */
    public void initMapFragment() {
        mMapFragment = new MapFragment();
        mMapFragment.setMapCallBack(new MapFragment.MapCallBack() {
            @Override
            public void onMarkerTap(Marker marker) {
                // Only the user's own marker, tagged with the snippet "userInfoWindow", opens an
                // info window on tap; place markers do nothing.
                if (marker.getSnippet().equalsIgnoreCase("userInfoWindow"))
                    marker.showInfoWindow();
            }

            @Override
            public void changeCameraPosition(LatLng location) {
            }

            @Override
            public void callbackReady() {
                // Once the map is ready, the app asks for the full permission list.
                isMapReady = true;
                askPermission();
            }

            @Override
            public void updateMyLocation(Location location) {
                LatLng latlang = new LatLng(location.getLatitude(), location.getLongitude());
                // The first fix creates the marker and tries setImage, because the user's picture
                // may have arrived earlier; later fixes only animate the marker to the new point.
                if (myMarker == null) {
                    myMarker = mMapFragment.generateMarkerFromBitmap(latlang, "userInfoWindow", ImageUtils.generateBitmap(mActivity, null, null));
                    setImage();
                } else
                    mMapFragment.animateMarker(myMarker, latlang, false);

                // Stored before the refresh check, so the place request below is made around this
                // fix.
                mCurrentLatLng = latlang;

                // Places are fetched on the first fix, or when the fix is more than 1000 m from
                // the last fetch point with accuracy under 20 m. For example, a fix 1500 m away at
                // 12 m accuracy triggers a fetch, while the same fix at 35 m accuracy does not and
                // keeps the old reference point.
                if (mCurrentLocation == null || location.distanceTo(mCurrentLocation) > 1000 && location.getAccuracy() < 20) {
                    mCurrentLocation = location;
                    callPlaceApi();
                }
            }
        });
        FragmentUtils.replaceFragment(R.id.fl_map_view, getChildFragmentManager(), mMapFragment);
    }

    /**
     * Re-queries nearby places for the selected categories around the latest fix and merges the
     * result into the existing markers instead of redrawing them all.
     */
    private void callPlaceApi() {


        if (mPlaceListApiCall != null && !mPlaceListApiCall.isCanceled() && !mPlaceListApiCall.isExecuted()) {
            mPlaceListApiCall.cancel();
        }
        String latLng = getCommaLatLang(mCurrentLatLng);
        String typeId = getPlaceTypeIds();
        // If either string fails validation, for instance before any fix or with no category
        // selected, no request is made, but markers of deselected categories are still cleared.
        if (!ValidationUtils.validTrimString(typeId) || !ValidationUtils.validTrimString(latLng)) {
            removeUnUsedMarker();
            return;
        }

        // Credentials come from string resources; the coordinates, the radius, the page limit, the
        // category ids and the current time, formatted with PLACE_API_DATE_FORMATE, make up the
        // query.
        mPlaceListApiCall = BaseApplication.getPlaceWebService().getPlaces(
                getString(R.string.foursquare_client_id),
                getString(R.string.foursquare_client_secret),
                latLng,
                PLACE_RADIUS_METER,
                API_PAGE_LIMIT,
                typeId,
                DateUtils.getFormattedDateTime(System.currentTimeMillis(), PLACE_API_DATE_FORMATE)
        );
        mPlaceListApiCall.enqueue(new Callback<PlaceResponse>() {
            @Override
            public void onResponse(@NonNull Call<PlaceResponse> call, @NonNull Response<PlaceResponse> response) {
                // Both loops walk backwards so that removing index i never shifts an entry that
                // has not been visited yet.
                if (response.isSuccessful()) {
                    List<VenuesItem> venues = response.body().getResponse().getVenues();
                    // Check the already present to remove from list
                    for (int i = venues.size() - 1; i >= 0; i--) {
                        VenuesItem venuesItem = venues.get(i);
                        // The key is built the same way as the snippets of existing markers, so a
                        // venue already on the map is dropped from the new list instead of being
                        // drawn twice.
                        String displayId = venuesItem.getId() + "," + venuesItem.getCategories().get(0).getId();
                        boolean isMarkerAlreadyAdded = false;
                        for (Marker marker : mNearByPlaceMarker) {
                            //checking the API result object with the present list item its have with ID & Category ID
                            if (marker.getSnippet().equalsIgnoreCase(displayId)) {
                                venues.remove(i);
                                isMarkerAlreadyAdded = true;
                                break;
                            }
                        }
                        // A venue is kept only if every comma-separated id in every category is
                        // one of the three known keys and that key's flag is set. For example,
                        // with only hospital selected, a venue whose categories are hospital and
                        // police is dropped, and one with an unknown category is always dropped.
                        if (!isMarkerAlreadyAdded) { // will check the category condition & remove from list
                            boolean isNeedToRemove = false;
                            for (CategoriesItem item : venuesItem.getCategories()) {
                                for (String category : item.getId().split("\\s*,\\s*")) {
                                    switch (category) {
                                        case KEY_HOSPITAL:
                                            if (!isHospitalSelected)
                                                isNeedToRemove = true;
                                            break;
                                        case KEY_POLICE_STATION:
                                            if (!isPoliceSelected)
                                                isNeedToRemove = true;
                                            break;
                                        case KEY_GAS_STATION:
                                            if (!isPetrolSelected)
                                                isNeedToRemove = true;
                                            break;
                                        default:
                                            isNeedToRemove = true;
                                    }
                                }

                            }
                            // remove the venue once, however many of its categories fail
                            if (isNeedToRemove)
                                venues.remove(i);

                        }
                    }

                    // Add new venues in the map
                    for (int i = venues.size() - 1; i >= 0; i--) {
                        // Each remaining venue becomes a marker placed at its coordinates with an
                        // icon chosen by its first category id, and the marker is tracked in
                        // mNearByPlaceMarker.
                        VenuesItem venuesItem = venues.get(i);
                        String snippetId = venuesItem.getId() + "," + venuesItem.getCategories().get(0).getId();
                        mNearByPlaceMarker.add(mMapFragment.generateMarkerFromBitmap(new LatLng(
                                venuesItem.getLocation().getLat(),
                                venuesItem.getLocation().getLng()),
                                snippetId,
                                ImageUtils.generateBitmap(mActivity, venuesItem.getCategories().get(0).getId(), null)));
                    }

                    // This method will remove unused Marker.
                    removeUnUsedMarker();
                } else {
                    // This method will remove unused Marker.
                    removeUnUsedMarker();
                }
            }

            @Override
            public void onFailure(Call<PlaceResponse> call, Throwable t) {
                // This method will remove unused Marker.
                removeUnUsedMarker();
            }
        });
    }

    /**
     * Removes and untracks each marker whose snippet contains the key of a deselected category;
     * ids that are not known keys, such as the venue id, never cause a removal. For example, a
     * "venueId,hospitalKey" marker goes when isHospitalSelected turns false.
     */
    private void removeUnUsedMarker() {
        for (int i = mNearByPlaceMarker.size() - 1; i >= 0; i--) {
            boolean isNeedToRemove = false;
            String[] categoryIds = mNearByPlaceMarker.get(i).getSnippet().split("\\s*,\\s*");
            for (String catId : categoryIds)
                switch (catId) {
                    case KEY_HOSPITAL:
                        if (!isHospitalSelected) {
                            isNeedToRemove = true;
                        }
                        break;
                    case KEY_POLICE_STATION:
                        if (!isPoliceSelected) {
                            isNeedToRemove = true;
                        }
                        break;
                    case KEY_GAS_STATION:
                        if (!isPetrolSelected) {
                            isNeedToRemove = true;
                        }
                        break;
                    default:
                        break;
                }
            if (isNeedToRemove) {
                mNearByPlaceMarker.get(i).remove();
                mNearByPlaceMarker.remove(i);
            }
        }
    }

    private void selectContacts() {
        // The adapter count includes the "add" placeholder, so with a limit of 3, two real
        // contacts plus the placeholder already reach the limit and open the subscription screen
        // instead of the picker.
        if (UserAccessUtils.getAddContactsLimit() <= mContactAdapter.getItemCount()) {
            ActivityHelper.startSubscriptionActivity(mActivity);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picker returns to onActivityResult under REQUEST_CODE_SELECT_PHONE_NUMBER.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE); // show list of contacts which have phone numbers
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHONE_NUMBER);
    }

    @OnClick({R.id.img_map_style, R.id.cv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_map_style:
                // Map style is toggled through the ViewModel; its observer updates the flag and
                // asks the map to change style.
                mHomeViewModel.setIsMapStyleSelected(!isMapStyleSelected);
                break;
            case R.id.cv_help:
                // Non-subscribers go to the subscription screen; subscribers need at least one
                // real contact besides the "add" placeholder, otherwise a toast is shown, before
                // the permission check and the SOS call.
                if (UserAccessUtils.isSubscribe() || UserAccessUtils.isIsFreeSubScribeUser())
                    if (mContactAdapter == null || mContactAdapter.getItemCount() == 0) {
                        AppUtils.showToast(mActivity, getString(R.string.title_contact_us));
                        return;
                    } else {
                        boolean isSosListAvalible = false;
                        for (int i = 0; i < mContactAdapter.getItemCount(); i++)
                            if (!mContactAdapter.getItem(i).isAdd())
                                isSosListAvalible = true;

                        if (isSosListAvalible)
                            callPermissionCheck();
                        else
                            AppUtils.showToast(mActivity, getString(R.string.title_contact_us));
                    }
                else {
                    ActivityHelper.startSubscriptionActivity(mActivity);
                }
                break;
        }
    }


    /**
     * All six permissions must be granted before the SOS task starts; on denial nothing happens.
     */
    private void callPermissionCheck() {
        AppUtils.askPermission(mActivity, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                callSOSAsync();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.SEND_SMS);
    }

    /**
     * Uses the map fragment's current location at the moment help is pressed.
     */
    private void callSOSAsync() {
        Location currentLocation = mMapFragment.getCurLocation();
        callAndSms(currentLocation);
    }

    private void callAndSms(Location location) {
        // The contacts are read from PreferenceManager here, not from the adapter checked in
        // onViewClicked; if that list is empty, only an error log is written.
        List<SosContact> mContactList = PreferenceManager.getSosContactList();
        if (mContactList == null || mContactList.size() == 0) {
            AppUtils.showErrorLog("Please add Contacts to SOS first.");
            return;
        } else {
            new CallSosTask(mActivity, false).execute(location);
        }
    }


    /**
     * Produces "lat,lng" from the double values, for example LatLng(28.6139, 77.209) gives
     * "28.6139,77.209", and returns an empty string when there is no fix yet.
     */
    public String getCommaLatLang(LatLng latlang) {
        if (latlang != null) {
            return String.format("%s,%s", String.valueOf(latlang.latitude), String.valueOf(latlang.longitude));
        } else {
            return "";
        }
    }

    /**
     * Builds the category list in the order police, hospital, petrol, adding only the selected
     * ones with AppUtils.joinAllString and SEPARATOR; with no flag set it stays at its initial
     * empty value.
     */
    public String getPlaceTypeIds() {
        String ids = "";
        if (isPoliceSelected) {
            ids = AppUtils.joinAllString(SEPARATOR, ids, KEY_POLICE_STATION);
        }

        if (isHospitalSelected) {
            ids = AppUtils.joinAllString(SEPARATOR, ids, KEY_HOSPITAL);
        }

        if (isPetrolSelected) {
            ids = AppUtils.joinAllString(SEPARATOR, ids, KEY_GAS_STATION);
        }

        return ids;
    }


    private void getObserverData() {
        if (mHomeViewModel == null) {
            return;
        }

        // Only the first user's image is used; setImage runs each time, so the picture is applied
        // once both it and the user marker exist.
        mHomeViewModel.getmUserModel().observe(this, new Observer<List<UserModel>>() {
            @Override
            public void onChanged(@Nullable List<UserModel> userModels) {
                if (userModels != null && userModels.size() > 0) {
                    UserModel user = userModels.get(0);
                    mUserIamge = user.getImage();
                }

                setImage();
            }
        });

        mHomeViewModel.getmWomanSafetyModelList().observe(this, new Observer<List<WomanSafetyModel>>() {
            @Override
            public void onChanged(@Nullable List<WomanSafetyModel> womanSafetyModels) {
                mWomanSafetyAdapter.clear();
                mWomanSafetyAdapter.add(womanSafetyModels);
            }
        });
        // The list is rebuilt on each change, and a placeholder with setAdd(true) is placed first
        // whether or not contacts exist; the other handlers count and skip it by that flag.
        mHomeViewModel.getmSosContactsList().observe(this, new Observer<List<SosContact>>() {
            @Override
            public void onChanged(@Nullable List<SosContact> sosContactsList) {
                mContactAdapter.clear();

                for (int i = 0; i < sosContactsList.size(); i++) {
                    mContactAdapter.add(sosContactsList.get(i));
                }
                SosContact sosContact = new SosContact("", "", "", false);
                sosContact.setAdd(true);
                if (mContactAdapter.getItemCount() != 0)
                    mContactAdapter.insert(sosContact, 0);
                else
                    mContactAdapter.add(sosContact);
            }
        });

        mHomeViewModel.getIsHospitalSelected().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSelected) {
                // A null value counts as false; the flag is set before updateMapMarker because
                // callPlaceApi and removeUnUsedMarker read it.
                if (isSelected == null) {
                    isSelected = false;
                }
                isHospitalSelected = isSelected;
                updateMapMarker();
                replaceButton(R.id.fab_hospital);
            }
        });
        mHomeViewModel.getIsPetrolSelected().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSelected) {
                if (isSelected == null) {
                    isSelected = false;
                }
                isPetrolSelected = isSelected;
                updateMapMarker();
                replaceButton(R.id.fab_petrol);
            }
        });

        mHomeViewModel.getIsPoliceSelected().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSelected) {
                if (isSelected == null) {
                    isSelected = false;
                }
                isPoliceSelected = isSelected;
                updateMapMarker();
                replaceButton(R.id.fab_police);
            }
        });
        mHomeViewModel.getIsMapStyleSelected().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSelected) {
                if (isSelected == null) {
                    isSelected = false;
                }
                isMapStyleSelected = isSelected;
                // The map fragment is only told to change style; the flag is not passed to it.
                mMapFragment.changeMapStype();
            }
        });
    }

    /**
     * Needs both the marker and a non-blank image, and is called from the first fix and from the
     * user observer, so whichever arrives last applies the picture.
     */
    private void setImage() {
        if (myMarker != null && ValidationUtils.validTrimString(mUserIamge)) {
            ImageUtils.generateImageWithMarker(mActivity, myMarker, mUserIamge);
        }
    }

    /**
     * Each filter change triggers a new place request, which also removes markers of categories
     * turned off.
     */
    private void updateMapMarker() {
        callPlaceApi();
    }


}
