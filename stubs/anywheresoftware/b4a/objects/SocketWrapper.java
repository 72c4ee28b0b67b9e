// Replacement for the network library's sockets (outside code): written from the generated
// callers, over java.net. A SocketWrapper holds a connected socket; ServerSocketWrapper binds a
// port and accepts connections.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper extends AbsObjectWrapper<Socket> {

    public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
        private BA ba;
        private String eventName;

        /** Binds the port (throws when it cannot, e.g. a privileged port without root). */
        public void Initialize(BA ba, int port, String eventName) throws IOException {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            setObject(new ServerSocket(port));
        }

        /** Waits for one connection on a background thread; raises <event>_NewConnection(success, socket). */
        public void Listen() {
            final ServerSocket ss = getObject();
            final ServerSocketWrapper self = this;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    SocketWrapper sw = new SocketWrapper();
                    boolean ok;
                    try {
                        sw.setObject(ss.accept());
                        ok = true;
                    } catch (IOException e) {
                        if (ss.isClosed())
                            return; // closed by Close
                        ba.setLastException(e);
                        ok = false;
                    }
                    if (eventName.length() > 0) {
                        ba.raiseEventFromDifferentThread(self, null, 0, eventName + "_newconnection", false, new Object[] {ok, sw});
                    } else if (ok) {
                        try {
                            sw.getObject().close(); // nobody takes the connection
                        } catch (IOException e) {
                            // already gone
                        }
                    }
                }
            }, "ServerSocket " + ss.getLocalPort());
            t.setDaemon(true);
            t.start();
        }

        public void Close() throws IOException {
            ServerSocket ss = getObjectOrNull();
            if (ss != null)
                ss.close();
        }
    }
}
