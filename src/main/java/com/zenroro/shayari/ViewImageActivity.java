/*
 * Shows a swipeable pager of images whose URLs arrive in the launching intent under "listdata",
 * opening at the index given in "pos", with controls to step pages, toggle favourites, share, save
 * to the gallery or set the image as wallpaper. Share, save and wallpaper each set pendingAction
 * and start a LoadImageTask, which downloads the full-size bitmap with Glide on a background
 * thread and then hands it on the main thread to shareImage, saveImageToGallery or setAsWallpaper.
 * Favourite state lives in FavouritesManager keyed by image URL, and the heart icon is re-read
 * from it whenever the page changes. One native ad is requested in onCreate, inflated into
 * adContainer when it arrives and destroyed with the activity.
 */
package com.zenroro.shayari;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import favourites.FavouritesManager;

public class ViewImageActivity extends AppCompatActivity {
    
    /**
     * Back simply closes the activity, the same result the toolbar up arrow gives through
     * onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }
    
    private ImagePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ImageView prevButton, nextButton, shareButton, saveButton, favouriteButton;
    /**
     * Stays null until an ad is delivered while the activity is alive; kept so onDestroy can
     * release it.
     */
    NativeAd nativeAd;
    FrameLayout adContainer;
    private ArrayList<String> imageList;
    /**
     * Set by saveImageToGallery to the new image's content URI (API 29+) or file URI (older), then
     * sent to the media scanner.
     */
    private Uri savedImageUri;
    /**
     * Read once by each LoadImageTask when it is constructed, so the click handlers must set it
     * before creating the task. While it is still "", no branch in onPostExecute matches and a
     * loaded bitmap is ignored.
     */
    private String pendingAction = "";

