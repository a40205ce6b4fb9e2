/*
 * Wraps a BillingProcessor to sell and check six families of VIP subscriptions, each offered in
 * several plan lengths whose product ids are read from string resources. The constructor loads
 * every id, creates the processor with this object as its billing handler, and asks it to load
 * owned purchases. The six purchase methods map a plan index to one product id and start the
 * subscription flow only when no plan of that family is active; the six isSubscribed methods
 * report whether any plan of a family is active. The owning activity must forward onActivityResult
 * to handleActivityResult and call release when it is torn down.
 */
package tips.arena.betting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Serves as both the purchase front end for the screens and the callback target of its own
 * BillingProcessor, so purchase results, errors and initialization all come back to this instance.
 */
public class PurchaseController implements BillingProcessor.IBillingHandler {

    /**
     * Activity that owns this controller; it is used to read resources, open preferences, launch
     * the store's subscription flow and show toasts, so it must be the activity whose
     * onActivityResult is forwarded to handleActivityResult.
     */
    Activity context;

    /**
     * Store product ids, set once in the constructor from string resources; the ELITE, HTFT and UO
     * families each have five plans (one week, then 1, 3, 6 and 12 months), while SPECIAL, BIGODDS
     * and SCORE below have four with no weekly plan.
     */
    String VIP_ELITE1WEEK;
    String VIP_ELITE1MONTH;
    String VIP_ELITE3MONTH;
    String VIP_ELITE6MONTH;
    String VIP_ELITE12MONTH;
    String VIP_HTFT1WEEK;
    String VIP_HTFT1MONTH;
    String VIP_HTFT3MONTH;
    String VIP_HTFT6MONTH;
    String VIP_HTFT12MONTH;
    String VIP_UO1WEEK;
    String VIP_UO1MONTH;
    String VIP_UO3MONTH;
    String VIP_UO6MONTH;
    String VIP_UO12MONTH;
    String VIP_SPECIAL1MONTH;
    String VIP_SPECIAL3MONTH;
    String VIP_SPECIAL6MONTH;
    String VIP_SPECIAL12MONTH;
    String VIP_BIGODDS1MONTH;
    String VIP_BIGODDS3MONTH;
    String VIP_BIGODDS6MONTH;
    String VIP_BIGODDS12MONTH;
    String VIP_SCORE1MONTH;
    String VIP_SCORE3MONTH;
    String VIP_SCORE6MONTH;
    String VIP_SCORE12MONTH;


    SharedPreferences prefs;
    /**
     * Key read from resources and handed to the BillingProcessor when it is built; it is not used
     * anywhere else in this class.
     */
    String licenceKey;

    /**
     * Single billing processor shared by every purchase and status method; it is set at the end of
     * the constructor, so none of those methods can be used before construction finishes.
     */
    BillingProcessor bp;

