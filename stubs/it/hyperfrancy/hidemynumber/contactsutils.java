// Replacement for the contacts utility class module (outside code): written from the generated
// callers. _showpicker opens the system contact picker; the picked contact (name, photo, phone
// numbers, email addresses) is read from the contacts provider and raised as
// contact_picked(_contactitem) on the module given to _initialize.
package it.hyperfrancy.hidemynumber;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;
import java.lang.reflect.Field;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class contactsutils extends B4AClass.ImplB4AClass {
    private Object module;

    /** A picked contact. */
    public static class _contactitem {
        public String Name = "";
        public CanvasWrapper.BitmapWrapper NameImage = new CanvasWrapper.BitmapWrapper();
        public List PhoneNumber = newList();
        public List email = newList();
    }

    /** One phone number of a contact. */
    public static class _cuphone {
        public String Number = "";
    }

    /** One email address of a contact. */
    public static class _cuemail {
        public String Email = "";
    }

    private static List newList() {
        List l = new List();
        l.Initialize();
        return l;
    }

    /** module: the activity / service module (its class) or class instance that gets contact_picked. */
    public String _initialize(BA parent, Object module) {
        ba = new BA(parent, this, null, "it.hyperfrancy.hidemynumber.contactsutils");
        this.module = module;
        return "";
    }

    /** Opens the contact picker; the answer raises contact_picked on the module (nothing if cancelled). */
    public String _showpicker() {
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        ba.startActivityForResult(new BA.IOnActivityResult() {
            public void ResultArrived(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
                    return;
                raiseOnModule("contact_picked", readContact(data.getData()));
            }
        }, pick);
        return "";
    }

    private static _contactitem readContact(Uri contactUri) {
        _contactitem item = new _contactitem();
        ContentResolver cr = BA.applicationContext.getContentResolver();
        long id = -1;
        Cursor c = cr.query(contactUri, new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    id = c.getLong(0);
                    String name = c.getString(1);
                    item.Name = name == null ? "" : name;
                }
            } finally {
                c.close();
            }
        }
        if (id < 0)
            return item;
        String[] arg = new String[] {String.valueOf(id)};
        Cursor p = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", arg, null);
        if (p != null) {
            try {
                while (p.moveToNext()) {
                    _cuphone ph = new _cuphone();
                    ph.Number = p.getString(0) == null ? "" : p.getString(0);
                    item.PhoneNumber.Add(ph);
                }
            } finally {
                p.close();
            }
        }
        Cursor e = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[] {ContactsContract.CommonDataKinds.Email.ADDRESS},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", arg, null);
        if (e != null) {
            try {
                while (e.moveToNext()) {
                    _cuemail em = new _cuemail();
                    em.Email = e.getString(0) == null ? "" : e.getString(0);
                    item.email.Add(em);
                }
            } finally {
                e.close();
            }
        }
        try {
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(cr,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
            if (in != null) {
                Bitmap b = BitmapFactory.decodeStream(in);
                in.close();
                if (b != null)
                    item.NameImage.setObject(b);
            }
        } catch (Exception ex) {
            BA.LogInfo("contactsutils: no photo (" + ex + ")");
        }
        return item;
    }

    /**
     * Raises the event on the module after the picker's result has been handled; an activity that is
     * still coming back from the picker gets it once it runs again.
     */
    private void raiseOnModule(final String event, final Object arg) {
        final BA target = moduleBA();
        if (target == null) {
            BA.LogError("contactsutils: the module is not running, " + event + " is lost.");
            return;
        }
        final contactsutils sender = this;
        Runnable raise = new Runnable() {
            public void run() {
                target.raiseEvent2(sender, true, event, false, arg);
            }
        };
        if (target.isActivityPaused() && target.service == null)
            BA.whenModuleRuns(target.className, raise);
        else
            BA.handler.post(raise);
    }

    private BA moduleBA() {
        if (module instanceof B4AClass)
            return ((B4AClass) module).getBA();
        Class<?> cls = module instanceof Class ? (Class<?>) module : module.getClass();
        try {
            Field f = cls.getDeclaredField("processBA");
            f.setAccessible(true);
            return (BA) f.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
