/*
 * Lets the user open or buy the Special VIP tier from one of four plan buttons. onCreate builds
 * the layout and toolbar, registers this activity on each button and creates the
 * PurchaseController. A click asks isSubscribedSpecial: if true, MainActivity is started with that
 * tier's category extra. If false, vipspecial is called with the tapped plan's index.
 * onActivityResult sends every result through the controller first and only passes on the ones it
 * does not handle.
 */
package tips.arena.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class VipSpecialActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * The single controller for this screen, set at the end of onCreate and used by onClick and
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
        setContentView(R.layout.activity_vipspecial);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("VIP Special");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        vip1_month = findViewById(R.id.vipspecial_month);
        vip1_3month = findViewById(R.id.vipspecial_3month);
        vip1_6month = findViewById(R.id.vipspecial_6month);
        vip1_12month = findViewById(R.id.vipspecial_12month);
        // Comes before getSupportActionBar, which returns null until a toolbar is set as the
        // action bar.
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
        // When the controller returns false the result was not its own, so default handling takes
        // over.
        if (!pc.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // All four cases test the Special subscription first, so a subscriber is sent to the tips
        // from any button instead of starting another purchase.
        switch (v.getId()) {
            case R.id.vipspecial_month: {
                if(pc.isSubscribedSpecial()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",6); // 6 is the category for Vip Special

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    // With no weekly plan, the one-month plan is index 0; 3, 6 and 12 months use
                    // 1, 2 and 3.
                    pc.vipspecial(0);
                }
                }
                break;
            case R.id.vipspecial_3month: {
                if(pc.isSubscribedSpecial()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",6); // 6 is the category for Vip Special

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipspecial(1);
                }
                }
                break;
            case R.id.vipspecial_6month: {
                if(pc.isSubscribedSpecial()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",6); // 6 is the category for Vip Special

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipspecial(2);
                }
                }
                break;
            case R.id.vipspecial_12month: {
                if(pc.isSubscribedSpecial()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",6); // 6 is the category for Vip Special

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipspecial(3);
                }
                }
                break;
            // Clicks from other views are ignored.
            default:
                break;
        }
    }
}
