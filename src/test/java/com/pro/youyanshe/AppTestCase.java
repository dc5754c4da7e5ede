package com.pro.youyanshe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.youyanshe.model.User;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.RandomUtils;
import com.pro.youyanshe.utils.SettingConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Starts screens the way the app does (the launcher, then each started intent) and clears the
 * app's singletons after each test, so every test begins with a fresh database and settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Maps each live screen to its controller, so resume and recreate can drive its lifecycle.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    @After
    public void resetApp() throws Exception {
        // Drop the tables and close the manager, then clear DBUtils so the next test fetches the
        // manager again.
        DBUtils.getInstance().getDbManager().dropDb();
        DBUtils.getInstance().getDbManager().close();
        // Cleared through reflection, because these singletons offer no reset and would carry
        // state into the next test.
        clear(DBUtils.class, "instance");
        clear(SettingConfig.class, "instance");
        // Otherwise the next test would start logged in as this test's user.
        clear(User.class, "user");
        CONTROLLERS.clear();
        // Discards any seeded Random a test installed.
        RandomUtils.r = new Random();
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Starts the manifest's launcher activity and follows the screen it hands over to, if any.
     */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // MainActivity finishes when no user is saved, so the login screen it started is the real
        // first screen.
        return activity.isFinishing() ? next() : activity;
    }

    /**
     * Starts the activity that the app asked for last.
     */
    public static Activity next() {
        // getNextStartedActivity removes the intent, so each started screen is launched only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives create, start, resume and visible, as a real launch does.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Brings a screen back to the front, as when the user returns to it.
     */
    public static void resume(Activity activity) {
        // pause then resume runs onResume again, as when the user comes back from another screen.
        CONTROLLERS.get(activity).pause().resume();
    }

    /**
     * Recreates a screen, as a rotation does; returns the new one.
     */
    public static Activity recreate(Activity activity) {
        // Recreation yields a new activity object, so the map is keyed again by the new one.
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Idles the main thread until the condition holds, for work that the app hands to a thread.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 tries 10 ms apart (about 5 s), idling the looper so posted callbacks run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition still does not hold.
        assertTrue(condition.call());
    }

    /**
     * The row at the adapter position, laid out on a full screen.
     */
    public static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // A fixed 1080 × 4000 layout, so the holder at position is bound; without a layout pass it
        // would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the test continues.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Registers an account through the register screen, then logs in with it; returns the main
     * screen.
     */
    public static Activity registerAndLogin(String phone, String password) {
        Activity login = launch();
        register(login, phone, password);
        return login(login, phone, password);
    }

    public static void register(Activity login, String phone, String password) {
        click(login, R.id.register_tv);
        // The register screen started by the tap.
        Activity register = next();
        type(register, R.id.phone_edit, phone);
        type(register, R.id.password_edit, password);
        // The nickname comes from the phone, for example phone "1" gives "玩家1".
        type(register, R.id.nickname_edit, "玩家" + phone);
        click(register, R.id.btn);
    }

    /**
     * Types the credentials on the login screen and taps login; returns the screen it opens, or
     * null when it opens none.
     */
    public static Activity login(Activity login, String phone, String password) {
        type(login, R.id.phone_edit, phone);
        type(login, R.id.password_edit, password);
        click(login, R.id.btn);
        // peek leaves the intent in place, so next() still finds it. null means the tap started no
        // screen.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? null : next();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
