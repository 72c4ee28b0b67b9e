// Replacement for the Basic tool's runtime (outside code): the LastException object.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        Exception e = getObjectOrNull();
        if (e == null)
            return "";
        return e.getMessage() == null ? e.toString() : e.getMessage();
    }

    @Override
    public String toString() {
        Exception e = getObjectOrNull();
        return e == null ? "(Exception) Not initialized" : String.valueOf(e);
    }
}
