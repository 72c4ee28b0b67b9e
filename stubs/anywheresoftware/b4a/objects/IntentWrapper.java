// Replacement for the Basic tool's runtime (outside code): Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {

    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0)
            i.setData(Uri.parse(uri));
        setObject(i);
    }

    public void Initialize2(String uri, int flags) throws java.net.URISyntaxException {
        setObject(Intent.parseUri(uri, flags));
    }

    /** The action; an intent without one gives "". */
    public String getAction() {
        String a = getObject().getAction();
        return a == null ? "" : a;
    }

    public void setFlags(int flags) { getObject().setFlags(flags); }
    public void AddCategory(String category) { getObject().addCategory(category); }

    public void SetType(String type) {
        Uri data = getObject().getData();
        if (data != null)
            getObject().setDataAndType(data, type);
        else
            getObject().setType(type);
    }

    /** "package/class", or "package/.class" for one of the package's own classes. */
    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Float) i.putExtra(name, (Float) value);
        else if (value instanceof android.os.Parcelable) i.putExtra(name, (android.os.Parcelable) value);
        else if (value instanceof String[]) i.putExtra(name, (String[]) value);
        else if (value instanceof Serializable) i.putExtra(name, (Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
