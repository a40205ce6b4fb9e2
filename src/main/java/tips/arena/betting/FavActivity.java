/*
 * Shows the user's saved favourite matches, read from a JSON array string kept in preferences,
 * with the latest matches first, along with an image loaded through NetworkRequest and a banner
 * ad. onCreate sets up the toolbar with back navigation, finds the views, starts the image load
 * and then calls LoadFavs. LoadFavs turns each stored object into a Match, sorts the list, and
 * shows either the list or the empty-state panel. onResume asks for a fresh banner ad each time
 * the screen comes back, and the banner stays hidden until an ad arrives.
 */
package tips.arena.betting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private ListView listView;
    /**
     * Filled once by LoadFavs, sorted in place, then handed to the adapter.
     */
    private ArrayList<Match> match_list;
    private Toolbar toolbar;
    private JSONArray data = null;
    private LinearLayout not_found;
    private ImageView reklamImg;
    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);





        toolbar = findViewById(R.id.toolbar);
        //set the Title for toolbar
        toolbar.setTitle("Favorites");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // This must be assigned here because loadBannerAd, called from onResume, uses it right
        // after onCreate.
        bannerAd = findViewById(R.id.adView);






        match_list = new ArrayList<>();
        listView = findViewById(R.id.list_match);
        reklamImg=findViewById(R.id.reklamImg);
        not_found=findViewById(R.id.not_found);
        // If loading the image fails, the error message is shown as a short toast instead of
        // stopping the screen.
        NetworkRequest networkRequest=new NetworkRequest(this);
        networkRequest.loadReklamImg(reklamImg, new NetworkRequest.NetworkRequestErrorListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(FavActivity.this,message,Toast.LENGTH_SHORT).show();

            }
        });


        LoadFavs();

    }




    public void LoadFavs()

    {
        try {
            // Each stored object must have all thirteen string keys read by the Match constructor,
            // since getString throws if a key is missing; the keys checked with has() below only
            // override those values when present.
            JSONArray jsonArray=new JSONArray(PreferenceUtil.getFavList(getApplicationContext()));
            Log.d(TAG, "LoadFavs: "+jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.d(TAG, "LoadFavs: "+jsonObject.toString());

                Match match = new Match(jsonObject.getString("id"), jsonObject.getString("flag"), jsonObject.getString("time"), jsonObject.getString
                        ("date"),jsonObject.getString("league"), jsonObject.getString("home_name"), jsonObject.getString("away_name"), jsonObject.getString
                        ("home_score"), jsonObject.getString("away_score"), jsonObject.getString("tips"), jsonObject.getString("odds"),jsonObject.getString("status"),jsonObject.getString
                        ("star"));

                if(jsonObject.has("liked"))
                {
                    match.setLiked(jsonObject.getBoolean("liked"));
                }

                if(jsonObject.has("like_count"))
                {
                    match.setLike_count(jsonObject.getInt("like_count"));
                }

                if(jsonObject.has("star"))
                {
                    match.setStar(jsonObject.getString("star"));
                }

                if(jsonObject.has("categoryId"))
                {
                    match.setCategoryId(jsonObject.getString("categoryId"));
                }

                match_list.add(match);
            }
        }
        catch (Exception e)
        {
            // A parse failure ends the loop early. Matches added before the failure are kept and
            // still sorted and shown, so a bad entry hides itself and every entry after it.
            e.printStackTrace();
        }

        Collections.sort(match_list, new Comparator<Match>() {
            @Override
            public int compare(Match m1, Match m2) {

                // Later date-times sort first. Matches with a null date-time sort after the dated
                // ones.
                if(m1.getDateTime()!=null && m2.getDateTime()!=null) {
                    return m2.getDateTime().compareTo(m1.getDateTime());
                }
                else
                {
                    // If both values are null, compare(true, true) returns 0, and because
                    // Collections.sort is stable those matches keep their stored order.
                    return Boolean.compare(m1.getDateTime()==null, m2.getDateTime()==null);
                }
            }
        });


        // With no saved favourites, or when the very first entry fails to parse, the not_found
        // panel replaces the list.
        if(match_list.size()<1)
        {
            listView.setVisibility(View.GONE);
            not_found.setVisibility(View.VISIBLE);
        }
        else
        {   listView.setVisibility(View.VISIBLE);
            not_found.setVisibility(View.GONE);
        }
        // The adapter is set even when the list is empty, so the ListView never keeps an old
        // adapter.
        MatchListAdapter adapter = new MatchListAdapter(FavActivity.this, match_list);
        listView.setAdapter(adapter);




    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning to this screen sends a new ad request.
        loadBannerAd();
        super.onResume();
    }


    public void loadBannerAd()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.ads_test_device))
                .build();

// Start loading the ad in the background.
        bannerAd.loadAd(adRequest);
        // The banner starts hidden and only becomes visible in onAdLoaded. If the ad fails,
        // nothing is shown.
        bannerAd.setVisibility(View.GONE);
        // Add an AdListener
        bannerAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                super.onAdLoaded();
                bannerAd.setVisibility(View.VISIBLE);
            }
            @Override public void onAdFailedToLoad(int errorNo) {
                super.onAdFailedToLoad(errorNo);
            }
        });




    }


}
