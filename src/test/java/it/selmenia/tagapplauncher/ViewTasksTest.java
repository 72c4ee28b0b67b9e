/*
 * Checks the saved-tag screen, opened from the tag menu of the main screen with the steps of
 * MainScreenSteps. One test opens a saved tag and then one in the recycle bin and compares the
 * texts each lists; the other makes an empty tag and a file that is not a tag and expects a dialog
 * for each. Screen texts are joined with | so that one contains call can check that labels sit
 * next to each other.
 */
package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The saved tag screen (activitytagviewtasks) lists the tasks of a saved tag, opened from the saved tags page of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewTasksTest extends MainScreenSteps {
    @Test
    public void viewListsTheTasksOfASavedOrRecycledTag() throws Exception {
        // Kitchen must end up listing Notes, Home and a point at 45.46 but no Maps task, which
        // belongs to Office; the fourth tag-menu entry opens the view.
        twoSavedTags();
        handOver(blockingTask("Home"));
        tagMenu("Kitchen", loc("tag_menu3"));
        assertEquals(activitytagviewtasks.class, host.top().getClass());
        String shown = String.join("|", texts(root()));
        // The title and the tag's file name must be adjacent in the joined list.
        assertTrue(shown, shown.contains("|" + loc("activity_tag_view_tasks") + "|Kitchen.tag|"));
        assertTrue(shown, shown.contains("Notes") && shown.contains("Home") && shown.contains("45.46") && !shown.contains("Maps"));
        View home = text(Host.views(root()), "Home");
        // The Home row's parent has the solid colour 255, 127, 80 as its background.
        assertEquals(Color.rgb(255, 127, 80), ((ColorDrawable) ((View) home.getParent()).getBackground()).getColor());
        host.click(activitytagviewtasks.mostCurrent._imgback.getObject());
        assertEquals(activitytagmain.class, host.top().getClass());
        // a tag in the recycle bin is shown the same way
        tagMenu("Office", loc("tag_menu1"));
        answer(KEY_POSITIVE);
        host.advance(500);
        tagMenu(loc("deleted_tag_name") + "Office", loc("tag_menu3"));
        shown = String.join("|", texts(root()));
        assertTrue(shown, shown.contains("Office.tag") && shown.contains("Maps") && !shown.contains("Notes"));
        host.back();
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    @Test
    public void emptyOrDamagedTagFileIsReported() throws Exception {
        installApp("org.example.notes", "Notes");
        startWithTag("Kitchen");
        addApp("Notes");
        // Removing the only task leaves Kitchen saved but empty.
        rowMenu("Notes", loc("main_menu1"));
        assertEquals(0, readTag("Kitchen").size());
        // Garage.tag is written straight into the working folder, holding text that is not a tag.
        try (FileOutputStream out = new FileOutputStream(new File(starter._workingdir, "Garage.tag"))) {
            out.write("not a tag".getBytes("UTF-8"));
        }
        tagMenu("Kitchen", loc("tag_menu3"));
        assertEquals(activitytagviewtasks.class, host.top().getClass());
        assertTrue(dialogText().contains(loc("empty_tag_info")));
        // The first back only closes the dialog; the second leaves the screen.
        host.back();
        assertNull(dialog());
        assertEquals(activitytagviewtasks.class, host.top().getClass());
        host.back();
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        tagMenu("Garage", loc("tag_menu3"));
        assertTrue(dialogText().contains(loc("corrupted_tag_info")));
        // The damaged tag's name must not appear in the list.
        List<String> shown = texts(activitytagviewtasks.mostCurrent._scvbase.getObject());
        assertFalse(shown.toString(), shown.toString().contains("Garage"));
    }

    /**
     * Returns the first TextView whose text contains s, and fails the test with s as its message
     * if there is none.
     */
    static View text(List<View> views, String s) {
        for (View v : views)
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(s))
                return v;
        throw new AssertionError(s);
    }
}