    public PurchaseController(Activity context) {
        this.context = context;

        // Every product id is resolved here, before the processor exists, so each id field is
        // already filled when a purchase or status method first reads it.
        VIP_ELITE1WEEK = context.getResources().getString(R.string.vip_elite_haftalik);
        VIP_ELITE1MONTH = context.getResources().getString(R.string.vip_elite_aylik);
        VIP_ELITE3MONTH = context.getResources().getString(R.string.vip_elite_3aylik);
        VIP_ELITE6MONTH = context.getResources().getString(R.string.vip_elite_6aylik);
        VIP_ELITE12MONTH = context.getResources().getString(R.string.vip_elite_12aylik);

        VIP_HTFT1WEEK = context.getResources().getString(R.string.vip_htft_haftalik);
        VIP_HTFT1MONTH = context.getResources().getString(R.string.vip_htft_aylik);
        VIP_HTFT3MONTH = context.getResources().getString(R.string.vip_htft_3aylik);
        VIP_HTFT6MONTH = context.getResources().getString(R.string.vip_htft_6aylik);
        VIP_HTFT12MONTH = context.getResources().getString(R.string.vip_htft_12aylik);

        VIP_UO1WEEK = context.getResources().getString(R.string.vip_uo_haftalik);
        VIP_UO1MONTH = context.getResources().getString(R.string.vip_uo_aylik);
        VIP_UO3MONTH = context.getResources().getString(R.string.vip_uo_3aylik);
        VIP_UO6MONTH = context.getResources().getString(R.string.vip_uo_6aylik);
        VIP_UO12MONTH = context.getResources().getString(R.string.vip_uo_12aylik);

        VIP_SPECIAL1MONTH = context.getResources().getString(R.string.vip_special_aylik);
        VIP_SPECIAL3MONTH = context.getResources().getString(R.string.vip_special_3aylik);
        VIP_SPECIAL6MONTH = context.getResources().getString(R.string.vip_special_6aylik);
        VIP_SPECIAL12MONTH = context.getResources().getString(R.string.vip_special_12aylik);

        VIP_BIGODDS1MONTH = context.getResources().getString(R.string.vip_bigodds_aylik);
        VIP_BIGODDS3MONTH = context.getResources().getString(R.string.vip_bigodds_3aylik);
        VIP_BIGODDS6MONTH = context.getResources().getString(R.string.vip_bigodds_6aylik);
        VIP_BIGODDS12MONTH = context.getResources().getString(R.string.vip_bigodds_12aylik);

        VIP_SCORE1MONTH = context.getResources().getString(R.string.vip_score_aylik);
        VIP_SCORE3MONTH = context.getResources().getString(R.string.vip_score_3aylik);
        VIP_SCORE6MONTH = context.getResources().getString(R.string.vip_score_6aylik);
        VIP_SCORE12MONTH = context.getResources().getString(R.string.vip_score_12aylik);

        //create SharedPrefs
        prefs = context.getSharedPreferences("prefs", Activity.MODE_PRIVATE);
        licenceKey = context.getResources().getString(R.string.billing_licence_key);
        // Passing this as the handler routes the library's onProductPurchased,
        // onPurchaseHistoryRestored, onBillingError and onBillingInitialized callbacks to the
        // methods at the end of this class.
        bp = new BillingProcessor(context, licenceKey, this);
        // Asks the processor to refresh its record of owned purchases from Google Play right after
        // creation, so later isSubscribed checks can reflect subscriptions bought earlier or on
        // another device.
        bp.loadOwnedPurchasesFromGoogle();
    }

