/*
 * Lets the user open or buy the HT/FT VIP tier from five plan buttons, one weekly and four
 * monthly. onCreate inflates the layout, installs the toolbar with an up arrow, attaches this
 * activity as listener to every button and creates the PurchaseController. On a click,
 * isSubscribedHtft decides the path. A subscriber opens MainActivity with category 8; anyone else
 * triggers viphtft with the index of the tapped plan. onActivityResult routes results through the
 * controller and only unclaimed ones reach the superclass.
 */
package tips.arena.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class VipHtftActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Created once in onCreate and used by both the click handler and the result handler.
     */
    private PurchaseController pc;
    private Button vip1_month;
    private Button vip1_week;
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
        setContentView(R.layout.activity_viphtft);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("VIP HT/FT Tips");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        // The weekly button makes five plans here, so indices run from 0 to 4.
        vip1_week = findViewById(R.id.viphtft_1week);
        vip1_month = findViewById(R.id.viphtft_1month);
        vip1_3month = findViewById(R.id.viphtft_3month);
        vip1_6month = findViewById(R.id.viphtft_6month);
        vip1_12month = findViewById(R.id.viphtft_12month);
        // Must run before getSupportActionBar, which would otherwise return null and make the next
        // two calls throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        vip1_week.setOnClickListener(this);
        vip1_month.setOnClickListener(this);
        vip1_3month.setOnClickListener(this);
        vip1_6month.setOnClickListener(this);
        vip1_12month.setOnClickListener(this);
        pc = new PurchaseController(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return from the controller ends handling; a false one hands the result to
        // AppCompatActivity.
        if (!pc.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each case checks the HT/FT subscription first, so an active subscriber is always sent to
        // the tips and viphtft is not called.
        switch (v.getId()) {
            case R.id.viphtft_1week: {
                if(pc.isSubscribedHtft()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",8);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    // Index order follows the buttons: week 0, month 1, 3 months 2, 6 months 3.
                    pc.viphtft(0);
                }
                }
                break;
            case R.id.viphtft_1month: {
                if(pc.isSubscribedHtft()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",8);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.viphtft(1);
                }
                }
                break;
            case R.id.viphtft_3month: {
                if(pc.isSubscribedHtft()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",8);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.viphtft(2);
                }
                }
                break;
            case R.id.viphtft_6month: {
                if(pc.isSubscribedHtft()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",8);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.viphtft(3);
                }
                }
            break;
            case R.id.viphtft_12month: {
                if(pc.isSubscribedHtft()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",8);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    // The 12-month plan is index 4, the last one for this tier.
                    pc.viphtft(4);
                }
                }
            break;
            default:
                break;
        }
    }
}
