// Replacement for the Basic tool's old HTTP utilities library (outside code): its HttpJob class. The
// work is the app's own httpjob (Initialize, Download, Success, ErrorMessage, GetString, Release,
// JobDone with the job as Sender); this type only keeps the library's name for its callers.
package anywheresoftware.b4a.samples.httputils2;

public class httpjob extends it.selmenia.tagapplauncher.httpjob {
}
