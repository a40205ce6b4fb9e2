/*
 * Lets the user open or buy the Big Odds VIP tier from one of four plan buttons. onCreate inflates
 * the layout, installs the toolbar as the action bar with an up arrow, makes this activity the
 * click listener for all four buttons and creates the PurchaseController. onClick asks that
 * controller whether a Big Odds subscription is active. If it is, the user goes to MainActivity
 * with category 9; otherwise vipbigodds is asked to buy the chosen plan. onActivityResult gives
 * every returned result to the same controller before any default handling.
 */
package tips.arena.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class VipBigOddsActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * One controller per activity instance, built at the end of onCreate and shared by onClick and
     * onActivityResult.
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
        setContentView(R.layout.activity_vipbigodds);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("VIP Big Odds");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        vip1_month = findViewById(R.id.vipbigodds_month);
        vip1_3month = findViewById(R.id.vipbigodds_3month);
        vip1_6month = findViewById(R.id.vipbigodds_6month);
        vip1_12month = findViewById(R.id.vipbigodds_12month);
        // Must come before getSupportActionBar, which returns null until a toolbar has been set as
        // the action bar; the two calls below would otherwise throw.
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
        // A true return means the controller handled the result and it stops here; a false return
        // sends it on to the AppCompatActivity handling.
        if (!pc.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The subscription check comes first in every case, so an active subscriber is taken to
        // the tips whichever plan they tap and vipbigodds is never called for them.
        switch (v.getId()) {
            case R.id.vipbigodds_month: {
                if(pc.isSubscribedBigodds()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",9);
                    startActivity(MyIntents);
                } else {
                    // The plan index follows button order: month 0, 3 months 1, 6 months 2, 12
                    // months 3.
                    pc.vipbigodds(0);
                }
                }
                break;
            case R.id.vipbigodds_3month: {
                if(pc.isSubscribedBigodds()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",9);
                    startActivity(MyIntents);
                } else {
                    pc.vipbigodds(1);
                    }
                }
                break;
            case R.id.vipbigodds_6month: {
                if(pc.isSubscribedBigodds()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",9);
                    startActivity(MyIntents);
                } else {
                    pc.vipbigodds(2);
                    }
                }
                break;
            case R.id.vipbigodds_12month: {
                if(pc.isSubscribedBigodds()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",9);
                    startActivity(MyIntents);
                } else {
                        pc.vipbigodds(3);
                    }
                }
                break;
            // Clicks from any view other than the four plan buttons fall through here and do
            // nothing.
            default:
                break;
        }
    }
}
