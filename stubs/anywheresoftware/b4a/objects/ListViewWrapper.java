// Replacement for the Basic tool's runtime (outside code): ListView. The callers only declare and
// create one, so it is the view and nothing more.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    protected ListView createView(Context context) {
        return new ListView(context);
    }
}
