/*
 * Launches ViewImageActivity through ViewImageActivityTest.launch, with the URLs and position read
 * from system properties, then waits until Glide has put a bitmap in the visible page. It reports
 * the page the pager really shows and whether that URL is a favourite in the preferences the
 * activity uses. It then draws the whole window into a PNG.
 */
package com.zenroro.shayari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.images.hindilove.shayri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the viewer as Android does, on -Dlistdata=URL1,URL2 and -Dpos=N, prints what it shows
 * and writes target/screenshot.png. Run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // listdata must be set: otherwise getProperty returns null and split throws a
        // NullPointerException.
        String[] urls = System.getProperty("listdata").split(",");
        ViewImageActivity activity = ViewImageActivityTest
                .launch(Integer.parseInt(System.getProperty("pos", "0")), urls).get();
        ViewImageActivityTest.waitUntil(() -> ViewImageActivityTest.shownImage(activity) != null);

        // Reads the pager's current page rather than pos, so the output shows where the activity
        // really landed.
        int page = ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem();
        boolean favourite = new favourites.FavouritesManager(activity).isFavourite(urls[page]);
        System.out.println("page " + (page + 1) + " of " + urls.length + ": " + urls[page]
                + (favourite ? " (favourite)" : " (not a favourite)"));
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
