/*
 * Exercises two libraries on the main screen: the scrolling caption (scrollingtext), which moves a
 * fixed-width window of characters over a text on a timer, and the tabbed pages (scrollpages), a
 * strip of tab titles with indicators above a horizontal scroll view of pages. Time is advanced on
 * the host's clock, so each expected text is what a given number of steps leaves; with 100 ms a
 * step, "Tag" in a 3-character window reads " Ta" after one step and "  T" after two. The tab
 * tests build three pages by hand and read each indicator's colour from the view tagged tab_ind_N.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import it.selmenia.libs.scrollingtext.scrollingtext;
import it.selmenia.libs.scrollpages.scrollpages;

/**
 * The scrolling caption (its end event reaches the tutorial's LblPgText_ScrollEnded, the only
 * caller sub of that event in the app) and the tabbed pages on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollTest {
    Host host;

    @Before
    public void setUp() {
        // Every test starts on the main screen, whose BA and views the libraries are given.
        host = mainScreen();
    }

    /** The tutorial started from the main module as the main screen starts it; its caption scrolls twice. */
    @Test
    public void tutorialCaptionScrollsTwiceThenItsEndEventShortensIt() throws Exception {
        // Setup for 18 portrait pages, reporting back to main under the event name "Tutorial".
        actapptutorial._setup setup = new actapptutorial._setup();
        setup.Initialize();
        setup.Orientation = actapptutorial._orientation_portrait;
        setup.pages = 18;
        setup.ChkText = "Don't show again";
        setup.Target = main.getObject();
        setup.Event = "Tutorial";
        // Sent as a delayed call through main's process BA, so the tutorial opens the way the main
        // screen opens it; idle below runs the call.
        Common.CallSubDelayed2(main.processBA, actapptutorial.getObject(), "StartTutorial", setup);
        host.idle();
        assertEquals(actapptutorial.class, host.top().getClass());
        scrollingtext stxt = actapptutorial.mostCurrent._stxt;
        TextView caption = (TextView) actapptutorial.mostCurrent._lblpgtext.getObject();
        // Page 1's caption text, from the tutorial's language map.
        String text = String.valueOf(actapptutorial._lang.Get("pg_1"));
        // The caption's width in characters; longer text scrolls within it.
        int window = actapptutorial._maxchars;
        assertTrue(stxt._isscrolling());
        assertEquals(window, caption.getText().length());
        // 18 steps of 170 ms, the step time these waits are built on; the window then still has
        // its full width and covers the text's first 7 characters.
        host.advance(18 * 170);
        assertTrue("a window moving over the text: " + caption.getText(),
                caption.getText().length() == window && caption.getText().toString().contains(text.substring(0, 7)));

        // Two passes, each the text's length plus the window, at 170 ms a step, and a second more,
        // by which time scrolling has ended.
        host.advance((text.length() + window) * 2 * 170L + 1000);
        assertFalse(stxt._isscrolling());
        // The end event, handled by LblPgText_ScrollEnded, leaves the first window - 3 characters
        // followed by "...".
        assertEquals(text.substring(0, window - 3) + "...", caption.getText().toString());
    }

    @Test
    public void finiteScrollRestoresTheFirstWindowAndEndlessGoesOnUntilStopped() throws Exception {
        LabelWrapper title = main.mostCurrent._lbltitle;
        scrollingtext st = new scrollingtext();
        st._initialize(mainBA(), main.getObject(), title, "LblTitle");
        // "Tag" in a 3-character window, 100 ms a step, one pass: spaces come in from the left as
        // the text moves right.
        st._scrollleftright("Tag", 3, 100, 1);
        assertEquals("Tag", title.getText());
        host.advance(100);
        assertEquals(" Ta", title.getText());
        host.advance(100);
        assertEquals("  T", title.getText());
        // Once the pass ends, the label shows its first window again.
        host.advance(1000);
        assertFalse(st._isscrolling());
        assertEquals("Tag", title.getText());

        // A window of 0 starts nothing and leaves the label as it was.
        st._scrollleftright("Other", 0, 100, 1);
        assertFalse("no window, no scroll", st._isscrolling());
        assertEquals("Tag", title.getText());

        // The last argument 0 means no end: after 5 seconds it is still scrolling, until _stop.
        st._scrollrightleft("", 4, 100, 0);
        assertEquals("an empty text scrolls the label's own", "    ", title.getText());
        host.advance(5000);
        assertTrue(st._isscrolling());
        st._stop();
        assertFalse(st._isscrolling());
    }

    /**
     * Set by tabbedPages and read by indicatorColor.
     */
    private scrollpages pages;
    private PanelWrapper[] page = new PanelWrapper[3];

    /** Three tabbed pages over the main screen, as the app's main screen builds its own. */
    private HorizontalScrollView tabbedPages() throws Exception {
        pages = new scrollpages();
        // The root view wrapped as an ActivityWrapper, so the pages are laid out over the main
        // screen, with three tabs.
        pages._initialize(mainBA(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) root()),
                0, Common.PerYToCurrent(100, mainBA()), Common.DipToCurrent(48), 3);
        // Green is the colour the indicator of the current tab takes in the assertions.
        pages._setcolors(Common.Colors.LightGray, Common.Colors.Black, Common.Colors.Green);
        CSBuilder cs = new CSBuilder();
        cs.Initialize().Append("Tasks");
        // Three kinds of title: a plain string, shown in capitals; a CSBuilder's text, shown as
        // built; and an int, shown as the single character with that code.
        Object[] titles = {"main", cs.getObject(), 61453};
        for (int i = 0; i < 3; i++) {
            page[i] = pages._addtab(titles[i], new int[] {Common.DipToCurrent(1), 0, Common.DipToCurrent(1), 0});
            LabelWrapper l = new LabelWrapper();
            l.Initialize(mainBA(), "");
            l.setText("page " + (i + 1));
            page[i].AddView((View) l.getObject(), 0, 0, Common.DipToCurrent(100), Common.DipToCurrent(40));
        }
        // Idling lets layout give the scroll view its width, which the tests use as one page.
        host.idle();
        return (HorizontalScrollView) pages.pageScroll.getObject();
    }

    private int indicatorColor(int tab) {
        // Indicators are numbered from 1; a background that is not a ColorDrawable counts as 0,
        // the off state in the assertions.
        for (View v : Host.views((View) pages.titleScroll.getObject()))
            if (("tab_ind_" + tab).equals(v.getTag()))
                return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
        throw new AssertionError("no indicator " + tab);
    }

    @Test
    public void tabTapShowsItsPageAndHighlightsTheTab() throws Exception {
        HorizontalScrollView hsv = tabbedPages();
        int w = hsv.getWidth();
        assertNotNull("string titles in capitals", Host.findText(root(), "MAIN"));
        assertNotNull(Host.findText(root(), "Tasks"));
        assertEquals(Common.Colors.Green, indicatorColor(1));
        host.click(text(root(), String.valueOf((char) 61453)));
        // Tapping tab 3 scrolls the pages by two widths at once.
        assertEquals(2 * w, hsv.getScrollX());
        assertEquals(Common.Colors.Green, indicatorColor(3));
        assertEquals(0, indicatorColor(1));
        // The current page reads 3 only after the 100 ms that follow.
        host.advance(100);
        assertEquals(3, pages._getcurrentpage());
        assertEquals(Common.Colors.Green, indicatorColor(3));
    }

    @Test
    public void scrolledHalfwaySnapsToTheNearerPage() throws Exception {
        HorizontalScrollView hsv = tabbedPages();
        int w = hsv.getWidth();
        // 1.4 widths is nearer page 2 (at w) than page 3 (at 2w): with w = 1000 the view sits at
        // 1400 and snaps back to 1000.
        hsv.scrollTo(w * 14 / 10, 0);
        host.advance(100);
        assertEquals(w, hsv.getScrollX());
        assertEquals(2, pages._getcurrentpage());
        assertEquals(Common.Colors.Green, indicatorColor(2));
        assertEquals(0, indicatorColor(1));

        // There are only 3 pages, so 4 leaves the position unchanged.
        pages._scrolltopage(4);
        assertEquals("no such page", w, hsv.getScrollX());
        pages._scrolltopage(1);
        host.advance(100);
        assertEquals(0, hsv.getScrollX());
        assertEquals(Common.Colors.Green, indicatorColor(1));
    }
}
