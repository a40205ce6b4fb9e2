/*
 * Opens each of the eight screens in turn and compares its toolbar title with the expected text.
 */
package tips.arena.betting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import org.junit.Test;

public class ScreensTest extends AppTest {

    @Test
    public void eachScreenOpensWithItsLayoutAndTitle() {
        assertTitle(MainActivity.class, "Arena Betting Tips");
        assertTitle(FavActivity.class, "Favorites");
        assertTitle(VipEliteActivity.class, "VIP Elite");
        assertTitle(VipSpecialActivity.class, "VIP Special");
        assertTitle(VipUnderOverActivity.class, "VIP Under & Over");
        assertTitle(VipHtftActivity.class, "VIP HT/FT Tips");
        assertTitle(VipBigOddsActivity.class, "VIP Big Odds");
        assertTitle(VipCorrectScoreActivity.class, "VIP Correct Score");
    }

    private void assertTitle(Class<? extends Activity> screen, String title) {
        // Each screen opens from an intent without extras, after open has idled the main looper.
        Toolbar toolbar = open(screen).findViewById(R.id.toolbar);
        assertEquals(title, toolbar.getTitle().toString());
    }
}
