/*
 * Runs ViewImageActivity under Robolectric with native graphics against a local HTTP server.
 * Before each test the server starts and serves two generated PNGs, one red and one blue, and a
 * 404 for any other path. After each test it is stopped and Glide is torn down. Each test launches
 * the activity with a URL list and a position, clicks its views, then checks the pager, the heart
 * drawable, toasts, started intents, MediaStore rows, the wallpaper and the native ad. Glide
 * results are awaited with waitUntil, which polls the main looper. Share, save and wallpaper work
 * is awaited with finishTasks. Start reuses launch, waitUntil and shownImage.
 */
package com.zenroro.shayari;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.images.hindilove.shayri.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewImageActivityTest {

    /**
     * The application context reaches the same "favourites" preferences as the activity, so a
     * favourite added here before launch shows on its heart.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Set in serveImages: red is /0.png, blue is /1.png, and missing always gets a 404.
     */
    private String red, blue, missing;

    @Before
    public void serveImages() throws Exception {
        byte[][] images = {png(Color.RED), png(Color.BLUE)};
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default, so
        // tests never clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only these two exact paths have a body; any other path, such as /missing.png, gets
            // null and so a 404.
            byte[] body = path.equals("/0.png") ? images[0] : path.equals("/1.png") ? images[1] : null;
            // A length of -1 means no body follows; for a 200 the exact byte count is sent as the
            // content length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The real port is only known after binding, so the URLs are built from the server's
        // address.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        red = base + "/0.png";
        blue = base + "/1.png";
        missing = base + "/missing.png";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing Glide keeps cached images and loads of one test, served on a port that is gone,
        // out of the next test.
        Glide.tearDown();
    }

    /**
     * Builds a 40 by 30 image of a single colour. PNG is lossless, so centre() later reads back
     * exactly this colour.
     */
    private static byte[] png(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Sends the URLs as the "listdata" string list and the index as "pos". setup() takes the
     * activity through create, start and resume. The controller is returned so that a test can
     * later pause, stop and destroy it.
     */
    static ActivityController<ViewImageActivity> launch(int pos, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putStringArrayListExtra("listdata", new ArrayList<>(Arrays.asList(urls)))
                .putExtra("pos", pos);
        return Robolectric.buildActivity(ViewImageActivity.class, intent).setup();
    }

    /**
     * Gives up after 400 rounds of 25 ms, about 10 seconds. Each round first idles the main
     * looper, so that results posted there are in place before done is checked.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** The image of the page that the pager shows, or null before Glide has set it. */
    static Bitmap shownImage(ViewImageActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays pages side by side, one width apart. The shown page is the one whose
            // left edge equals the scroll offset: with pos 1 and a width w, scrollX is w.
            if (page.getLeft() == pager.getScrollX()) {
                ImageView image = page.findViewById(R.id.imgcategory);
                // A placeholder or empty ImageView has no BitmapDrawable, and that counts as not
                // loaded yet.
                return image.getDrawable() instanceof BitmapDrawable
                        ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
            }
        }
        return null;
    }

    /** Lets every LoadImageTask started so far finish, then runs its onPostExecute. */
    private static void finishTasks() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // Assumes the tasks run on the serial executor. This runnable is queued after them, so it
        // runs only once every earlier task has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
        // Fails the test if the queue does not drain within 30 seconds.
        assertTrue(latch.await(30, TimeUnit.SECONDS));
        // onPostExecute is posted to the main looper, so it runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int centre(Bitmap bitmap) {
        // For the 40 by 30 test images this reads pixel (20, 15), well away from any edge or
        // scaling seam.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int heart(ViewImageActivity activity) {
        ImageView favourite = activity.findViewById(R.id.favourite);
        // Gives the resource id the heart drawable was loaded from, which the tests compare with
        // R.drawable.favorite or R.drawable.unfavourite.
        return shadowOf(favourite.getDrawable()).getCreatedFromResId();
    }

    private static void click(ViewImageActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps "Set Wallpaper", then Ok, and lets the load that Ok starts finish. */
    private static void confirmWallpaper(ViewImageActivity activity) throws InterruptedException {
        click(activity, R.id.setWallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the Ok click posted to the main looper before waiting on the background task.
        shadowOf(Looper.getMainLooper()).idle();
        finishTasks();
    }

    private Bitmap wallpaper() {
        // FLAG_SYSTEM is the home-screen wallpaper; this gives null while none has been set.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void opensOnPosWithItsImageAndHeart() throws Exception {
        // Marked before launch, so the heart must come from the saved state and not from a click.
        new favourites.FavouritesManager(app).addFavourite(blue);
        ViewImageActivity activity = launch(1, red, blue).get();

        ActionBar bar = activity.getSupportActionBar();
        // The action bar shows the up arrow.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        waitUntil(() -> shownImage(activity) != null);
        // pos 1 selects the second URL, the blue image.
        assertEquals(Color.BLUE, centre(shownImage(activity)));
        assertEquals(R.drawable.favorite, heart(activity));
    }

    @Test
    public void previousAndNextStayInBoundsAndTheHeartFollows() {
        new favourites.FavouritesManager(app).addFavourite(blue);
        ViewImageActivity activity = launch(0, red, blue).get();
        ViewPager pager = activity.findViewById(R.id.pager);

        // Previous on the first page leaves it at 0; next on the last page below leaves it at 1.
        click(activity, R.id.iconpre);
        assertEquals(0, pager.getCurrentItem());
        click(activity, R.id.iconnext);
        assertEquals(1, pager.getCurrentItem());
        // The heart follows the page: blue was marked favourite, red was not.
        assertEquals(R.drawable.favorite, heart(activity));
        click(activity, R.id.iconnext);
        assertEquals(1, pager.getCurrentItem());
        click(activity, R.id.iconpre);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.unfavourite, heart(activity));
    }

    @Test
    public void favouriteTogglesAndLastsToTheNextLaunch() {
        ActivityController<ViewImageActivity> first = launch(0, red, blue);
        click(first.get(), R.id.favourite);
        assertEquals(R.drawable.favorite, heart(first.get()));
        // Destroying the activity and launching a new one shows that the favourite is kept in
        // preferences, not just in the activity.
        first.pause().stop().destroy();

        ViewImageActivity again = launch(0, red, blue).get();
        assertEquals(R.drawable.favorite, heart(again));
        click(again, R.id.favourite);
        assertEquals(R.drawable.unfavourite, heart(again));
        // Unfavouriting removes the key, so the saved state is gone too, not just the icon.
        assertFalse(new favourites.FavouritesManager(app).isFavourite(red));
    }

    @Test
    public void shareStartsAChooserForTheCachedPng() throws Exception {
        ViewImageActivity activity = launch(1, red, blue).get();
        click(activity, R.id.imgshare);
        // The toast is shown at once, before the background work finishes.
        assertEquals("Please Wait..", ShadowToast.getTextOfLatestToast());
        finishTasks();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.images.hindilove.shayri",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI comes from the app's file provider authority rather than being a raw file
        // path.
        assertEquals("com.images.hindilove.shayri.provider", uri.getAuthority());
        byte[] shared;
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            shared = in.readAllBytes();
        }
        File cached = new File(app.getCacheDir(), "images/shared_image.png");
        // The bytes shared through the provider are the same as the PNG cached at
        // images/shared_image.png under the cache directory.
        assertArrayEquals(Files.readAllBytes(cached.toPath()), shared);
        assertEquals(Color.BLUE, centre(BitmapFactory.decodeByteArray(shared, 0, shared.length)));
    }

    @Test
    public void saveWritesAPngThroughMediaStore() throws Exception {
        ViewImageActivity activity = launch(1, red, blue).get();
        click(activity, R.id.imgsave);
        finishTasks();

        assertEquals("Image Saved..", ShadowToast.getTextOfLatestToast());
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.RELATIVE_PATH};
        try (Cursor row = app.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            // Exactly one image row exists, so one save inserts one entry.
            assertEquals(1, row.getCount());
            row.moveToFirst();
            // The display name is "Hindi Love Shayari", then one or more digits, then ".png".
            assertTrue(row.getString(1).matches("Hindi Love Shayari\\d+\\.png"));
            assertEquals("DCIM/Hindi Love Shayari", row.getString(2));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                assertEquals(Color.BLUE, centre(BitmapFactory.decodeStream(in)));
            }
        }
        // The first broadcast the app sent asks the media scanner to scan the file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void wallpaperDialogCancelsOrSetsTheImage() throws Exception {
        ViewImageActivity activity = launch(1, red, blue).get();
        click(activity, R.id.setWallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // AppCompat's dialog layout holds the title in its alertTitle view.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Set Wallpaper", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and leaves no wallpaper set.
        assertNull(wallpaper());

        confirmWallpaper(activity);
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.BLUE, centre(wallpaper()));
    }

    @Test
    public void nativeAdFillsThePlaceholderAndIsDestroyed() {
        ActivityController<ViewImageActivity> controller = launch(0, red);
        ViewImageActivity activity = controller.get();
        // The stub ad loader posts its result to the main looper, so the ad appears only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup holder = activity.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, holder.getChildCount());
        View ad = holder.getChildAt(0);
        assertEquals(View.GONE, ad.findViewById(R.id.txtplaceholderview).getVisibility());
        String headline = ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString();
        // The stub ad's headline is "Ad for " plus the ad unit id, so this shows the activity
        // asked for its own native ad unit.
        assertTrue(headline.contains(activity.getString(R.string.native_ad_unit_id)));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_call_to_action).getVisibility());
        // The stub ad has no icon, rating or advertiser. The icon view is then gone, while the
        // rating and advertiser views only turn invisible.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());

        controller.pause().stop().destroy();
        // The stub's destroy() clears the headline, so null shows that destroying the activity
        // destroyed its ad.
        assertNull(activity.nativeAd.getHeadline());
    }

    @Test
    public void upAndBackCloseTheViewer() {
        ViewImageActivity activity = launch(0, red).get();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        ViewImageActivity other = launch(0, red).get();
        // A full back press needs a key-down and then a key-up.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void anImageThatCannotLoadMakesShareSaveAndWallpaperDoNothing() throws Exception {
        // missing always gets a 404, so no image ever loads for share, save or wallpaper.
        ViewImageActivity activity = launch(0, missing).get();
        click(activity, R.id.imgshare);
        finishTasks();
        click(activity, R.id.imgsave);
        finishTasks();
        confirmWallpaper(activity);

        // The three actions gave three toasts in all, and the last one is "Please Wait..", not a
        // success message.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please Wait..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        try (Cursor rows = app.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        // No share chooser was started, no MediaStore row was written and no wallpaper was set.
        assertNull(wallpaper());
    }
}
