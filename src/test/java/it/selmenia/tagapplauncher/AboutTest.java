/*
 * Drives the about overlay with Robolectric on the main screen. setUp builds a fresh aboutnew on
 * the main panel for each test; each test adds cards, calls _show, then finds texts in the view
 * tree and taps them. A link tap is checked through the last intent recorded in host.external, and
 * lastBrowserUrl brings the app back before the next step. The overlay closes either by tapping
 * its back icon, which raises the event named in _initialize, or through _keypress with the back
 * key.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import it.selmenia.libs.aboutdavidev.aboutnew;

/**
 * The about overlay itself: aboutnew with the support texts, built on the main screen with the calls
 * the main screen makes; its links open the browser, its back icon answers the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutTest {
    Host host;
    aboutnew about;

    @Before
    public void setUp() throws Exception {
        // The overlay is drawn on the main panel and reports to main through the event name passed
        // last, which becomes openactivityevent_click further down.
        host = mainScreen();
        about = new aboutnew();
        about._initialize(mainBA(), mainPanel(), main.getObject(), Common.Colors.LightGray, 61536, "About", Common.Colors.Black, "OpenActivityEvent");
    }

    private void tap(View v) {
        host.click(Host.tapTarget(v));
    }

    /** The address the browser was asked to open; the user then comes back to the app. */
    private String lastBrowserUrl() {
        // Only the most recent external intent counts. It must be a view request, and its data is
        // the address that was opened.
        Intent i = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        host.returnToApp();
        // After returnToApp the splash timer is disabled again, so it cannot fire during the later
        // steps of the test.
        main._tmrsplash.setEnabled(false);
        return String.valueOf(i.getData());
    }

    @Test
    public void aboutShowsTheCardsAndItsLinksOpenTheBrowser() throws Exception {
        about._addiconaction("View app on the PlayStore", "https://play.google.com/store/apps/details?id=it.selmenia.tagapplauncher");
        about._addappstore("Screen lock & Reboot", "https://play.google.com/store/apps/details?id=it.selmenia.widget.powerbuttons",
                "about/icon_screenlock.png", "about/google.png");
        about._addappstore("Led Flash Plus", "https://play.google.com/store/apps/details?id=it.selmenia.ledflashtorch",
                "about/icon_ledflashplus.png", "about/google.png");
        // The same store address is added a second time; the check below expects this card to be
        // left out.
        about._addappstore("Led Flash Plus again", "https://play.google.com/store/apps/details?id=it.selmenia.ledflashtorch",
                "about/icon_ledflashplus.png", "about/google.png");
        about._addchangelog("\nVersion 5.20\n>Removed Advertising\n");
        about._setcircularicon(false);
        about._addb4xlink("https://www.b4x.com");
        about._addprivacylink("Privacy link", "https://apps.example/privacy/tagapp_privacy.html");
        about._addvideo("Video on Youtube", "https://www.youtube.com/watch?v=hrJcDuwtQ0Y");
        about._addsociallink(61593, "https://www.twitter.com/example_dev");
        about._addsociallink(61664, "mailto:support@apps.example");
        about._addavataricon(Common.File.getDirAssets(), "about/dev.png");
        about._show();
        host.idle();

        // The card titles and the changelog text, which must appear exactly as given, newlines
        // included.
        for (String card : new String[] {"Changelog", "Video", "Privacy", "Apps", "Development", "Screen lock & Reboot", "Led Flash Plus",
                "\nVersion 5.20\n>Removed Advertising\n"})
            assertNotNull(card, Host.findText(root(), card));
        assertNull("a store link already listed is left out", Host.findText(root(), "Led Flash Plus again"));
        // The footer is the app label, then " V:", then the version name.
        assertNotNull(Host.findText(root(), Common.Application.getLabelName() + " V:" + Common.Application.getVersionName()));

        tap(text(root(), "Led Flash Plus"));
        assertEquals("https://play.google.com/store/apps/details?id=it.selmenia.ledflashtorch", lastBrowserUrl());
        // A social link is shown as a single character made from the code passed to
        // _addsociallink, so the mail link is found by that character.
        tap(text(root(), String.valueOf((char) 61664)));
        assertEquals("mailto:support@apps.example", lastBrowserUrl());
        tap(text(root(), "Development"));
        assertEquals("https://www.b4x.com", lastBrowserUrl());

        // The waiter is set before the tap so that the click event is caught; its first argument
        // must be the overlay's back button.
        Answer back = waitFor("openactivityevent_click", about);
        // The character built from the code given to _initialize is the back icon.
        tap(text(root(), String.valueOf((char) 61536)));
        assertEquals(about._back_button, back.arg(0));
        assertNull("the overlay is gone", Host.findText(root(), "Changelog"));
    }

    @Test
    public void creditsAdsAndDonationCardsAndBackKey() throws Exception {
        about._addcredits("Icons by the font's authors");
        about._addadsdisclaimer(true);
        about._addpaypallink("https://www.paypal.me/example");
        about._show();
        host.idle();
        assertNotNull(Host.findText(root(), "Credits"));
        assertNotNull(Host.findText(root(), "Icons by the font's authors"));
        assertNotNull(Host.findText(root(), "Why Advertising?"));
        assertTrue(text(root(), "Why Advertising?").isShown());
        // The donation text is longer than the phrase, so every view is scanned with contains; the
        // last match wins.
        View paypal = null;
        for (View v : Host.views(root()))
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains("offer me a beer"))
                paypal = v;
        assertNotNull("the donation text", paypal);
        tap(paypal);
        assertEquals("https://www.paypal.me/example", lastBrowserUrl());
        // No store link was added in this test, so the Apps card must be absent.
        assertNull("no store, video or privacy cards without their links", Host.findText(root(), "Apps"));

        // While the overlay is open, _keypress consumes back and closes it. Once it is closed, it
        // returns false and the key goes to the screen.
        assertTrue(about._keypress(KeyCodes.KEYCODE_BACK));
        assertNull(Host.findText(root(), "Credits"));
        assertFalse("closed: the key goes to the screen", about._keypress(KeyCodes.KEYCODE_BACK));
    }
}
