// Replacement for the Basic tool's runtime (outside code): EditText, raising TextChanged(old, new)
// and EnterPressed.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {

    @Override
    protected EditText createView(Context context) {
        EditText e = new EditText(context);
        e.setSingleLine(true);
        return e;
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (eventName.length() == 0)
            return;
        final EditText e = getObject();
        if (ba.subExists(eventName + "_textchanged")) {
            e.addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(e, eventName + "_textchanged", old, s.toString());
                }
            });
        }
        if (ba.subExists(eventName + "_enterpressed")) {
            e.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    ba.raiseEvent(e, eventName + "_enterpressed");
                    return true;
                }
            });
        }
    }

    public String getHint() { return String.valueOf(getObject().getHint()); }
    public void setHint(String hint) { getObject().setHint(hint); }
    public void setHintColor(int color) { getObject().setHintTextColor(color); }
    public int getInputType() { return getObject().getInputType(); }
    public void setInputType(int type) { getObject().setInputType(type); }
    public void setSelectionStart(int position) { getObject().setSelection(position); }
    /** Masks (or shows) the text; the input class and its flags (numbers, decimal...) stay as set. */
    public void setPasswordMode(boolean password) {
        int type = getObject().getInputType() & ~InputType.TYPE_MASK_VARIATION;
        if ((type & InputType.TYPE_MASK_CLASS) == 0)
            type |= InputType.TYPE_CLASS_TEXT;
        if (password)
            type |= (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        getObject().setInputType(type);
    }
    public void setForceDoneButton(boolean done) {
        if (done)
            getObject().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
