/*
 * Runs the app's launcher activity in Robolectric and steps the main looper one virtual second at
 * a time from 0 to 600 s, printing the screen text whenever it changes. A screen unchanged for a
 * full second is closed with closeAds, so each cancelable dialog goes about a second after it
 * appears; KingCraftTest reuses screen and closeAds.
 */
package com.fendavel.athathailookwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start, run by its own command (README): the app in Robolectric for ten minutes, printing what shows. */
@RunWith(RobolectricTestRunner.class)
public class StartKingCraft {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry, not a hard-coded name.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(launcher.getComponent().getClassName());
        Robolectric.buildActivity(activity.asSubclass(Activity.class), launcher).setup();
        String last = "";
        for (int second = 0; second <= 600; second++) {
            String screen = screen();
            if (screen.equals(last)) {
                closeAds();
            } else {
                System.out.printf("%3d s: %s%n", second, last = screen);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The game, then the text of each dialog that shows over it. */
    static String screen() {
        String screen = "the game";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs add nothing; a shown loading dialog with an ad over it gives, for
            // example, "the game | Loading Ads... | ca-app-pub".
            screen += dialog.isShowing() ? " | " + text(dialog.getWindow().getDecorView()) : "";
        }
        return screen;
    }

    private static String text(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Depth first, a parent's own text before its children's, joined with no separator.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    /** Presses back on each dialog that shows, as a user closing an ad. */
    static void closeAds() {
        // Back cancels only cancelable dialogs; one set non-cancelable, like the loading dialog,
        // stays.
        ShadowDialog.getShownDialogs().forEach(Dialog::onBackPressed);
    }
}
