/*
 * Checks FavActivity against favourites written straight into the same preferences and key that
 * PreferenceUtil uses. The tests cover newest-first order, undated entries going last, listing
 * that stops at a malformed entry, the not_found view, the ad image and banner, and the toast
 * shown when the tips server cannot be reached.
 */
package tips.arena.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class FavActivityTest extends AppTest {

    /**
     * Only id, date and time vary; every one of the thirteen keys that Match.fromJson requires is
     * present.
     */
    private static String fav(String id, String date, String time) {
        return "{\"id\":\"" + id + "\",\"flag\":\"tr\",\"time\":\"" + time + "\",\"date\":\"" + date + "\","
                + "\"league\":\"Super Lig\",\"home_name\":\"A\",\"away_name\":\"B\",\"home_score\":\"1\","
                + "\"away_score\":\"0\",\"tips\":\"1\",\"odds\":\"1.50\",\"status\":\"won\",\"star\":\"3\"}";
    }

    private void saveFavs(String... favs) {
        // Mode 0 is Context.MODE_PRIVATE, the mode PreferenceUtil uses.
        application.getSharedPreferences("prefs", 0).edit()
                .putString("fav_list", "[" + String.join(",", favs) + "]").apply();
    }

    @Test
    public void listsFavouritesNewestFirstWithTheAdImage() throws Exception {
        // Entries 2 and 3 share a day, and 2's 18:00 is later than 3's 09:30. Entry 1 falls on an
        // earlier day, so the expected order is 2, 3, 1.
        saveFavs(fav("1", "2026-12-10", "20:00"), fav("2", "2026-12-12", "18:00"), fav("3", "2026-12-12", "09:30"));
        FavActivity activity = open(FavActivity.class);

        assertEquals(Arrays.asList("2", "3", "1"), listedIds(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.not_found).getVisibility());
        final ImageView reklam = activity.findViewById(R.id.reklamImg);
        idleUntil(() -> reklam.getDrawable() != null);
        // The decoded ad bitmap must be 320 pixels wide, the size of the image the tips server
        // sends.
        assertEquals(320, ((BitmapDrawable) reklam.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void listsAFavouriteWithoutADateAfterTheDatedOnes() throws Exception {
        // Entry 2's empty date and time cannot be parsed, so it is expected after both dated
        // entries.
        saveFavs(fav("1", "2026-12-10", "20:00"), fav("2", "", ""), fav("3", "2026-12-12", "18:00"));

        assertEquals(Arrays.asList("3", "1", "2"), listedIds(open(FavActivity.class)));
    }

    @Test
    public void showsNotFoundWithoutFavourites() throws Exception {
        FavActivity activity = open(FavActivity.class);

        assertEquals(0, listedIds(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list_match).getVisibility());
    }

    @Test
    public void keepsTheFavouritesBeforeAnEntryThatLacksAKey() throws Exception {
        // Entry 3 lacks league, so listing stops there. Entries 1 and 2 are still listed, newest
        // first.
        saveFavs(fav("1", "2026-12-10", "20:00"), fav("2", "2026-12-11", "20:00"),
                fav("3", "2026-12-12", "20:00").replace("\"league\":\"Super Lig\",", ""));

        assertEquals(Arrays.asList("2", "1"), listedIds(open(FavActivity.class)));
    }

    @Test
    public void toastsWhenTheTipsServerIsDown() throws Exception {
        // Stopping the server first makes the ad load fail.
        tipsServer.stop(0);
        open(FavActivity.class);

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load from the tips server"));
    }

    @Test
    public void showsTheBannerOnceItsAdHasLoaded() {
        // The banner must be visible right after open, which has already idled the main looper.
        assertEquals(View.VISIBLE, open(FavActivity.class).findViewById(R.id.adView).getVisibility());
    }
}
