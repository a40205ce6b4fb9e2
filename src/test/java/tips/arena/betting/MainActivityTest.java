/*
 * Drives MainActivity against the tips server started in AppTest. It opens the screen from the
 * launcher intent, from a VIP screen whose plan is owned, and through each menu entry. It also
 * checks the favourites check box: a saved match must appear in FavActivity, and must leave it
 * again once the box is cleared.
 */
package tips.arena.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class MainActivityTest extends AppTest {

    private MainActivity openFromLauncher() {
        // The launcher intent has no category extra, so MainActivity loads category 0.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        return open(MainActivity.class, launch);
    }

    @Test
    public void theLauncherListsTheFreeTipsNewestFirst() throws Exception {
        // The server's category 0 matches, sorted newest first.
        assertEquals(Arrays.asList("102", "101", "103"), listedIds(openFromLauncher()));
    }

    @Test
    public void aSubscribedVipScreenListsItsOwnCategory() throws Exception {
        // With a plan owned, the button starts MainActivity with category 5 instead of a purchase,
        // and that started intent is reused here.
        billing.addOwnedSubscription("vip_elite_aylik");
        VipEliteActivity elite = open(VipEliteActivity.class);
        elite.findViewById(R.id.vipelite_1week).performClick();

        Intent started = shadowOf(elite).getNextStartedActivity();
        assertEquals(Arrays.asList("502", "501"), listedIds(open(MainActivity.class, started)));
    }

    @Test
    public void toastsWhenTheTipsServerIsDown() throws Exception {
        tipsServer.stop(0);
        openFromLauncher();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load from the tips server"));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        MainActivity main = openFromLauncher();
        int[] entries = {R.id.menu_fav, R.id.menu_vip_elite, R.id.menu_vip_special, R.id.menu_vip_underover,
                R.id.menu_vip_htft, R.id.menu_vip_bigodds, R.id.menu_vip_correctscore};
        Class<?>[] screens = {FavActivity.class, VipEliteActivity.class, VipSpecialActivity.class,
                VipUnderOverActivity.class, VipHtftActivity.class, VipBigOddsActivity.class,
                VipCorrectScoreActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(shadowOf(main).clickMenuItem(entries[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aMatchSavedFromTheTipsIsListedInTheFavouritesUntilUnsaved() throws Exception {
        MainActivity main = openFromLauncher();
        listedIds(main);
        ListView list = main.findViewById(R.id.list_match);
        // Position 1 holds match 101, given the order 102, 101, 103. A null convertView makes
        // getView inflate a fresh row.
        CheckBox fav = (CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.match_fav);
        assertFalse(fav.isChecked());

        // The click checks the box, and its listener writes the match through
        // PreferenceUtil.setFav before FavActivity reads the list.
        fav.performClick();
        assertEquals(Collections.singletonList("101"), listedIds(open(FavActivity.class)));
        // A freshly built row reads isFav again, so it must now come up checked.
        assertTrue(list.getAdapter().getView(1, null, list).<CheckBox>findViewById(R.id.match_fav).isChecked());

        // The same box is clicked again, which clears it and removes the match by its id.
        fav.performClick();
        assertEquals(Collections.emptyList(), listedIds(open(FavActivity.class)));
    }
}
