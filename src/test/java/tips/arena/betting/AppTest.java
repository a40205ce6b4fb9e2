package tips.arena.betting;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import playstore.BillingServiceStandIn;
import tipsserver.TipsServer;

/**
 * The host's part of every test: the Play Store billing stand-in bound for the library, and the
 * tips server stand-in running on the port of the app's tips_server_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application application;
    protected BillingServiceStandIn billing;
    protected HttpServer tipsServer;

    @Before
    public void startHost() throws Exception {
        application = RuntimeEnvironment.getApplication();
        billing = new BillingServiceStandIn(application);
        Intent bind = new Intent(BillingServiceStandIn.BIND_ACTION).setPackage(BillingServiceStandIn.PACKAGE);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(BillingServiceStandIn.PACKAGE, "InAppBillingService"), billing);
        // The library loads owned purchases on an AsyncTask: run it in line, so that idling the
        // main looper once the service is bound finishes the load.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        int port = Uri.parse(application.getString(R.string.tips_server_url)).getPort();
        tipsServer = TipsServer.start(port, Paths.get("stubs", "tips-server"));
    }

    @After
    public void stopHost() {
        tipsServer.stop(0);
    }

    /** Builds and shows the screen, then idles the main looper so that billing is bound. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(application, screen));
    }

    /** Idles the main looper until the condition holds, for what arrives from other threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The ids of the matches that the list shows, in order, once it has an adapter. */
    protected static List<String> listedIds(Activity activity) throws Exception {
        final ListView list = activity.findViewById(R.id.list_match);
        idleUntil(() -> list.getAdapter() != null);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((Match) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }
}
