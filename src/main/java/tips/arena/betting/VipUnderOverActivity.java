/*
 * Lets the user open or buy the Under & Over VIP tier from five plan buttons, one weekly and four
 * monthly. onCreate sets up the layout and toolbar, makes this activity the listener on all five
 * buttons and creates the PurchaseController. Each click asks isSubscribedUo. A subscriber opens
 * MainActivity with category 7, and anyone else gets vipuo with the tapped plan's index.
 * onActivityResult lets the controller claim results first and forwards the rest to the
 * superclass.
 */
package tips.arena.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class VipUnderOverActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Built at the end of onCreate; onClick and onActivityResult both rely on this instance.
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
        setContentView(R.layout.activity_vipunderover);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("VIP Under & Over");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        // Five buttons including a weekly one, so plan indices here run 0 to 4.
        vip1_week = findViewById(R.id.vipuo_1week);
        vip1_month = findViewById(R.id.vipuo_1month);
        vip1_3month = findViewById(R.id.vipuo_3month);
        vip1_6month = findViewById(R.id.vipuo_6month);
        vip1_12month = findViewById(R.id.vipuo_12month);
        // Needed before getSupportActionBar, which would otherwise return null and make the next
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
        // Only results the controller does not claim, signalled by a false return, reach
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
        // Every case checks the Under & Over subscription first, so an active subscriber is routed
        // to the tips and vipuo is never reached.
        switch (v.getId()) {
            case R.id.vipuo_1week: {
                if(pc.isSubscribedUo()){
                    Intent MyIntents = new Intent(this, MainActivity.class);
                    MyIntents.putExtra("category",7);

                    startActivity(MyIntents);//Starts the new Activity
                } else {
                    // The weekly plan is index 0, so month, 3, 6 and 12 months follow as 1, 2, 3
                    // and 4.
                    pc.vipuo(0);
        }}
        break;
    case R.id.vipuo_1month: {
            if(pc.isSubscribedUo()){
                Intent MyIntents = new Intent(this, MainActivity.class);
                MyIntents.putExtra("category",7);

                startActivity(MyIntents);//Starts the new Activity
            } else {
                pc.vipuo(1);
            }}
            break;
    case R.id.vipuo_3month: {
            if(pc.isSubscribedUo()){
                Intent MyIntents = new Intent(this, MainActivity.class);
                MyIntents.putExtra("category",7);

                startActivity(MyIntents);//Starts the new Activity
            } else {
                pc.vipuo(2);
            }}
            break;
    case R.id.vipuo_6month: {
            if(pc.isSubscribedUo()){
                Intent MyIntents = new Intent(this, MainActivity.class);
                MyIntents.putExtra("category",7);

                startActivity(MyIntents);//Starts the new Activity
            } else {
                pc.vipuo(3);
            }}
            break;
    case R.id.vipuo_12month: {
            if(pc.isSubscribedUo()){
                Intent MyIntents = new Intent(this, MainActivity.class);
                MyIntents.putExtra("category",7);

                startActivity(MyIntents);//Starts the new Activity
            } else {
                pc.vipuo(4);
            }}
            break;
    // Views other than the five plan buttons fall through here with no action.
    default:
        break;
}
    }
}
