package com.cyrafen.user.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.cyrafen.user.R;
import com.cyrafen.user.constants.AppConstant;
import com.cyrafen.user.network.ApiHelper;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Image loading, map marker pictures and image upload parts.
 */
public class ImageUtils {
    private static final int MARKER_SIZE_PX = 96;
    private static Picasso sPicasso;
    // Picasso holds targets weakly, so the one loading the user's marker picture is kept here.
    private static Target sMarkerTarget;

    public static synchronized Picasso getPicasso(Context context) {
        if (sPicasso == null)
            sPicasso = new Picasso.Builder(context.getApplicationContext()).build();
        return sPicasso;
    }

    /**
     * Loads the image at url into imageView at sizeDp square, fitted inside when isCenterInside,
     * otherwise cropped to fill.
     */
    public static void loadImageView(Context context, ImageView imageView, String url, boolean isCenterInside, int sizeDp) {
        int sizePx = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        com.squareup.picasso.RequestCreator request = getPicasso(context).load(url)
                .placeholder(R.drawable.img_drawable_circle_green)
                .resize(sizePx, sizePx);
        if (isCenterInside)
            request.centerInside();
        else
            request.centerCrop();
        request.into(imageView);
    }

    /**
     * A round marker picture: the place kind's icon on its colour for a category id, or the
     * user's picture (or the app colour when there is none) for a null id.
     */
    public static Bitmap generateBitmap(Activity activity, String categoryId, Bitmap userImage) {
        Bitmap marker = Bitmap.createBitmap(MARKER_SIZE_PX, MARKER_SIZE_PX, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(marker);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int icon = 0;
        int color = R.color.colorPrimary;
        if (AppConstant.KEY_HOSPITAL.equals(categoryId)) {
            icon = R.drawable.img_hospital;
            color = R.color.walk_through_red;
        } else if (AppConstant.KEY_POLICE_STATION.equals(categoryId)) {
            icon = R.drawable.img_police_station;
            color = R.color.walk_through_blue;
        } else if (AppConstant.KEY_GAS_STATION.equals(categoryId)) {
            icon = R.drawable.img_petrol_pump;
            color = R.color.walk_through_green;
        }
        paint.setColor(ContextCompat.getColor(activity, color));
        canvas.drawCircle(MARKER_SIZE_PX / 2f, MARKER_SIZE_PX / 2f, MARKER_SIZE_PX / 2f, paint);
        Rect inner = new Rect(MARKER_SIZE_PX / 6, MARKER_SIZE_PX / 6, MARKER_SIZE_PX * 5 / 6, MARKER_SIZE_PX * 5 / 6);
        if (icon != 0) {
            Drawable drawable = ContextCompat.getDrawable(activity, icon);
            drawable.setBounds(inner);
            drawable.draw(canvas);
        } else if (userImage != null) {
            canvas.drawBitmap(userImage, null, inner, null);
        }
        return marker;
    }

    /**
     * Loads the user's picture and puts it on the marker once it arrives.
     */
    public static void generateImageWithMarker(final Activity activity, final Marker marker, String imageUrl) {
        sMarkerTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(generateBitmap(activity, null, bitmap)));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                AppUtils.showErrorLog("Marker image: " + e);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        getPicasso(activity).load(imageUrl).into(sMarkerTarget);
    }

    public static MultipartBody.Part getRequestBodyImage(Activity activity, String partName, File file) {
        RequestBody body = RequestBody.create(MediaType.parse(ApiHelper.MEDIA_TYPE_IMAGE_ANY), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
