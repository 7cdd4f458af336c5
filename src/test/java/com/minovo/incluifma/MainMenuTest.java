/*
 * Drives the launch screen and the main menu under Robolectric, and holds the static helpers the
 * other test classes import. open resolves an intent's component by class name and brings the
 * activity through setup. nextStarted and nextStartedWithOptions each take the next intent an
 * activity started from its shadow, so each call consumes one. preferences returns the "app"
 * shared preferences the screens read and write. The tests check that the launch animation leads
 * to the menu, that the theme switch stores a dark theme and restarts the menu, that the slider
 * stores a font size and that back is ignored on the menu.
 */
package com.minovo.incluifma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.suke.widget.SwitchButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Launch screen and main menu: jobs 1, 2, 3 and 8. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /** Opens the activity that an intent names, as the system does. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component or getComponent returns null; asSubclass
        // throws if the class is not an Activity.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and makes the activity visible, and the
        // intent passed here is what getIntent returns inside it.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static Activity openMenu() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the following one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Clicks the one view that shows this text. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The text doubles as the failure message; the platform matches case-insensitively on text
        // containing it, so "Voltar" also finds longer labels.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    static int themeColor(Activity activity, int attribute) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, resourceId is the color resource the attribute finally points to,
        // or 0 if it does not resolve.
        activity.getTheme().resolveAttribute(attribute, value, true);
        return value.resourceId;
    }

    @Test
    public void launcherPlaysTheAnimationThenOpensTheMainMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package manager's launch intent, so the test follows the manifest's launcher
        // entry rather than naming splash.
        Activity launch = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(splash.class, launch.getClass());

        LottieAnimationView lottie = launch.findViewById(R.id.lottie);
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds of real time, draining the main
        // looper each time, since the composition may be set only after a posted callback runs.
        for (int i = 0; i < 500 && lottie.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("splash_light.json did not load", lottie.getComposition());
        // Advances the paused main looper clock two seconds so that delayed work on the splash
        // screen starts the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ShadowActivity.IntentForResult started = nextStartedWithOptions(launch);
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Arrays.asList("splash"), sharedElements(started));

        Activity menu = open(started.intent);
        List<String> buttons = new ArrayList<>();
        // Walks the whole decor view tree, so buttons outside the menu's own layout are also
        // counted.
        collectButtons(menu.getWindow().getDecorView(), buttons);
        System.out.println("Main menu: " + buttons);
        assertEquals(4, buttons.size());
    }

    @Test
    public void themeSwitchStoresDarkAndRestartsTheMenuDark() throws Exception {
        Activity menu = openMenu();
        SwitchButton switchTheme = menu.findViewById(R.id.switch_theme);
        // Checked means the light theme in a fresh install; after the dark restart it is expected
        // unchecked.
        assertEquals(true, switchTheme.isChecked());

        switchTheme.toggle();
        // Idles one second so any delayed handling of the toggle, such as the restart, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The stored value is the style resource id itself, under "theme", read with default 0.
        assertEquals(R.style.DarkTheme, preferences().getInt("theme", 0));
        Intent restart = nextStarted(menu);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        Activity dark = open(restart);
        assertEquals(R.color.dark_background, themeColor(dark, android.R.attr.colorBackground));
        assertEquals(dark.getColor(R.color.dark_primary), dark.getWindow().getStatusBarColor());
        assertFalse(((SwitchButton) dark.findViewById(R.id.switch_theme)).isChecked());
    }

    @Test
    public void sliderStoresTheFontSize() throws Exception {
        Activity menu = openMenu();
        SeekBar slider = menu.findViewById(R.id.slider_text_size);
        // Starts at 10 with fresh preferences; setting progress from code still fires the
        // listener, which must store the value at once, since no looper idling follows.
        assertEquals(10, slider.getProgress());

        slider.setProgress(15);

        assertEquals(15, preferences().getInt("font_size", 0));
    }

    @Test
    public void backOnTheMainMenuStaysThere() throws Exception {
        Activity menu = openMenu();

        // Calls the activity's back handling directly; the menu is expected to ignore it rather
        // than finish.
        menu.onBackPressed();

        assertFalse(menu.isFinishing());
    }

    static android.content.SharedPreferences preferences() {
        // Must be the same file name the screens use; Robolectric gives each test a fresh
        // application, so each test starts with empty preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    private static void collectButtons(View view, List<String> out) {
        // Depth-first collection; any subclass of Button is counted too.
        if (view instanceof Button) out.add(((Button) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectButtons(((ViewGroup) view).getChildAt(i), out);
    }

    /** The next activity that an activity started, with the names of the shared elements it handed on. */
    static ShadowActivity.IntentForResult nextStartedWithOptions(Activity activity) {
        // Reads from the same queue as nextStarted but also returns the options bundle the launch
        // passed.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no activity started", started);
        return started;
    }

    static List<String> sharedElements(ShadowActivity.IntentForResult started) {
        // Reads the scene transition info the platform stores under this key in the options
        // bundle; a launch with no shared elements yields null and this line throws.
        return started.options.getParcelable("android:activity.sceneTransitionInfo",
                ActivityOptions.SceneTransitionInfo.class).getSharedElementNames();
    }
}
