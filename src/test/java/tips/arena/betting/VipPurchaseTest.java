/*
 * Runs every VIP screen from one table of screen class, category, plan buttons and product ids.
 * The first test checks that each button starts the purchase of its own product when nothing is
 * owned. The second checks that, once a plan of the screen is owned, every button opens
 * MainActivity with that screen's category. The third expects a cancelled purchase and a returned
 * purchase alike to end in the "Purchase Failed!" toast. A last test calls PurchaseController
 * directly.
 */
package tips.arena.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class VipPurchaseTest extends AppTest {

    /** Each screen with its category, and each of its buttons with the product it buys. */
    private static final Object[][] SCREENS = {
            {VipEliteActivity.class, 5, new int[]{R.id.vipelite_1week, R.id.vipelite_1month, R.id.vipelite_3month,
                    R.id.vipelite_6month, R.id.vipelite_12month},
                    new String[]{"vip_elite_haftalik", "vip_elite_aylik", "vip_elite_3aylik", "vip_elite_6aylik", "vip_elite_12aylik"}},
            {VipSpecialActivity.class, 6, new int[]{R.id.vipspecial_month, R.id.vipspecial_3month,
                    R.id.vipspecial_6month, R.id.vipspecial_12month},
                    new String[]{"vip_special_aylik", "vip_special_3aylik", "vip_special_6aylik", "vip_special_12aylik"}},
            {VipUnderOverActivity.class, 7, new int[]{R.id.vipuo_1week, R.id.vipuo_1month, R.id.vipuo_3month,
                    R.id.vipuo_6month, R.id.vipuo_12month},
                    new String[]{"vip_uo_haftalik", "vip_uo_aylik", "vip_uo_3aylik", "vip_uo_6aylik", "vip_uo_12aylik"}},
            {VipHtftActivity.class, 8, new int[]{R.id.viphtft_1week, R.id.viphtft_1month, R.id.viphtft_3month,
                    R.id.viphtft_6month, R.id.viphtft_12month},
                    new String[]{"vip_htft_haftalik", "vip_htft_aylik", "vip_htft_3aylik", "vip_htft_6aylik", "vip_htft_12aylik"}},
            {VipBigOddsActivity.class, 9, new int[]{R.id.vipbigodds_month, R.id.vipbigodds_3month,
                    R.id.vipbigodds_6month, R.id.vipbigodds_12month},
                    new String[]{"vip_bigodds_aylik", "vip_bigodds_3aylik", "vip_bigodds_6aylik", "vip_bigodds_12aylik"}},
            {VipCorrectScoreActivity.class, 10, new int[]{R.id.vipscore_month, R.id.vipscore_3month,
                    R.id.vipscore_6month, R.id.vipscore_12month},
                    new String[]{"vip_score_aylik", "vip_score_3aylik", "vip_score_6aylik", "vip_score_12aylik"}},
    };

    @SuppressWarnings("unchecked")
    private Activity openScreen(Object[] screen) {
        // The table holds Object, so the class needs an unchecked cast.
        return open((Class<? extends Activity>) screen[0]);
    }

    private static String startedPurchase(Activity screen) {
        // The purchase flow must be started for a result with request code 32459, and its intent
        // names the product in the "productId" extra.
        ShadowActivity.IntentForResult flow = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(32459, flow.requestCode);
        return flow.intent.getStringExtra("productId");
    }

    @Test
    public void unpaidEachPlanButtonStartsThePurchaseOfItsPlan() {
        for (Object[] screen : SCREENS) {
            Activity activity = openScreen(screen);
            int[] buttons = (int[]) screen[2];
            for (int i = 0; i < buttons.length; i++) {
                // Reading the started flow removes it, so the next button's check sees only its
                // own start.
                activity.findViewById(buttons[i]).performClick();
                assertEquals(((String[]) screen[3])[i], startedPurchase(activity));
            }
        }
    }

    @Test
    public void withAPlanOwnedEachButtonOpensTheTipsOfItsCategory() {
        for (Object[] screen : SCREENS) {
            String[] products = (String[]) screen[3];
            // Only the last product of each screen is owned, yet every button of that screen, not
            // just the matching one, is expected to open the tips.
            billing.addOwnedSubscription(products[products.length - 1]);
        }
        for (Object[] screen : SCREENS) {
            Activity activity = openScreen(screen);
            for (int button : (int[]) screen[2]) {
                activity.findViewById(button).performClick();
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
                // screen[1] is a boxed Integer; assertEquals boxes the extra and compares the two
                // as objects.
                assertEquals(screen[1], started.getIntExtra("category", 0));
            }
        }
    }

    @Test
    public void aCancelledOrUncheckablePurchaseEndsInPurchaseFailed() throws Exception {
        for (Object[] screen : SCREENS) {
            Activity activity = openScreen(screen);
            activity.findViewById(((int[]) screen[2])[0]).performClick();
            // peek leaves the flow in place; the same intent is then answered twice below.
            Intent flow = shadowOf(activity).peekNextStartedActivityForResult().intent;

            ShadowToast.reset();
            // A cancelled result with RESPONSE_CODE 1.
            shadowOf(activity).receiveResult(flow, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
            assertEquals("Purchase Failed!", ShadowToast.getTextOfLatestToast());

            ShadowToast.reset();
            String product = ((String[]) screen[3])[0];
            // RESPONSE_CODE 0 with purchase data for the clicked product and a signature; the test
            // expects this result to fail as well.
            Intent bought = new Intent().putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", new JSONObject().put("productId", product).toString())
                    .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
            shadowOf(activity).receiveResult(flow, Activity.RESULT_OK, bought);
            assertEquals("Purchase Failed!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theControllerBuysNoSecondPlanAndNoPlanOutOfRange() {
        billing.addOwnedSubscription("vip_uo_12aylik");
        Activity activity = open(VipUnderOverActivity.class);
        PurchaseController controller = new PurchaseController(activity);
        // Idling lets the new controller bind the billing service and load the owned purchases,
        // which AppTest's executor runs in line.
        shadowOf(Looper.getMainLooper()).idle();

        // vip_uo_12aylik is already owned, so index 2 starts nothing and only toasts.
        controller.vipuo(2);
        assertEquals("You already subscribed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Index 3 gives the fourth product, vip_special_12aylik, so indexes count from 0. Index 4
        // is past the four products and starts no flow.
        controller.vipspecial(3);
        assertEquals("vip_special_12aylik", startedPurchase(activity));
        controller.vipspecial(4);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
