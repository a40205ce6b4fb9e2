/*
 * Lets the user open or buy the Correct Score VIP tier from one of four plan buttons. onCreate
 * builds the screen and toolbar, makes this activity the click listener for every button and
 * creates the PurchaseController used afterwards. On a click, a true isSubscribedScore sends the
 * user to MainActivity with category 10. Otherwise vipscore is called with the plan index that
 * matches the tapped button. onActivityResult offers each result to the controller first and
 * passes on only those it declines.
 */
package tips.arena.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class VipCorrectScoreActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Assigned at the end of onCreate; both onClick and onActivityResult go through this one
     * instance.
     */
    private PurchaseController pc;
    private Button vip1_month;
    private Button vip1_3month;
    private Button vip1_6month;
    private Button vip1_12month;
    private Toolbar toolbar;


    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipcorrecrscore);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("VIP Correct Score");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        vip1_month = findViewById(R.id.vipscore_month);
        vip1_3month = findViewById(R.id.vipscore_3month);
        vip1_6month = findViewById(R.id.vipscore_6month);
        vip1_12month = findViewById(R.id.vipscore_12month);
        // Has to run before the two getSupportActionBar calls below, which would otherwise get
        // null and throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        vip1_month.setOnClickListener(this);
        vip1_3month.setOnClickListener(this);
        vip1_6month.setOnClickListener(this);
        vip1_12month.setOnClickListener(this);
        pc = new PurchaseController(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A false return means the controller did not consume the result, so it is forwarded to
        // the superclass.
        if (!pc.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each branch checks for an active Correct Score subscription before buying, so a
        // subscriber never reaches vipscore from this screen.
        switch (v.getId()) {
            case R.id.vipscore_month: {
                if(pc.isSubscribedScore()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",10);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    // Index 0 belongs to the one-month button; the 3, 6 and 12 month buttons pass
                    // 1, 2 and 3.
                    pc.vipscore(0);
                }
            }
            break;
            case R.id.vipscore_3month: {
                if(pc.isSubscribedScore()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",10);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipscore(1);
                }
            }
            break;
            case R.id.vipscore_6month: {
                if(pc.isSubscribedScore()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",10);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipscore(2);
                }
            }
            break;
            case R.id.vipscore_12month: {
                if(pc.isSubscribedScore()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",10);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipscore(3);
                }
            }
            break;
            // Views other than the four plan buttons are ignored.
            default:
                break;
        }
    }
}
