/*
 * Lets the user open or buy the Elite VIP tier from five plan buttons, one weekly and four
 * monthly. onCreate sets up the layout and toolbar, registers this activity as the listener on all
 * five buttons and creates the PurchaseController. A click first asks isSubscribedElite. A
 * subscriber is sent to MainActivity with category 5, and anyone else gets vipelite with the plan
 * index of the tapped button. onActivityResult passes each result to the controller and falls back
 * to the superclass only when the controller returns false.
 */
package tips.arena.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class VipEliteActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "MainActivity";
    /**
     * Shared by onClick and onActivityResult; it is only assigned at the end of onCreate.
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
        setContentView(R.layout.activity_vipelite);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("VIP Elite");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        // This tier also has a weekly button, giving five plans where the Big Odds, Correct Score
        // and Special screens have four.
        vip1_week = findViewById(R.id.vipelite_1week);
        vip1_month = findViewById(R.id.vipelite_1month);
        vip1_3month = findViewById(R.id.vipelite_3month);
        vip1_6month = findViewById(R.id.vipelite_6month);
        vip1_12month = findViewById(R.id.vipelite_12month);
        // Placed before getSupportActionBar, which stays null until a toolbar is installed as the
        // action bar.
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
        // The controller gets the result first and the superclass second; a true return means the
        // result is already handled.
        if (!pc.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Every case repeats the same subscription check, so an active Elite subscriber is routed
        // to the tips from any button and never reaches vipelite.
        switch (v.getId()) {
            case R.id.vipelite_1week: {
                if(pc.isSubscribedElite()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",5); // 5 is the category for Vip Elite

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    // With the weekly plan at index 0, the one-month plan is 1 here rather than 0
                    // as on the four-button screens; 3, 6 and 12 months follow as 2, 3 and 4.
                    pc.vipelite(0);
                }
            }
            break;
            case R.id.vipelite_1month: {
                if(pc.isSubscribedElite()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",5); // 5 is the category for Vip Elite

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipelite(1);
                }
            }
            break;
            case R.id.vipelite_3month: {
                if(pc.isSubscribedElite()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",5); // 5 is the category for Vip Elite

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipelite(2);
                }
            }
            break;
            case R.id.vipelite_6month: {
                if(pc.isSubscribedElite()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",5); // 5 is the category for Vip Elite

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    pc.vipelite(3);
                }
            }
            break;
            case R.id.vipelite_12month: {
                if(pc.isSubscribedElite()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",5); // 5 is the category for Vip Elite

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    // The 12-month plan takes the highest index on this screen, 4.
                    pc.vipelite(4);
        }}
        break;
    default:
        break;
}
    }
}
