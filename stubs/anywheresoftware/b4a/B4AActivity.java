// Replacement for the Basic tool's runtime (outside code): marks a generated activity module.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