    private FavouritesManager favouritesManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.images.hindilove.shayri.R.layout.gifviewfragment);

        viewPager = findViewById(com.images.hindilove.shayri.R.id.pager);
        prevButton = findViewById(com.images.hindilove.shayri.R.id.iconpre);
        nextButton = findViewById(com.images.hindilove.shayri.R.id.iconnext);
        shareButton = findViewById(com.images.hindilove.shayri.R.id.imgshare);
        saveButton = findViewById(com.images.hindilove.shayri.R.id.imgsave);
        favouriteButton = findViewById(com.images.hindilove.shayri.R.id.favourite);
        TextView wallpaperButton = findViewById(com.images.hindilove.shayri.R.id.setWallpaper);
        adContainer = findViewById(com.images.hindilove.shayri.R.id.fl_adplaceholder);
        
        favouritesManager = new FavouritesManager(getApplicationContext());
        
        Toolbar toolbar = findViewById(com.images.hindilove.shayri.R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; its click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        imageList = getIntent().getStringArrayListExtra("listdata");
        // getInt returns 0 when "pos" is absent, so the pager then opens on the first image.
        int startIndex = extras.getInt("pos");

        // The adapter holds the same list object as imageList, so onNextClick's size check and the
        // page count agree.
        pagerAdapter = new ImagePagerAdapter(getApplicationContext(), imageList);
        viewPager.setAdapter(pagerAdapter);
        // This runs before the page listener below is added, so onPageSelected does not fire for
        // the starting page; the icon check after the click bindings covers that page instead.
        viewPager.setCurrentItem(startIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe or prev/next step re-reads the favourite state for the newly shown
                // URL.
                updateFavouriteIcon();
            }
        });

        prevButton.setOnClickListener(this::onPreviousClick);
        nextButton.setOnClickListener(this::onNextClick);
        shareButton.setOnClickListener(this::onShareClick);
        saveButton.setOnClickListener(this::onSaveClick);
        wallpaperButton.setOnClickListener(this::showWallpaperDialog);
        
        

        // Same check as updateFavouriteIcon, run once for the starting page because no
        // page-selected event reaches it.
        if (favouritesManager.isFavourite(pagerAdapter.getImageUrl(viewPager.getCurrentItem()))) {
            favouriteButton.setImageResource(com.images.hindilove.shayri.R.drawable.favorite);
        } else {
            favouriteButton.setImageResource(com.images.hindilove.shayri.R.drawable.unfavourite);
        }

        favouriteButton.setOnClickListener(this::onFavouriteClick);
        // Loads asynchronously; a delivered ad comes back through onNativeAdLoaded.
        loadNativeAd();
        
    }
    
    private void updateFavouriteIcon()
    {
        String imageUrl = pagerAdapter.getImageUrl(viewPager.getCurrentItem());
        if (favouritesManager.isFavourite(imageUrl)) {
            favouriteButton.setImageResource(com.images.hindilove.shayri.R.drawable.favorite);
        } else {
            favouriteButton.setImageResource(com.images.hindilove.shayri.R.drawable.unfavourite);
        }

    }
    
    /**
     * Negative-button handler for the wallpaper dialog; static because it touches only the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
    /**
     * Writes the bitmap to cache/images/shared_image.png and returns a FileProvider content URI
     * that the receiving app can read. The file name is fixed, so each share overwrites the
     * previous one. On any exception a toast shows the message and null is returned.
     */
    private Uri saveBitmapToCache(Bitmap bitmap) {
        Uri uri = null;
        File cacheFolder = new File(getCacheDir(), "images");
        try {
            cacheFolder.mkdirs();
            File sharedFile = new File(cacheFolder, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(sharedFile);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            // The authority is the package name plus ".provider" and must match a provider the app
            // declares; otherwise getUriForFile throws and the catch below reports it.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", sharedFile);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * An ad may arrive after the activity has closed; onDestroy has then already run and would
     * never release it, so it is destroyed here instead of being stored.
     */
    private void onNativeAdLoaded(NativeAd unifiednativead)
    {
        if (isDestroyed()) {
            unifiednativead.destroy();
            return;
        }
        nativeAd = unifiednativead;
        populateNativeAdView(unifiednativead);
    }
    
    private void onPreviousClick(View v){
        int currentItem = viewPager.getCurrentItem();
        // Stays on the first page when already there.
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }
    
    private void onNextClick(View v){
        int currentItem = viewPager.getCurrentItem();
        if (imageList.size() > currentItem) {
            viewPager.setCurrentItem(currentItem + 1);
        }
    }
    
    private void onShareClick(View v){
        // Set before the task is created because LoadImageTask copies pendingAction in its field
        // initialiser.
        pendingAction = "share";
        new LoadImageTask().execute(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
    }
    
    private void onSaveClick(View v){
        pendingAction = "save";
        new LoadImageTask().execute(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
    }
    
    /**
     * Positive-button handler: closes the dialog, then starts the same download path as share and
     * save, tagged "wall".
     */
    private void onWallpaperConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        pendingAction = "wall";
        new LoadImageTask().execute(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
    }
    
    private void showWallpaperDialog(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back and outside touches do not close it, so only Ok or Cancel end the dialog.
        builder.setCancelable(false);
        builder.setTitle("Set Wallpaper");
        builder.setMessage("Are you sure to set the image as a wallpaper?");
        builder.setPositiveButton("Ok", this::onWallpaperConfirmed)
                .setNegativeButton("Cancel ", ViewImageActivity::dismissDialog);
        builder.create().show();
    }
    
    /**
     * Toggles by the stored state of the current URL: a favourite is removed and shows the
     * unfavourite icon, anything else is added and shows the favourite icon.
     */
    private void onFavouriteClick(View v){
        String imageUrl = pagerAdapter.getImageUrl(viewPager.getCurrentItem());
        if (favouritesManager.isFavourite(imageUrl)) {
            favouriteButton.setImageResource(com.images.hindilove.shayri.R.drawable.unfavourite);
            favouritesManager.removeFavourite(imageUrl);
        } else {
            favouriteButton.setImageResource(com.images.hindilove.shayri.R.drawable.favorite);
            favouritesManager.addFavourite(imageUrl);
        }
    }
    
    /**
     * Builds an AdLoader for the ad unit id from resources and requests one native ad. Success
     * goes to onNativeAdLoaded; the failure callback is empty, so on failure adContainer keeps
     * whatever the layout put in it.
     */
    private void loadNativeAd()
    {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(com.images.hindilove.shayri.R.string.native_ad_unit_id));
        adLoaderBuilder.forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        })

        .build().loadAd(new AdRequest.Builder().build());
    }
    
    /**
     * Inflates the native ad layout, registers each asset view with the NativeAdView, fills them
     * from the ad, binds the ad and finally adds the layout to adContainer.
     */
    private void populateNativeAdView(NativeAd ad) {
        View child = LayoutInflater.from(getApplicationContext())
                .inflate(com.images.hindilove.shayri.R.layout.unifiednativeads, null, false);
        NativeAdView adView = child.findViewById(com.images.hindilove.shayri.R.id.ad_view);
        // The placeholder text is hidden once a real ad is about to be shown.
        adView.findViewById(com.images.hindilove.shayri.R.id.txtplaceholderview).setVisibility(View.GONE);

        // Asset views are registered before setNativeAd so the SDK knows which view shows which
        // asset.
        adView.setMediaView(adView.findViewById(com.images.hindilove.shayri.R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(com.images.hindilove.shayri.R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(com.images.hindilove.shayri.R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(com.images.hindilove.shayri.R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(com.images.hindilove.shayri.R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(com.images.hindilove.shayri.R.id.ad_advertiser));

        ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());

        ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());

        adView.getCallToActionView().setVisibility(View.VISIBLE);

        NativeAd.Image icon = ad.getIcon();

        // A missing icon uses GONE, which also frees its space in the layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing rating or advertiser uses INVISIBLE, which keeps its space, unlike the icon.
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view has been registered and filled.
        adView.setNativeAd(ad);

        // Adds another child on each call; onCreate requests a single ad.
        adContainer.addView(child);

    }
    
    /**
     * Inserts a MediaStore image row with the given display name, MIME type and relative path
     * under DCIM, compresses the bitmap into the stream the resolver opens for that row and
     * returns the row's URI. Only called from API 29 on, where RELATIVE_PATH is available.
     */
    private Uri saveImageToMediaStore(
            Context context,
            Bitmap bitmap,
            Bitmap.CompressFormat format,
            String mimeType,
            String displayName,
            String folder) throws IOException {
        // With folder "Hindi Love Shayari" this gives "DCIM/Hindi Love Shayari", since
        // DIRECTORY_DCIM is "DCIM".
        String relativePath = Environment.DIRECTORY_DCIM + "/" + folder;

        if (new File(relativePath).exists()) {
            new File(relativePath).mkdir();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        OutputStream stream = null;

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            stream = resolver.openOutputStream(uri);
            bitmap.compress(format, 100, stream);
            return uri;
        } catch (IOException e) {
            // On an IOException the row already inserted is deleted so no empty entry is left, and
            // the exception is rethrown to saveImageToGallery's catch.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            // Closed on both success and failure; close can itself throw IOException to the
            // caller.
            if (stream != null) {
                stream.close();
            }
        }
    }
    
    /**
     * Replaces the system wallpaper with the bitmap and confirms with a toast; an IOException is
     * printed and its message shown instead.
     */
    private void setAsWallpaper(Bitmap img) {
        WallpaperManager wallManage = WallpaperManager.getInstance(this);
        try {
            wallManage.setBitmap(img);
            Toast.makeText(getApplicationContext(), "Wallpaper set Successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e1) {
            e1.printStackTrace();
            Toast.makeText(getApplicationContext(), "" + e1.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * The URI from saveBitmapToCache is null if writing failed; its toast has then told the user
     * and no chooser is started.
     */
    private void shareImage(Bitmap bitmap) {
        Uri uri = saveBitmapToCache(bitmap);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The text carries a store link built from this app's package name.
        intent.putExtra(Intent.EXTRA_SUBJECT, "contact_subject");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Email:"));
    }
    
    /**
     * Fetches the full bitmap for the current URL off the main thread; onPostExecute then runs
     * the action that pendingAction named when the task was created, so each tap keeps its own.
     */
    private class LoadImageTask extends AsyncTask<String, Void, String> {
        /**
         * Written by the Glide listener on the background thread and read in onPostExecute on the
         * main thread after doInBackground has returned.
         */
        Bitmap bitmap;
        final String action = pendingAction;
    
        @Override
        protected String doInBackground(String... urlStrings) {
            try {
                // submit(...).get() blocks the background thread until Glide finishes, so bitmap
                // is either set or left null before doInBackground returns. SIZE_ORIGINAL asks for
                // the image at full resolution rather than scaled to a view.
                Glide.with(ViewImageActivity.this)
                        .asBitmap()
                        .load(urlStrings[0])
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(
                                    Bitmap resource,
                                    Object model,
                                    Target<Bitmap> target,
                                    DataSource dataSource,
                                    boolean isFirstResource) {
                                bitmap = resource;
                                // Returning false lets Glide complete the request normally, so
                                // get() still returns the bitmap.
                                return false;
                            }
        
                            @Override
                            public boolean onLoadFailed(
                                    GlideException e,
                                    Object model,
                                    Target<Bitmap> target,
                                    boolean isFirstResource) {
                                // On failure bitmap stays null and get() throws
                                // ExecutionException, which is caught below.
                                return false;
                            }
                        })
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // The returned string is not used; onPostExecute decides by bitmap alone.
            return "Executed";
        }
    
        @Override
        protected void onPostExecute(String result) {
            // A failed download leaves bitmap null, so nothing follows the wait toast.
            if(bitmap!=null){
                if(action.equals("share")){
                    shareImage(bitmap);
                }
                else if(action.equals("save")){
                    saveImageToGallery(bitmap);
                }
                else if(action.equals("wall")){
                    setAsWallpaper(bitmap);
                }
            }
        }
    
        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the download begins.
            Toast.makeText(getApplicationContext(),"Please Wait..",Toast.LENGTH_LONG).show();
        }
    
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    /**
     * From API 29 the image goes through MediaStore with RELATIVE_PATH. Below 29 it is written
     * directly into the public DCIM folder as a file. Any exception is printed and its message
     * shown in a toast.
     */
    private void saveImageToGallery(Bitmap bitmap) {
        try {

            // The millisecond timestamp makes each save a distinct name; at 1000 ms it would be
            // "Hindi Love Shayari1000.png".
            String displayName = "Hindi Love Shayari" + System.currentTimeMillis() + ".png";
            String mimeType = "image/png";
            String folder = "Hindi Love Shayari";

            // Q is API 29, the level where MediaStore accepts RELATIVE_PATH.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savedImageUri =
                        saveImageToMediaStore(
                                getApplicationContext(),
                                bitmap,
                                Bitmap.CompressFormat.PNG,
                                mimeType,
                                displayName,
                                folder);
            } else {
                // Builds DCIM/Hindi Love Shayari inside the public external storage directory.
                File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                        + "/" + "Hindi Love Shayari");
                // Create the storage directory if it does not exist
                mediaStorageDir.mkdirs();

                File destFile = new File(mediaStorageDir, displayName);
                // A file with the same timestamped name is replaced rather than kept.
                if (destFile.exists()) {
                    // unlink old file
                    destFile.delete();
                }
                // Create the file if it does not exist
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(destFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                savedImageUri = Uri.fromFile(destFile);

            }
            Toast.makeText(getApplicationContext(), "Image Saved..", Toast.LENGTH_LONG).show();
            // Asks the media scanner to index the saved image so gallery apps list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(savedImageUri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    
    /**
     * Creates one page view per URL; the inflated view itself serves as the page's key object.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        
        Context context;
        /**
         * The empty initial list is replaced by the constructor's argument.
         */
        ArrayList<String> imageUrls = new ArrayList<String>();
        
        LayoutInflater inflater;
        
        public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        
        @Override
        public int getCount() {
            return imageUrls.size();
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with the container's layout params but not attached; it is added to the
            // container explicitly below.
            View imageLayout = inflater.inflate(com.images.hindilove.shayri.R.layout.pageitem, container, false);
            ImageView imageView = imageLayout.findViewById(com.images.hindilove.shayri.R.id.imgcategory);
            // Glide loads the image asynchronously into the page, tied to the application context
            // rather than this activity.
            Glide.with(getApplicationContext()).load(imageUrls.get(position)).into(imageView);
            container.addView(imageLayout);
            // The returned view is the key later passed to isViewFromObject and destroyItem.
            return imageLayout;
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because each page's key is its own view.
            return view == object;
        }
        
        /**
         * Used by the activity to find the URL of the current page; a position outside the list
         * makes ArrayList.get throw IndexOutOfBoundsException.
         */
        public String getImageUrl(int position){
            return imageUrls.get(position);
        }
    }
}
