// Replacement for the Basic tool's runtime (outside code): the common face of every wrapper.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    T getObjectOrNull();
    void setObject(T object);
    boolean IsInitialized();
}
