/*
 * Stores each favourite URL as a boolean key in the private "favourites" preferences file, and
 * apply() writes each change to disk in the background.
 */
package favourites;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the favourite image URLs in SharedPreferences, so they last across launches.
 */
public class FavouritesManager {

    private final SharedPreferences preferences;

    public FavouritesManager(Context context) {
        preferences = context.getSharedPreferences("favourites", Context.MODE_PRIVATE);
    }

    public boolean isFavourite(String imageUrl) {
        // Only the key's presence counts, so the stored true is never read, and a URL removed by
        // removeFavourite gives false.
        return preferences.contains(imageUrl);
    }

    public void addFavourite(String imageUrl) {
        preferences.edit().putBoolean(imageUrl, true).apply();
    }

    public void removeFavourite(String imageUrl) {
        preferences.edit().remove(imageUrl).apply();
    }
}
