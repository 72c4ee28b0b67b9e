/*
 * Checks the app chooser reached from the catalogue's Open app tile. Apps are installed into
 * Robolectric's package manager through the MainScreenSteps helpers. The first test picks two
 * apps, leaves a third choice with back, then reads the stored tag and checks each task's module,
 * icon and JsonTask command. The second test compares each row's picture with the app's bitmap
 * icon or with the generic asset.
 */
package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The catalogue's "Open app" tile, activitychooseapps, and the application task it gives the current tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseAppTest extends MainScreenSteps {
    @Test
    public void chosenAppsBecomeTasksOfTheTag() throws Exception {
        installApp("org.example.notes", "Notes");
        installApp("org.example.maps", "Maps");
        startWithTag("Kitchen");
        clickText(loc("task_apps1"));
        assertEquals(activitychooseapps.class, host.top().getClass());
        // the launchable apps, by name: the two installed and this app itself
        String shown = String.join("|", texts(root()));
        // The count label reads 3 followed by the found text.
        assertTrue(shown, shown.contains("3 " + loc("act_apps_found")));
        // Rows are sorted by name, so Maps comes before Notes even though Notes was installed
        // first. Each row shows the name, a newline, then the package.
        assertTrue(shown, shown.indexOf("Maps\norg.example.maps") < shown.indexOf("Notes\norg.example.notes"));
        clickText("Maps");
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        addApp("Notes");
        // a choice left with back adds nothing
        clickText(loc("task_apps1"));
        assertEquals(activitychooseapps.class, host.top().getClass());
        host.back();
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertNull(dialog());

        // The tag is read from storage, so this checks what was saved, not what the screen shows.
        List<main._task> tasks = readTag("Kitchen");
        assertEquals(2, tasks.size());
        // The expected order is the order of choosing: Maps first, then Notes.
        String[][] apps = {{"org.example.maps", "Maps"}, {"org.example.notes", "Notes"}};
        for (int i = 0; i < 2; i++) {
            main._task t = tasks.get(i);
            assertEquals("Application", t.Module);
            assertEquals("apps/android.png", t.IconName);
            // Command is JSON whose JsonTask object holds the launcher, the package, the app name
            // and the tile's label as Details.
            JSONObject j = new JSONObject(t.Command).getJSONObject("JsonTask");
            assertEquals(aenum._action_run_pkg_app, j.getInt("launcher"));
            assertEquals(apps[i][0], j.getString("app_package"));
            assertEquals(apps[i][1], j.getString("app_name"));
            assertEquals(loc("task_apps1"), j.getString("Details"));
        }
        // The tag screen's scrolling list shows both chosen apps.
        String list = String.join("|", texts(activitytagmain.mostCurrent._scvmain.getObject()));
        assertTrue(list, list.contains("Maps") && list.contains("Notes"));
    }

    /** An app's own picture is shown when it is a bitmap; any other kind of icon gets the generic one. */
    @Test
    public void rowsShowTheAppsIcon() throws Exception {
        installApp("org.example.notes", "Notes");
        installApp("org.example.maps", "Maps");
        // A solid 8x8 bitmap in a known colour becomes the Maps icon, so one pixel of the row
        // picture is enough to compare.
        Bitmap pin = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        pin.eraseColor(0xFFCC3333);
        Shadows.shadowOf(host.app.getPackageManager()).setApplicationIcon("org.example.maps",
                new BitmapDrawable(host.app.getResources(), pin));
        startWithTag("Kitchen");
        clickText(loc("task_apps1"));
        assertEquals(0xFFCC3333, rowPicture("Maps").getPixel(4, 4));
        // No icon is set for Notes here, so its row must match the apps/android.png asset pixel
        // for pixel through sameAs.
        Bitmap generic = rowPicture("Notes");
        Bitmap asset = android.graphics.BitmapFactory.decodeStream(host.app.getAssets().open("apps/android.png"));
        assertTrue(generic.sameAs(asset));
    }

    Bitmap rowPicture(String app) {
        // The first ImageView under the clickable row is used. Its drawable must be a
        // BitmapDrawable, or the cast fails the test.
        View row = clickable(app);
        for (View v : Host.views(row))
            if (v instanceof ImageView) {
                Drawable d = ((ImageView) v).getDrawable();
                return ((BitmapDrawable) d).getBitmap();
            }
        throw new AssertionError("no picture in the row of " + app);
    }
}
