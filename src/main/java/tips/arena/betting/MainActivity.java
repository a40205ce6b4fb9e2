/*
 * Loads one category's tips through NetworkRequest, turns the JSON entries into Match objects,
 * sorts them and hands them to a MatchListAdapter. The not_found view is shown in place of the
 * list when no match could be read. The views are looked up in onCreate before the load starts,
 * because showMatches uses both when the result is posted back to the main thread. A failed load
 * leaves the list untouched and only shows a toast. Menu entries each start one other screen, and
 * unknown entries go to the superclass.
 */
package tips.arena.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The app's start: lists the tips of one category from the tips server, newest first. The
 * launcher opens the free tips (category 0); a VIP screen opens its own category through the
 * "category" extra. The toolbar menu opens the favourites and the VIP screens.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private ListView listView;
    private LinearLayout not_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Arena Betting Tips");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        listView = findViewById(R.id.list_match);
        not_found = findViewById(R.id.not_found);

        // A missing extra gives 0, so the launcher intent lists the free tips; the VIP screens
        // pass 5 to 10, as VipPurchaseTest checks.
        int category = getIntent().getIntExtra("category", 0);
        new NetworkRequest(this).loadMatches(category, new NetworkRequest.MatchesListener() {
            @Override
            public void onMatches(JSONArray matches) {
                showMatches(matches);
            }
        }, new NetworkRequest.NetworkRequestErrorListener() {
            @Override
            public void onError(String message) {
                // The message is built by NetworkRequest: its fixed prefix followed by the
                // exception's message.
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on the main thread, since NetworkRequest posts the result there, so it may touch the
     * views directly.
     */
    private void showMatches(JSONArray matches) {
        ArrayList<Match> match_list = new ArrayList<>();
        try {
            // As in FavActivity, a malformed entry ends the list there.
            for (int i = 0; i < matches.length(); i++) {
                match_list.add(Match.fromJson(matches.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.e(TAG, "showMatches", e);
        }
        // Two dated matches are compared in reverse, so the later one comes first. Otherwise
        // Boolean.compare on "is undated" puts false before true: dated against undated gives
        // compare(false, true) = -1, so the undated match goes last. Two undated matches compare
        // as 0, and the stable sort keeps their server order.
        Collections.sort(match_list, new Comparator<Match>() {
            @Override
            public int compare(Match m1, Match m2) {
                if (m1.getDateTime() != null && m2.getDateTime() != null) {
                    return m2.getDateTime().compareTo(m1.getDateTime());
                }
                return Boolean.compare(m1.getDateTime() == null, m2.getDateTime() == null);
            }
        });
        // The list is empty when the array is empty or its first entry is malformed; either way
        // only not_found shows.
        listView.setVisibility(match_list.isEmpty() ? View.GONE : View.VISIBLE);
        not_found.setVisibility(match_list.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is set even for an empty list; the tests wait for a non-null adapter to know
        // the load has finished.
        listView.setAdapter(new MatchListAdapter(this, match_list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menu_fav:
                screen = FavActivity.class;
                break;
            case R.id.menu_vip_elite:
                screen = VipEliteActivity.class;
                break;
            case R.id.menu_vip_special:
                screen = VipSpecialActivity.class;
                break;
            case R.id.menu_vip_underover:
                screen = VipUnderOverActivity.class;
                break;
            case R.id.menu_vip_htft:
                screen = VipHtftActivity.class;
                break;
            case R.id.menu_vip_bigodds:
                screen = VipBigOddsActivity.class;
                break;
            case R.id.menu_vip_correctscore:
                screen = VipCorrectScoreActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Each screen is started with no extras.
        startActivity(new Intent(this, screen));
        return true;
    }
}
