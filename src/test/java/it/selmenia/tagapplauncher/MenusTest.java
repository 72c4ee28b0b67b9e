/*
 * Builds each of four overlay menu types from the floatingmenu library straight onto the running
 * main screen's panel, with main as the event target. It then opens each menu, taps its rows by
 * their text and checks the row index delivered to a waiting "openactivityevent_click" sub. setUp
 * starts the main screen and fills two shared color drawables that every menu's _menustyle call
 * takes. Each test also checks how its menu closes: by timer, back key, backdrop tap, title icon
 * or sliding out, after which its row views are gone from the screen.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.*;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import it.selmenia.libs.floatingmenu.floatingmenu;
import it.selmenia.libs.floatingmenu.sidemenu;
import it.selmenia.libs.floatingmenu.slidemenu;
import it.selmenia.libs.floatingmenu.topmenu;

/**
 * The overlay menus on the main screen, set up through their public subs as the app sets up its
 * own (main module as caller; a row's event is a Wait For sub of main, so the answer is the Wait For's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {
    Host host;
    ColorDrawable base = new ColorDrawable();
    ColorDrawable item = new ColorDrawable();

    @Before
    public void setUp() {
        // mainScreen comes from LibScreen and leaves the main screen running; mainBA and
        // mainPanel, used below, read that same screen.
        host = mainScreen();
        base.Initialize(Common.Colors.RGB(66, 66, 66), 0);
        item.Initialize(Common.Colors.RGB(221, 221, 221), 0);
    }

    private void tap(String text) {
        host.clickText(text);
    }

    /** The tag menu as the main screen builds it: centred popup, glyph icons. */
    private topmenu tagMenu() throws Exception {
        topmenu tm = new topmenu();
        tm._initialize(mainBA(), mainPanel(), main.getObject(), "");
        tm._setlayout("Tag", Common.Null, Common.PerXToCurrent(10, mainBA()), Common.DipToCurrent(53),
                Common.PerXToCurrent(80, mainBA()), Common.PerYToCurrent(99, mainBA()));
        tm._menustyle(Common.Colors.ARGB(127, 255, 255, 255), base, Common.Colors.White, item, Common.Colors.Black);
        tm._additem("Open", 61643, "OpenActivityEvent");
        tm._additem("-", Common.Null, "");
        tm._additem("Edit", 61508, "OpenActivityEvent");
        tm._additem("Close", 61453, "OpenActivityEvent");
        return tm;
    }

    @Test
    public void topMenuRowTapRaisesItsEventWithIndex() throws Exception {
        topmenu tm = tagMenu();
        // The wait is registered before the menu opens, so the row's click event has a receiver
        // when it is raised.
        Answer a = waitFor("openactivityevent_click", tm);
        assertTrue(tm._opentopmenu());
        host.idle();
        assertTrue(tm._isvisible());
        assertTrue(text(root(), "Tag").isShown());
        tap("Edit");
        // "Edit" is the third row added, index 2, because the separator holds index 1.
        assertEquals("the separator counts", 2, a.arg(0));
        assertFalse(tm._isvisible());
        assertNull(Host.findText(root(), "Edit"));
    }

    @Test
    public void topMenuClosesOnItsTimerBackKeyAndBackdrop() throws Exception {
        topmenu tm = tagMenu();
        // The timed menu must still be visible at 3000 ms and gone after 5500 ms, which brackets
        // its 5000 ms timer.
        assertTrue(tm._opentopmenutimed(5000));
        host.advance(3000);

        assertTrue(tm._isvisible());
        host.advance(2500);
        assertFalse(tm._isvisible());
        assertNull(Host.findText(root(), "Edit"));

        tm._opentopmenu();
        host.advance(6000);
        assertTrue("an untimed menu stays", tm._isvisible());
        // _keypress returns true when the open menu used the back key to close itself.
        assertTrue(tm._keypress(KeyCodes.KEYCODE_BACK));
        assertFalse(tm._isvisible());
        assertFalse("a closed menu leaves the key to the screen", tm._keypress(KeyCodes.KEYCODE_BACK));

        tm._opentopmenu();
        host.idle();
        // _pnl is the backdrop behind the rows; a tap on it closes the menu.
        host.click(tm._pnl.getObject());
        assertFalse("a tap beside the menu closes it", tm._isvisible());

        tm._removeallitems();
        // With every row removed, opening returns false and not even the title is drawn.
        assertFalse("no rows, no menu", tm._opentopmenu());
        assertNull(Host.findText(root(), "Tag"));
    }

    @Test
    public void sideMenuIgnoresDisabledRowsAndRaisesEnabledOnes() throws Exception {
        sidemenu menu = new sidemenu();
        menu._initialize(mainBA(), mainPanel(), main.getObject(), "");
        menu._setlayout(menu._menu_top_right, Common.DipToCurrent(48), Common.PerXToCurrent(80, mainBA()), Common.PerYToCurrent(100, mainBA()));
        menu._menustyle(Common.Colors.ARGB(127, 255, 255, 255), base, item, Common.Colors.Black, Common.Colors.Gray);
        // _additem returns the new row's index in order of adding: 0, 1, 2.
        assertEquals(0, menu._additem("Test tag", 61764, true, "OpenActivityEvent"));
        assertEquals(1, menu._additem("Tag info", Common.LoadBitmap(Common.File.getDirAssets(), "common/nfc.png").getObject(), false, "OpenActivityEvent"));
        assertEquals(2, menu._additem("Settings", 61459, true, "OpenActivityEvent"));
        Answer a = waitFor("openactivityevent_click", menu);
        assertTrue(menu._openmenutimed(10000));
        host.idle();
        assertTrue(text(root(), "Test tag").isShown());

        tap("Tag info");
        // a.args stays null because the disabled row raised no event, and the menu stays open.
        assertNull("a disabled row does nothing", a.args);
        assertTrue(menu._isvisible());
        tap("Settings");
        assertEquals(2, a.arg(0));
        assertFalse(menu._isvisible());

        menu._openmenutimed(10000);
        // 100 ms past the 10000 ms timer the menu has closed on its own.
        host.advance(10100);
        assertFalse("closed by its timer", menu._isvisible());
        assertNull(Host.findText(root(), "Settings"));
    }

    @Test
    public void floatingMenuRaisesRowEventAndClosesByIconOrTimer() throws Exception {
        floatingmenu fm = new floatingmenu();
        fm._initialize(mainBA(), mainPanel(), main.getObject(), "");
        fm._setlayout("Tools", 61453, Common.DipToCurrent(20), Common.DipToCurrent(80), Common.DipToCurrent(250), Common.DipToCurrent(300), true);
        fm._menustyle(base, Common.Colors.White, item, Common.Colors.Black);
        fm._additem("Copy", 61637, "OpenActivityEvent");
        fm._additem("Paste", Common.Null, "OpenActivityEvent");
        Answer a = waitFor("openactivityevent_click", fm);
        assertTrue(fm._openfloatmenu());
        host.idle();
        tap("Paste");
        assertEquals(1, a.arg(0));
        assertFalse(fm._isvisible());

        fm._openfloatmenu();
        host.idle();
        // The title icon is found as the text made of the same code passed to _setlayout, and
        // tapTarget gives the view that takes the tap.
        host.click(Host.tapTarget(text(root(), String.valueOf((char) 61453))));
        assertFalse("the title's icon closes it", fm._isvisible());

        assertTrue(fm._openfloatmenutimed(3000));
        // 3100 ms is just past the 3000 ms timer.
        host.advance(3100);
        assertFalse(fm._isvisible());
        assertNull(Host.findText(root(), "Copy"));
    }

    @Test
    public void slideMenuSlidesInRaisesRowEventAndSlidesOut() throws Exception {
        slidemenu sm = new slidemenu();
        sm._initialize(mainBA(), mainPanel(), main.getObject(), "");
        sm._setlayout(sm._slide_to_right, Common.DipToCurrent(48), Common.PerXToCurrent(70, mainBA()), Common.PerYToCurrent(80, mainBA()));
        sm._menustyle(Common.Colors.ARGB(100, 0, 0, 0), base, item, Common.Colors.Black);
        sm._additem("First", 61643, "OpenActivityEvent");
        sm._additem("Second", 61508, "OpenActivityEvent");
        Answer a = waitFor("openactivityevent_click", sm);
        sm._openmenu();
        // Waiting the slide duration plus 100 ms lets the slide-in animation finish, leaving the
        // panel at the left edge, 0.
        host.advance(sm._getduration() + 100);
        assertTrue(sm._isvisible());
        assertEquals(0, sm._pnl.getLeft());
        tap("Second");
        assertEquals(1, a.arg(0));
        host.advance(sm._getduration() + 100);
        assertFalse(sm._isvisible());
        // After sliding out, the panel sits one full screen width to the left.
        assertEquals(-Common.PerXToCurrent(100, mainBA()), sm._pnl.getLeft());

        sm._openmenutimed(1500);
        host.advance(sm._getduration() + 100);
        assertTrue(sm._isvisible());
        // The open slide is already over, so 1500 ms of timer plus one slide duration brings the
        // menu fully out.
        host.advance(1500 + sm._getduration());
        assertFalse("it slides out by itself", sm._isvisible());
    }
}
