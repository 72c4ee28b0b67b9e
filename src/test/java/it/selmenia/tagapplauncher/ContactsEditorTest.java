/*
 * Runs activitycontacts from three catalogue tiles through EditorScreen. The SMS tile asks for the
 * contacts permission first; for the e-mail and call tiles the permission is granted in advance.
 * Fields are filled by setting text on the editor's views, then the OK image is clicked. Refused
 * input shows a dialog and leaves the editor open; accepted input returns to activitytagmain with
 * the task appended to the current tag. The contact picker is driven by reading the recorded pick
 * intent and feeding back a result.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.EditorScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The SMS / call / e-mail editor (activitycontacts) opened from the catalogue's comm tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsEditorTest {
    /**
     * Granted directly in the e-mail and call test, so that no explanation dialog appears there.
     */
    static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    EditorScreen s;

    @Test
    public void refusedContactsPermissionClosesTheEditor() throws Exception {
        s = EditorScreen.withTag("Desk");
        s.openTile("taskcomm1", activitycontacts.class);
        // The explanation dialog comes first. Only after it is accepted does the permission
        // request appear; here it is refused, which closes the editor with no task.
        assertTrue(s.dialogText().contains(loc("calls_permissions_req_message")));
        s.answer(KEY_POSITIVE);
        s.host.answerPermissions(false);
        assertEquals(activitytagmain.class, s.host.top().getClass());
        assertEquals(0, main._currtagdata.Tasks.getSize());
    }

    /** SMS: permission granted on asking; a number with letters refused; a contact with two numbers picked, one chosen. */
    @Test
    public void smsToAPickedContactGoesIntoTheTag() throws Exception {
        s = EditorScreen.withTag("Desk");
        s.openTile("taskcomm1", activitycontacts.class);
        s.answer(KEY_POSITIVE);
        s.host.answerPermissions(true);
        assertNull(s.dialog());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        // addContact returns the contact's address, later given back as the pick result. Having
        // two phone numbers forces a choice.
        Uri anna = s.host.addContact("Anna Rossi", photo, new String[] {"+39 02 1234", "333 555 0101"}, new String[] {"anna@example.org"});

        // A contact field with letters in it is not accepted as a number for an SMS.
        type(activitycontacts.mostCurrent._edtcontact.getObject(), "call me");
        type(activitycontacts.mostCurrent._edttext.getObject(), "Running late");
        ok();
        assertTrue(s.dialogText().contains(loc("acomm_msg_sms_bad")));
        s.answer(KEY_POSITIVE);
        assertEquals(activitycontacts.class, s.host.top().getClass());

        // Tapping the user picture starts an ACTION_PICK on the contacts list; its intent is the
        // last one recorded.
        s.host.click(activitycontacts.mostCurrent._imguser.getObject());
        Intent pick = s.host.external.get(s.host.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        s.host.returnToApp(Activity.RESULT_OK, new Intent().setData(anna));
        // Because the contact has two numbers, a notice appears first, then a list from which one
        // number is chosen.
        assertTrue(s.dialogText().contains(loc("acomm_msg_call_select")));
        s.answer(KEY_POSITIVE);
        s.clickText("333 555 0101");
        assertEquals("333 555 0101", activitycontacts.mostCurrent._edtcontact.getText());
        assertEquals(loc("acomm_call_lblcontact1") + "Anna Rossi", activitycontacts.mostCurrent._lblcontact.getText());

        // an SMS holds 160 characters at most
        EditText text = activitycontacts.mostCurrent._edttext.getObject();
        // 165 characters are typed, the field keeps 160, and the remaining counter reads 0.
        type(text, new String(new char[165]).replace('\0', 'x'));
        assertEquals(160, text.length());
        assertEquals(loc("acomm_sms_remaining") + "0", activitycontacts.mostCurrent._lbltext.getText());
        type(text, "Running late");
        ok();
        assertEquals(activitytagmain.class, s.host.top().getClass());
        JSONObject sms = s.lastTask().getJSONObject("Sms");
        assertEquals("333 555 0101", sms.getString("Phone"));
        assertEquals("Anna Rossi", sms.getString("Name"));
        assertEquals("Running late", sms.getString("SmsText"));
        assertEquals(aenum._action_send_sms, sms.getInt("launcher"));
        // With a picked contact that has a photo, the icon array has more than one element; the
        // typed e-mail task below has exactly one.
        assertTrue("the contact's photo", sms.getJSONArray("icon").length() > 1);
        assertEquals("comm", s.currentTag().get(0).Module.toLowerCase());
        assertTrue(screen(activitycontacts.class).isFile());
    }

    /** E-mail and call typed by hand: an address without "@" is refused; both tasks end in the tag. */
    @Test
    public void typedEmailAndCallGoIntoTheTag() throws Exception {
        s = EditorScreen.withTag("Desk");
        shadowOf(s.host.app).grantPermissions(READ_CONTACTS);
        s.openTile("taskcomm2", activitycontacts.class);
        assertNull(s.dialog());
        type(activitycontacts.mostCurrent._edtcontact.getObject(), "anna.example.org");
        type(activitycontacts.mostCurrent._edtsubject.getObject(), "Minutes");
        type(activitycontacts.mostCurrent._edttext.getObject(), "Attached.");
        ok();
        // An address without "@" is refused and the editor stays open.
        assertTrue(s.dialogText().contains(loc("acomm_msg_email_bad")));
        s.answer(KEY_POSITIVE);
        type(activitycontacts.mostCurrent._edtcontact.getObject(), "anna@example.org");
        ok();
        JSONObject mail = s.lastTask().getJSONObject("Email");
        assertEquals("anna@example.org", mail.getString("SendTo"));
        assertEquals("Minutes", mail.getString("Subject"));
        assertEquals("Attached.", mail.getString("EmailText"));
        assertEquals(1, mail.getJSONArray("icon").length());

        s.openTile("taskcomm3", activitycontacts.class);
        type(activitycontacts.mostCurrent._edtcontact.getObject(), "+39 02 1234");
        ok();
        // The e-mail task and the call task both end up in the same tag.
        assertEquals(2, s.currentTag().size());
        assertEquals("+39 02 1234", s.lastTask().getJSONObject("Call").getString("Phone"));
    }

    void type(EditText e, String text) {
        // The view is idled after setText, so the editor's reactions to the change run before the
        // next step.
        e.setText(text);
        s.host.idle();
    }

    void ok() {
        s.host.click(activitycontacts.mostCurrent._imgok.getObject());
        // The advance gives the save and the return to the tag screen time to finish.
        s.host.advance(300);
    }
}
