/*
 * Shows saved images and videos in a grid and opens the tapped one in ShareView, with a native ad
 * and an interstitial ad alongside. onCreate starts both ads, reads the files from FileSystemUtil,
 * wraps each in a MediaItem, reverses the list and hands it to MovieListAdapter. The chosen file's
 * path reaches ShareView through the static CameraSurfaceRenderer.picturePath, set just before
 * each startActivity. On every third grid position, a ready interstitial is shown first, and
 * ShareView opens only when it is dismissed.
 */
package iconic.liveface.swapcamera.facechanger;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CameraSurfaceRenderer;
import unnamed.FileSystemUtil;
import unnamed.ItemArrayList;
import unnamed.ItemList;
import unnamed.MediaItem;
import unnamed.MovieListAdapter;
import unnamed.StringConstants;

public class CreationList extends BaseActivity {

    /**
     * Filled once in onCreate and read again by grid position in the click handler, so its order
     * must match what the adapter shows.
     */
    public final ItemList<MediaItem> creations = new ItemArrayList<>();

    private NativeAd nativeAd;
    private LinearLayout adContainer;
    private InterstitialAd interstitialAd;
    private LinearLayout adView;

    /**
     * Clears first, so a repeated call replaces the items instead of appending duplicates. Each
     * item gets this activity as its context.
     */
    private void loadCreations(List<File> files) {
        creations.clear();
        for (File file : files) {
            final MediaItem mediaItem = new MediaItem(file);
            mediaItem.context = this;
            creations.add(mediaItem);
        }
    }

    private void loadNativeAd() {
        nativeAd = new NativeAd(this, StringConstants.nativeAdPlacementId);

        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(CreationList.this);
                // Inflated with attachToRoot false so the layout params come from adContainer,
                // then attached explicitly by the next line.
                adView = (LinearLayout) inflater.inflate(R.layout.native120, adContainer, false);
                adContainer.addView(adView);

                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                // Add the AdChoices icon
                AdChoicesView adChoicesView = new AdChoicesView(CreationList.this, nativeAd, true);
                // AdChoices goes into its own container, separate from the inflated ad layout.
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action button are registered as clickable; the
                // icon, media and body text are not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adContainer, clickableViews);


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });


        // Loading is asynchronous; the ad views are built only in onAdLoaded above.
        nativeAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creationlist);

        loadNativeAd();

        interstitialAd = new InterstitialAd(this, StringConstants.interstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }
        });
        interstitialAd.loadAd();


        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.galleryView);
        // When the result is null or empty, loadCreations is skipped and creations stays empty.
        // The reverse then does nothing, and the grid shows no items.
        List<File> files = FileSystemUtil.getAllImagesAndVideosSorted(CreationList.this);
        if (files != null && files.size() > 0) {
            loadCreations(files);
        }
        // Reverses whatever order FileSystemUtil returned; files [a, b, c] are shown as [c, b, a].
        Collections.reverse(creations);

        MovieListAdapter movieListAdapter = new MovieListAdapter(CreationList.this, creations);
        gridView.setAdapter(movieListAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Positions 0, 3, 6 and so on take the ad path. Position 4 gives 4 % 3 = 1 and
                // opens ShareView at once.
                if (position % 3 == 0){
                    if(interstitialAd.isAdLoaded()){
                        // Replacing the listener drops the auto-show from onCreate. From now on
                        // this listener's empty onAdLoaded means a reloaded ad waits for the next
                        // qualifying tap.
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial displayed callback

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                interstitialAd.loadAd();
                                // The Intent carries no extra; ShareView is started only after
                                // this static field has been set.
                                CameraSurfaceRenderer.picturePath = creations.get(position).getPath();
                                Intent intent = new Intent(CreationList.this, ShareView.class);
                                startActivity(intent);
                            }
                        });
                        interstitialAd.show();
                    }else{
                        // No ad is ready, so the tap is never held up waiting for one.
                        CameraSurfaceRenderer.picturePath = creations.get(position).getPath();
                        Intent intent = new Intent(CreationList.this, ShareView.class);
                        startActivity(intent);
                    }

                }else{
                    CameraSurfaceRenderer.picturePath = creations.get(position).getPath();
                    Intent intent = new Intent(CreationList.this, ShareView.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        // nativeAd and interstitialAd are both created in onCreate, so they exist here. They are
        // released before the activity itself is torn down.
        nativeAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
