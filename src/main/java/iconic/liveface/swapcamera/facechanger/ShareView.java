/*
 * Displays the picture or video at CameraSurfaceRenderer.picturePath and lets the user send it
 * through a system chooser or straight to one matching installed app. onCreate wires the buttons,
 * starts the native ad request and preloads an interstitial. The native ad fills its container
 * only when its listener reports a load. Every share handler reads picturePath when clicked, so it
 * uses whatever path is current then. The button with id twitter shows the interstitial if ready
 * and goes back when it is dismissed, otherwise goes back at once; onDestroy releases both ads.
 */
package iconic.liveface.swapcamera.facechanger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import iconic.liveface.swapcamera.facechanger.ads.Start;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CameraSurfaceRenderer;
import unnamed.GalleryDetailViewModel;
import unnamed.StringConstants;

/**
 * Shows the media at CameraSurfaceRenderer.picturePath with share buttons, a native ad and an interstitial
 * that plays before going back.
 */
public class ShareView extends BaseActivity {
    /**
     * Created in loadNativeAd and kept so onAdLoaded can read its assets and onDestroy can release
     * it.
     */
    private NativeAd nativeAd;
    /**
     * Looked up only after the native ad loads; it stays null until then.
     */
    private LinearLayout adContainer;
    private LinearLayout nativeAdView;
    /**
     * Loaded in onCreate, shown from the back button, and requested again after each dismissal.
     */
    private InterstitialAd interstitialAd;
    /**
     * Loading is asynchronous and the views are built only in onAdLoaded; because onError does
     * nothing, a failed load leaves the ad container empty.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, StringConstants.nativeAdPlacementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(ShareView.this);
                // attachToRoot is false, so the view takes the container's layout params without
                // being attached; the addView on the next line attaches it exactly once.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native120, adContainer,false);
                adContainer.addView(nativeAdView);
                ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                // The AdChoices control is looked up on the activity and added to its own
                // container, not to nativeAdView.
                AdChoicesView adChoicesView = new AdChoicesView(ShareView.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are passed as clickable, so taps on
                // the icon, body or media are not handled as ad clicks. The whole container is
                // still the registered view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public void shareFile(Context context, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (file.getPath().endsWith("mp4")) {
            shareIntent.setType("video/mp4");
        } else {
            shareIntent.setType("image/jpeg");
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        context.startActivity(Intent.createChooser(shareIntent, "Share this Image"));
    }

    /**
     * Start is not launched from here. The intent, with its task flags and the
     * GalParam_NavBackThru extra, is only handed back as RESULT_OK data to a caller that started
     * this activity for a result, and then the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent homeScreenIntent = new Intent(this, Start.class);
        homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeScreenIntent.putExtra("GalParam_NavBackThru", true);
        this.setResult(RESULT_OK, homeScreenIntent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareview);
        loadNativeAd();
        interstitialAd = new InterstitialAd(this, StringConstants.interstitialPlacementId);
        interstitialAd.loadAd();
        ImageView imageView = (ImageView) findViewById(R.id.imageViewGalleryDetailItem);
        Log.println(Log.ASSERT, "GalleryDetailViewmmm", "" + CameraSurfaceRenderer.picturePath);
        GalleryDetailViewModel.loadImage(imageView, CameraSurfaceRenderer.picturePath);


        ImageView shareButton = (ImageView) findViewById(R.id.detailShareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareFile(ShareView.this, new File(CameraSurfaceRenderer.picturePath));
            }
        });

        ImageView instagramButton = (ImageView) findViewById(R.id.insta);
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                File media = new File(CameraSurfaceRenderer.picturePath);
                boolean targetFound = false;
                // The extension is everything after the last dot, so "face_01.jpg" gives "jpg". A
                // name with no dot gives lastIndexOf -1, the substring starts at 0, and the whole
                // name is used. getMimeTypeFromExtension returns null for an unknown extension,
                // which leaves the intent with no type.
                String extension = media.getName().substring(media.getName().lastIndexOf(".") + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                android.net.Uri uri = android.net.Uri.fromFile(media);
                share.setType(mimeType);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Setting the package restricts the query below to that one app.
                // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which
                // implicit startActivity calls need.
                share.setPackage("com.instagram.android");
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resInfo : resInfoList) {
                    if (resInfo.activityInfo.packageName.startsWith("com.instagram.android")) {
                        // Pinning the class makes the intent explicit, so it goes to that activity
                        // without a chooser.
                        share.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                        targetFound = true;
                        break;
                    }
                }
                if (targetFound) {
                    startActivity(share);

                } else
                    Toast.makeText(ShareView.this, "Instagram App is not installed", Toast.LENGTH_LONG).show();
            }
        });

        ImageView facebookButton = (ImageView) findViewById(R.id.facebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // setType(mimeType) below replaces this text type, so activities are matched by
                // the media's MIME type. The title, link and subject extras still travel with the
                // intent.
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TITLE, "Church Application");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra(Intent.EXTRA_SUBJECT, "A new world begin");
                File media = new File(CameraSurfaceRenderer.picturePath);
                boolean targetFound = false;
                String extension = media.getName().substring(media.getName().lastIndexOf(".") + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                android.net.Uri uri = android.net.Uri.fromFile(media);
                share.setType(mimeType);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Flags of 0 list every activity that handles the intent, not only
                // default-category ones. The first whose class name contains the substring tested
                // below is chosen.
                List<ResolveInfo> resInfoList = ShareView.this.getApplicationContext().getPackageManager().queryIntentActivities(share, 0);
                for (ResolveInfo resInfo : resInfoList) {
                    if (resInfo.activityInfo.name.contains("facebook")) {
                        ComponentName cn = new ComponentName(resInfo.activityInfo.applicationInfo.packageName, resInfo.activityInfo.name);
                        // The category and flags are added after the query, so they do not change
                        // which activities were found; the component set next makes the send
                        // explicit.
                        share.addCategory("android.intent.category.LAUNCHER");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        share.setComponent(cn);
                        targetFound = true;
                        break;
                    }
                }
                if (targetFound) {
                    startActivity(share);

                } else
                    Toast.makeText(ShareView.this, "facebook App is not installed", Toast.LENGTH_LONG).show();
            }
        });

        ImageView whatsappButton = (ImageView) findViewById(R.id.whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same steps as the previous button; only the substring matched against activity
                // class names and the toast text differ.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TITLE, "Church Application");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra(Intent.EXTRA_SUBJECT, "A new world begin");
                File media = new File(CameraSurfaceRenderer.picturePath);
                boolean targetFound = false;
                String extension = media.getName().substring(media.getName().lastIndexOf(".") + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                android.net.Uri uri = android.net.Uri.fromFile(media);
                share.setType(mimeType);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                List<ResolveInfo> resInfoList = ShareView.this.getApplicationContext().getPackageManager().queryIntentActivities(share, 0);
                for (ResolveInfo resInfo : resInfoList) {
                    if (resInfo.activityInfo.name.contains("whatsapp")) {
                        ComponentName cn = new ComponentName(resInfo.activityInfo.applicationInfo.packageName, resInfo.activityInfo.name);
                        share.addCategory("android.intent.category.LAUNCHER");
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        share.setComponent(cn);
                        targetFound = true;
                        break;
                    }
                }
                if (targetFound) {
                    startActivity(share);

                } else
                    Toast.makeText(ShareView.this, "whatsapp App is not installed", Toast.LENGTH_LONG).show();
            }
        });

        ImageView backButton = (ImageView) findViewById(R.id.twitter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the interstitial is ready, going back waits until the user closes it. The
                // listener is attached just before show. If the ad has not loaded, the user goes
                // back immediately.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // A fresh interstitial is requested, then the same path as the system
                            // back key runs.
                            interstitialAd.loadAd();
                            onBackPressed();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });

                    interstitialAd.show();
                }
                else{
                    onBackPressed();
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        // Releases the ads library's resources for each ad that was created.
        if (interstitialAd != null ) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
