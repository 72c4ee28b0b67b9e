// Replacement for the Basic tool's old HTTP utilities library (outside code): its service module. The
// requests of the library's httpjob run in the app's own httputils2service code module; this
// module's process globals set that one up.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    public static String _process_globals() throws Exception {
        return it.selmenia.tagapplauncher.httputils2service._process_globals();
    }
}
