/*
 * Wraps Glide requests that load network URLs, drawable resources or any model into an ImageView.
 * Each method chooses the lifecycle owner passed to Glide.with (Activity, Fragment, View or
 * Context), an optional decode type (asGif or asBitmap), a crop or corner transformation and the
 * loading and failure drawables, then starts the load with into. Every request caches with
 * DiskCacheStrategy.ALL. The avatar and team-logo loaders decode a bitmap and override setResource
 * to show it as a circle, while the corner loaders use RadiusTransformation. No method keeps
 * state, so each call is independent.
 */
package com.welrozo.tv.player.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welrozo.tv.player.app.widget.RadiusTransformation;
import com.qmtx.live.app.R;

/**
 * Glide加载图片工具
 */

public class GlideImageLoader {

    //加载圆角图片
    public static void loadRoundedImage(Activity context, String url, ImageView imageView, int corner, int placeholder) {
        // RadiusTransformation with the given corner radius is the only transformation;
        // DiskCacheStrategy.ALL is shared by every loader in this class.
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(corner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The same placeholder resource is used for both placeholder and error, so one drawable shows while
        // loading and on failure.
        Glide.with(context).asGif().load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(options)
                .into(imageView);
    }

    //加载圆角图片
    public static void loadRoundedFragmentImage(Fragment context, String url, ImageView imageView, int corner) {
        // The load follows the fragment's lifecycle; asGif decodes only GIF data, so any other
        // source fails and, with no error drawable, leaves the view empty.
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(corner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Passing 0 as the resource to placeholder and error sets no placeholder drawable.
        Glide.with(context).asGif().load(url)
                .placeholder(0)
                .error(0)
                .apply(options)
                .into(imageView);
    }

    //加载圆角图片
    public static void loadRoundedFragmentImageWithPlaceholder(Fragment context, String url, ImageView imageView, int corner, int placeholder) {
        // Same as loadRoundedImage but bound to a Fragment lifecycle.
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(corner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asGif accepts only GIF data; a non-GIF source ends on the error drawable, which here is
        // the given placeholder.
        Glide.with(context).asGif().load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(options)
                .into(imageView);
    }

    //加载头像
    public static void loadAvatar(final Activity activity, String url, final ImageView imageView) {
        // centerCrop fills the view bounds first, and setResource below then turns the cropped
        // bitmap into a circle.
        Glide.with(activity).asBitmap().centerCrop().load(url)
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    // Only the loaded bitmap passes through here; the default-avatar placeholder
                    // and error drawables are set through setDrawable and are shown as they are,
                    // without the circle.
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                        // setCircular sets the radius to half the shorter side and overrides any
                        // corner radius, so a non-square bitmap still shows as a circle.
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    //加载头像
    public static void loadAvatarFromView(final View view, String url, final ImageView imageView) {
        // Same circular avatar flow, but Glide ties the request to the view's host, and the
        // drawable takes its density from the view's resources.
        Glide.with(view).asBitmap().centerCrop().load(url)
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    //加载头像
    public static void loadAvatarFromFragment(final Fragment fragment, String url, final ImageView imageView) {
        // Fragment version: the request follows the fragment's lifecycle, and
        // fragment.getResources() needs the fragment to be attached when the bitmap arrives.
        Glide.with(fragment).asBitmap().centerCrop().load(url)
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    //加载头像
    public static void loadAvatarFromActivity(final Activity activity, String url, final ImageView imageView) {
        // Builds the same request as loadAvatar; both take an Activity and show a circular
        // default-avatar fallback.
        Glide.with(activity).asBitmap().centerCrop().load(url)
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    //加载战队图标
    public static void loadTeamLogo(final Fragment fragment, String url, final ImageView imageView) {
        // Team logos reuse the circular crop path, with a small team-logo resource as both the
        // placeholder and the error drawable.
        Glide.with(fragment).asBitmap().centerCrop().load(url)
                .placeholder(R.mipmap.place_holder_team_logo_small)
                .error(R.mipmap.place_holder_team_logo_small)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载资源图片
     *
     * @param context   上下文
     * @param resId     资源图片
     * @param imageView 要设置的ImageView
     */
    public static void loadResourceImage(final Activity context, int resId, ImageView imageView) {
        // Loads a drawable resource id rather than a URL; every setting, including centerCrop,
        // comes from the options object, so nothing is set on the builder before apply.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(0).error(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(resId)
                .apply(options).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context   上下文
     * @param url       要加载的URL地址
     * @param imageView 要设置的ImageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // The placeholder(0) and error(0) calls on the builder come before apply(options); options sets
        // neither, so they are not overridden.
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The context may be an Activity or the application; with an application context the load
        // is not tied to any screen's lifecycle.
        Glide.with(context).load(url).placeholder(0).error(0).apply(options).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context   上下文
     * @param url       要加载的URL地址
     * @param imageView 要设置的ImageView
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // One resource serves as both the loading and failure drawable; centerCrop and caching
        // come from options and merge in at apply.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder).apply(options).into(imageView);
    }


    /**
     * 加载model图片
     *
     * @param view        上下文
     * @param model       要加载的model
     * @param imageView   要设置的ImageView
     * @param placeholder placeholder
     */
    public static void loadModelImage(View view, Object model, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // model goes straight to Glide.load(Object), so it can be any type Glide has a loader for,
        // such as a String URL, Uri, File or resource id; the request is tied to the view.
        Glide.with(view).load(model).apply(options).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context   上下文
     * @param url       要加载的URL地址
     * @param imageView 要设置的ImageView
     */
    public static void loadImageFromView(View context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(0).error(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide.with(View) finds the owning Fragment or Activity and uses its lifecycle for this
        // centre-cropped load, which has no loading or failure drawable.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载Fragment资源图片
     *
     * @param context   上下文
     * @param resId     资源图片
     * @param imageView 要设置的ImageView
     */
    public static void loadFragmentResourceImage(Fragment context, int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(0).error(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Fragment counterpart of loadResourceImage, with the same centerCrop and empty drawables.
        Glide.with(context)
                .load(resId)
                .apply(options).into(imageView);
    }

    /**
     * 加载Fragment网络图片
     *
     * @param context   上下文
     * @param url       要加载的URL地址
     * @param imageView 要设置的ImageView
     */
    public static void loadFragmentImageWithPlaceholder(Fragment context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Fragment counterpart of loadImageWithPlaceholder: the drawables are set on the builder,
        // and centerCrop and caching merge in from options.
        Glide.with(context).load(url).placeholder(placeholder)
                .error(placeholder).apply(options).into(imageView);
    }

    /**
     * 加载资源图片
     *
     * @param context   上下文
     * @param resId     资源图片
     * @param imageView 要设置的ImageView
     */
    public static void loadBitmapResource(Activity context, int resId, ImageView imageView) {
        // The asGif() call sits before load, so the request is built on that chain rather than the
        // default one.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(0).error(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asGif decodes the resource only if it is a GIF; any other image ends in the empty error
        // state.
        Glide.with(context)
                .asGif()
                .load(resId)
                .apply(options).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context   上下文
     * @param url       要加载的URL地址
     * @param imageView 要设置的ImageView
     */
    public static void loadBitmapFromUrl(Activity context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(0).error(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A GIF at the URL plays centre-cropped in the view; non-GIF data fails and shows nothing.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context   上下文
     * @param url       要加载的URL地址
     * @param imageView 要设置的ImageView
     */
    public static void loadBitmapWithPlaceholder(Activity context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Same as loadBitmapFromUrl, but the placeholder resource fills both the loading slot and
        // the failure slot.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options).into(imageView);
    }

    /**
     * 加载ARGB8888资源图片
     */

    public static void loadArgbBitmapResource(View context, int resource, ImageView imageview) {
        // set sets the decode-format option to PREFER_ARGB_8888, so the bitmap keeps full colour
        // and alpha precision.
        RequestOptions options = new RequestOptions()
                .placeholder(0)
                .error(0)
                .set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // No transformation is set, so when into runs Glide picks one from the ImageView's scale
        // type; the request is tied to the given view.
        Glide.with(context)
                .asGif()
                .load(resource)
                .apply(options).into(imageview);
    }

    /**
     * 加载礼物网络图片
     */
    public static void loadGiftImage(Context context, String url, ImageView imageview) {
        // centerInside() is used here where most loaders use centerCrop().
        RequestOptions options = new RequestOptions().centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // centerInside scales a large image down until it fits whole inside the view and never
        // scales a small one up; options sets no drawables, so the gift placeholder set on the
        // builder stays.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.bg_live_gift_place_holder)
                .error(R.mipmap.bg_live_gift_place_holder).apply(options).into(imageview);
    }

    /**
     * 加载网络图片, 对应Activity或者Application使用
     */
    public static void loadContextImageWithFallback(Context context, String url, ImageView imageview, int fallBackResource) {
        // Only caching is set and no transformation, so the fit comes from the ImageView's scale
        // type.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A null url starts no load and shows this same drawable, because without a fallback
        // drawable Glide shows the error drawable.
        Glide.with(context).load(url)
                .placeholder(fallBackResource)
                .error(fallBackResource)
                .apply(options).into(imageview);
    }

    /**
     * 加载本地资源头像
     */
    public static void loadCircleAvatarResource(final Context context, int resourceId, final ImageView imageview) {
        // Circular avatar from a drawable resource id; context.getResources() supplies the density
        // for the rounded drawable.
        Glide.with(context).asBitmap().centerCrop().load(resourceId)
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageview) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageview.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载本地资源头像
     */
    public static void loadCircleAvatarViewResource(final View context, int resourceId, final ImageView imageview) {
        // View version of loadCircleAvatarResource; the request follows the lifecycle of the
        // view's host.
        Glide.with(context).asBitmap().centerCrop().load(resourceId)
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageview) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageview.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载圆角图片, 对应Activity或者Application使用
     */
    public static void loadRoundedContextImage(Context context, String url, ImageView imageview, int roundCorner) {
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(roundCorner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Unlike loadActivityRoundedImage there is no asGif, so any image type decodes and gets
        // the rounded corners.
        Glide.with(context).load(url)
                .placeholder(0)
                .error(0)
                .apply(options)
                .into(imageview);
    }

    /**
     * 加载圆角图片, 对应Activity或者Application使用
     */
    public static void loadContextImageWithPlaceholder(Context context, String url, ImageView imageview, int roundCorner, int placeholder) {
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(roundCorner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The rounding applies only to the loaded image; the placeholder and error drawables are
        // shown as given.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(options)
                .into(imageview);
    }

    /**
     * View-scoped version of loadContextImageWithPlaceholder, with the same rounding and
     * drawables.
     */
    public static void loadViewImageWithPlaceholder(View context, String url, ImageView imageview, int roundCorner, int placeholder) {
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(roundCorner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(options)
                .into(imageview);
    }

    /**
     * Fragment-scoped rounded load that sets no loading or failure drawable.
     */
    public static void loadRoundedFragmentPlaceholder(Fragment context, String url, ImageView imageview, int roundCorner) {
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(roundCorner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url)
                .placeholder(0)
                .error(0)
                .apply(options)
                .into(imageview);
    }

    /**
     * Fragment-scoped rounded load; the given placeholder also fills the error slot, so one image
     * shows while loading and after a failure.
     */
    public static void loadFragmentImageWithError(Fragment context, String url, ImageView imageview, int roundCorner, int placeholder) {
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(roundCorner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(options)
                .into(imageview);
    }

    //加载圆角图片
    public static void loadActivityRoundedImage(Activity context, String url, ImageView imageView, int corner) {
        RequestOptions options = RequestOptions.bitmapTransform(new RadiusTransformation(corner))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Differs from loadRoundedImage only in leaving the placeholder and error empty.
        Glide.with(context).asGif().load(url)
                .placeholder(0)
                .error(0)
                .apply(options)
                .into(imageView);
    }

}