    //subscriptions
    public void vipelite(int type) {
        // Index 0 to 4 picks the one-week, 1-, 3-, 6- or 12-month ELITE plan. Every case uses the
        // same guard, so a user holding any ELITE plan cannot start another one, even a different
        // length; for example, an active 1-month plan makes vipelite(4) show the toast instead of
        // subscribing to the 12-month plan.
        switch (type) {
            case 0:
                // All five ELITE checks must be false before bp.subscribe opens the store flow;
                // the result of that flow arrives later through handleActivityResult and the
                // handler callbacks, not as a return value here.
                if (!bp.isSubscribed(VIP_ELITE1WEEK) && !bp.isSubscribed(VIP_ELITE1MONTH) && !bp.isSubscribed(VIP_ELITE3MONTH) && !bp.isSubscribed(VIP_ELITE6MONTH) && !bp.isSubscribed(VIP_ELITE12MONTH)) {
                    bp.subscribe(context, VIP_ELITE1WEEK);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (!bp.isSubscribed(VIP_ELITE1WEEK) && !bp.isSubscribed(VIP_ELITE1MONTH) && !bp.isSubscribed(VIP_ELITE3MONTH) && !bp.isSubscribed(VIP_ELITE6MONTH) && !bp.isSubscribed(VIP_ELITE12MONTH)) {
                    bp.subscribe(context, VIP_ELITE1MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (!bp.isSubscribed(VIP_ELITE1WEEK) && !bp.isSubscribed(VIP_ELITE1MONTH) && !bp.isSubscribed(VIP_ELITE3MONTH) && !bp.isSubscribed(VIP_ELITE6MONTH) && !bp.isSubscribed(VIP_ELITE12MONTH)) {
                    bp.subscribe(context, VIP_ELITE3MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (!bp.isSubscribed(VIP_ELITE1WEEK) && !bp.isSubscribed(VIP_ELITE1MONTH) && !bp.isSubscribed(VIP_ELITE3MONTH) && !bp.isSubscribed(VIP_ELITE6MONTH) && !bp.isSubscribed(VIP_ELITE12MONTH)) {
                    bp.subscribe(context, VIP_ELITE6MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                if (!bp.isSubscribed(VIP_ELITE1WEEK) && !bp.isSubscribed(VIP_ELITE1MONTH) && !bp.isSubscribed(VIP_ELITE3MONTH) && !bp.isSubscribed(VIP_ELITE6MONTH) && !bp.isSubscribed(VIP_ELITE12MONTH)) {
                    bp.subscribe(context, VIP_ELITE12MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            // Any index outside 0 to 4, including a negative one, only writes a debug log line;
            // nothing is shown to the user and no purchase starts.
            default:
                Log.d("purchase", "subscribe: wrong type of subs ");
        }
    }

    /**
     * Same scheme as vipelite for the HTFT family: index 0 to 4 selects one week, 1, 3, 6 or 12
     * months, and holding any HTFT plan blocks every new HTFT subscription with the toast.
     */
    public void viphtft(int type) {
        switch (type) {
            case 0:
                if (!bp.isSubscribed(VIP_HTFT1WEEK) && !bp.isSubscribed(VIP_HTFT1MONTH) && !bp.isSubscribed(VIP_HTFT3MONTH) && !bp.isSubscribed(VIP_HTFT6MONTH) && !bp.isSubscribed(VIP_HTFT12MONTH)) {
                    bp.subscribe(context, VIP_HTFT1WEEK);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (!bp.isSubscribed(VIP_HTFT1WEEK) && !bp.isSubscribed(VIP_HTFT1MONTH) && !bp.isSubscribed(VIP_HTFT3MONTH) && !bp.isSubscribed(VIP_HTFT6MONTH) && !bp.isSubscribed(VIP_HTFT12MONTH)) {
                    bp.subscribe(context, VIP_HTFT1MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (!bp.isSubscribed(VIP_HTFT1WEEK) && !bp.isSubscribed(VIP_HTFT1MONTH) && !bp.isSubscribed(VIP_HTFT3MONTH) && !bp.isSubscribed(VIP_HTFT6MONTH) && !bp.isSubscribed(VIP_HTFT12MONTH)) {
                    bp.subscribe(context, VIP_HTFT3MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (!bp.isSubscribed(VIP_HTFT1WEEK) && !bp.isSubscribed(VIP_HTFT1MONTH) && !bp.isSubscribed(VIP_HTFT3MONTH) && !bp.isSubscribed(VIP_HTFT6MONTH) && !bp.isSubscribed(VIP_HTFT12MONTH)) {
                    bp.subscribe(context, VIP_HTFT6MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                if (!bp.isSubscribed(VIP_HTFT1WEEK) && !bp.isSubscribed(VIP_HTFT1MONTH) && !bp.isSubscribed(VIP_HTFT3MONTH) && !bp.isSubscribed(VIP_HTFT6MONTH) && !bp.isSubscribed(VIP_HTFT12MONTH)) {
                    bp.subscribe(context, VIP_HTFT12MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            default:
                Log.d("purchase", "subscribe: wrong type of subs ");
        }
    }

    /**
     * Same scheme for the UO family, with five plans indexed 0 to 4; a weekly UO subscription that
     * is active blocks, for example, vipuo(2) from starting the 3-month plan.
     */
    public void vipuo(int type) {
        switch (type) {
            case 0:
                if (!bp.isSubscribed(VIP_UO1WEEK) && !bp.isSubscribed(VIP_UO1MONTH) && !bp.isSubscribed(VIP_UO3MONTH) && !bp.isSubscribed(VIP_UO6MONTH) && !bp.isSubscribed(VIP_UO12MONTH)) {
                    bp.subscribe(context, VIP_UO1WEEK);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (!bp.isSubscribed(VIP_UO1WEEK) && !bp.isSubscribed(VIP_UO1MONTH) && !bp.isSubscribed(VIP_UO3MONTH) && !bp.isSubscribed(VIP_UO6MONTH) && !bp.isSubscribed(VIP_UO12MONTH)) {
                    bp.subscribe(context, VIP_UO1MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (!bp.isSubscribed(VIP_UO1WEEK) && !bp.isSubscribed(VIP_UO1MONTH) && !bp.isSubscribed(VIP_UO3MONTH) && !bp.isSubscribed(VIP_UO6MONTH) && !bp.isSubscribed(VIP_UO12MONTH)) {
                    bp.subscribe(context, VIP_UO3MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (!bp.isSubscribed(VIP_UO1WEEK) && !bp.isSubscribed(VIP_UO1MONTH) && !bp.isSubscribed(VIP_UO3MONTH) && !bp.isSubscribed(VIP_UO6MONTH) && !bp.isSubscribed(VIP_UO12MONTH)) {
                    bp.subscribe(context, VIP_UO6MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                if (!bp.isSubscribed(VIP_UO1WEEK) && !bp.isSubscribed(VIP_UO1MONTH) && !bp.isSubscribed(VIP_UO3MONTH) && !bp.isSubscribed(VIP_UO6MONTH) && !bp.isSubscribed(VIP_UO12MONTH)) {
                    bp.subscribe(context, VIP_UO12MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            default:
                Log.d("purchase", "subscribe: wrong type of subs ");
        }
    }

    /**
     * The SPECIAL family has no weekly plan, so the indices shift: 0 is 1 month, 1 is 3 months, 2
     * is 6 months and 3 is 12 months. An index of 4, which means 12 months in vipelite, falls to
     * the default here and only logs.
     */
    public void vipspecial(int type) {
        switch (type) {
            case 0:
                if (!bp.isSubscribed(VIP_SPECIAL1MONTH) && !bp.isSubscribed(VIP_SPECIAL3MONTH) && !bp.isSubscribed(VIP_SPECIAL6MONTH) && !bp.isSubscribed(VIP_SPECIAL12MONTH)) {
                    bp.subscribe(context, VIP_SPECIAL1MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (!bp.isSubscribed(VIP_SPECIAL1MONTH) && !bp.isSubscribed(VIP_SPECIAL3MONTH) && !bp.isSubscribed(VIP_SPECIAL6MONTH) && !bp.isSubscribed(VIP_SPECIAL12MONTH)) {
                    bp.subscribe(context, VIP_SPECIAL3MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (!bp.isSubscribed(VIP_SPECIAL1MONTH) && !bp.isSubscribed(VIP_SPECIAL3MONTH) && !bp.isSubscribed(VIP_SPECIAL6MONTH) && !bp.isSubscribed(VIP_SPECIAL12MONTH)) {
                    bp.subscribe(context, VIP_SPECIAL6MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (!bp.isSubscribed(VIP_SPECIAL1MONTH) && !bp.isSubscribed(VIP_SPECIAL3MONTH) && !bp.isSubscribed(VIP_SPECIAL6MONTH) && !bp.isSubscribed(VIP_SPECIAL12MONTH)) {
                    bp.subscribe(context, VIP_SPECIAL12MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            default:
                Log.d("purchase", "subscribe: wrong type of subs ");

        }
    }

    /**
     * Same four-plan scheme as vipspecial for BIGODDS: index 0 to 3 maps to 1, 3, 6 or 12 months,
     * and holding any BIGODDS plan shows the toast instead of subscribing.
     */
    public void vipbigodds(int type) {
        switch (type) {
            case 0:
                if (!bp.isSubscribed(VIP_BIGODDS1MONTH) && !bp.isSubscribed(VIP_BIGODDS3MONTH) && !bp.isSubscribed(VIP_BIGODDS6MONTH) && !bp.isSubscribed(VIP_BIGODDS12MONTH)) {
                    bp.subscribe(context, VIP_BIGODDS1MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (!bp.isSubscribed(VIP_BIGODDS1MONTH) && !bp.isSubscribed(VIP_BIGODDS3MONTH) && !bp.isSubscribed(VIP_BIGODDS6MONTH) && !bp.isSubscribed(VIP_BIGODDS12MONTH)) {
                    bp.subscribe(context, VIP_BIGODDS3MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (!bp.isSubscribed(VIP_BIGODDS1MONTH) && !bp.isSubscribed(VIP_BIGODDS3MONTH) && !bp.isSubscribed(VIP_BIGODDS6MONTH) && !bp.isSubscribed(VIP_BIGODDS12MONTH)) {
                    bp.subscribe(context, VIP_BIGODDS6MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (!bp.isSubscribed(VIP_BIGODDS1MONTH) && !bp.isSubscribed(VIP_BIGODDS3MONTH) && !bp.isSubscribed(VIP_BIGODDS6MONTH) && !bp.isSubscribed(VIP_BIGODDS12MONTH)) {
                    bp.subscribe(context, VIP_BIGODDS12MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            default:
                Log.d("purchase", "subscribe: wrong type of subs ");

        }
    }

    /**
     * Same four-plan scheme for SCORE; callers that share an index between families must remember
     * that index 0 here is 1 month, while in vipelite, viphtft and vipuo index 0 is one week.
     */
    public void vipscore(int type) {
        switch (type) {
            case 0:
                if (!bp.isSubscribed(VIP_SCORE1MONTH) && !bp.isSubscribed(VIP_SCORE3MONTH) && !bp.isSubscribed(VIP_SCORE6MONTH) && !bp.isSubscribed(VIP_SCORE12MONTH)) {
                    bp.subscribe(context, VIP_SCORE1MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (!bp.isSubscribed(VIP_SCORE1MONTH) && !bp.isSubscribed(VIP_SCORE3MONTH) && !bp.isSubscribed(VIP_SCORE6MONTH) && !bp.isSubscribed(VIP_SCORE12MONTH)) {
                    bp.subscribe(context, VIP_SCORE3MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (!bp.isSubscribed(VIP_SCORE1MONTH) && !bp.isSubscribed(VIP_SCORE3MONTH) && !bp.isSubscribed(VIP_SCORE6MONTH) && !bp.isSubscribed(VIP_SCORE12MONTH)) {
                    bp.subscribe(context, VIP_SCORE6MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (!bp.isSubscribed(VIP_SCORE1MONTH) && !bp.isSubscribed(VIP_SCORE3MONTH) && !bp.isSubscribed(VIP_SCORE6MONTH) && !bp.isSubscribed(VIP_SCORE12MONTH)) {
                    bp.subscribe(context, VIP_SCORE12MONTH);
                } else Toast.makeText(context, "You already subscribed.", Toast.LENGTH_SHORT).show();
                break;
            default:
                Log.d("purchase", "subscribe: wrong type of subs ");

        }
    }

    /**
     * True when at least one of the five ELITE plans is active; the OR chain stops at the first
     * plan found, so holding the weekly plan returns without checking the others.
     */
    public boolean isSubscribedElite() {
        return (bp.isSubscribed(VIP_ELITE1WEEK) || bp.isSubscribed(VIP_ELITE1MONTH) || bp.isSubscribed(VIP_ELITE3MONTH) || bp.isSubscribed(VIP_ELITE6MONTH) || bp.isSubscribed(VIP_ELITE12MONTH));
    }

    /**
     * Checks the five HTFT plans in the same short-circuit order, from one week to 12 months.
     */
    public boolean isSubscribedHtft() {
        return (bp.isSubscribed(VIP_HTFT1WEEK) || bp.isSubscribed(VIP_HTFT1MONTH) || bp.isSubscribed(VIP_HTFT3MONTH) || bp.isSubscribed(VIP_HTFT6MONTH) || bp.isSubscribed(VIP_HTFT12MONTH));
    }

    /**
     * Checks the five UO plans; this is the same condition that viphtft's and vipelite's sibling
     * guard in vipuo negates before subscribing.
     */
    public boolean isSubscribedUo() {
        return (bp.isSubscribed(VIP_UO1WEEK) || bp.isSubscribed(VIP_UO1MONTH) || bp.isSubscribed(VIP_UO3MONTH) || bp.isSubscribed(VIP_UO6MONTH) || bp.isSubscribed(VIP_UO12MONTH));
    }

    /**
     * Only four plans exist in this family, so a true result always comes from a 1-, 3-, 6- or
     * 12-month BIGODDS product.
     */
    public boolean isSubscribedBigodds() {
        return (bp.isSubscribed(VIP_BIGODDS1MONTH) || bp.isSubscribed(VIP_BIGODDS3MONTH) || bp.isSubscribed(VIP_BIGODDS6MONTH) || bp.isSubscribed(VIP_BIGODDS12MONTH));
    }

    /**
     * Four-plan SCORE check, the exact negation of the guard used in vipscore.
     */
    public boolean isSubscribedScore() {
        return (bp.isSubscribed(VIP_SCORE1MONTH) || bp.isSubscribed(VIP_SCORE3MONTH) || bp.isSubscribed(VIP_SCORE6MONTH) || bp.isSubscribed(VIP_SCORE12MONTH));
    }

    /**
     * Four-plan SPECIAL check, the exact negation of the guard used in vipspecial.
     */
    public boolean isSubscribedSpecial() {
        return (bp.isSubscribed(VIP_SPECIAL1MONTH) || bp.isSubscribed(VIP_SPECIAL3MONTH) || bp.isSubscribed(VIP_SPECIAL6MONTH) || bp.isSubscribed(VIP_SPECIAL12MONTH));
    }


    /**
     * A successful purchase writes nothing to preferences and shows nothing; callers learn about
     * the new subscription only by calling one of the isSubscribed methods afterwards.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    /**
     * Restored purchase history triggers no action here.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Every billing error shows the same toast; the error code and throwable are neither logged
     * nor inspected, so a cancelled flow and a real failure look the same to the user.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Toast.makeText(context, "Purchase Failed!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Initialization completion is not tracked, so the purchase and status methods do not wait for
     * it before querying bp.
     */
    @Override
    public void onBillingInitialized() {

    }

    /**
     * Must be called from the owning activity's onActivityResult, because the store's purchase
     * screen reports back through that result; it returns true when the processor recognized and
     * handled the request code, and the activity should process the result itself only when it
     * returns false.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return bp.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Call when the owning activity is destroyed so the processor can release its connection to
     * the billing service; the null check keeps this from throwing if bp was never set.
     */
    public void release() {
        if (bp != null) {
            bp.release();
        }
    }
}
