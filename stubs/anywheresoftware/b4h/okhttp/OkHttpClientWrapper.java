// Replacement for the Basic tool's HTTP client library (outside code): an HTTP client over the real
// okhttp3 package, written from its callers. Execute runs the call on okhttp's threads and raises
// <event>_ResponseSuccess (Response, TaskId) for a 2xx answer, or <event>_ResponseError (Response,
// Reason, StatusCode, TaskId) on the main thread; a failed connection gives a null Response and
// status -1. OkHttpResponse.GetAsynchronously copies the body to a stream on a background thread
// and raises <event>_StreamFinish (Success, TaskId).
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    /** Sends the request; the answer comes later as an event on ba. */
    public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
        Request r = request.build();
        final String ev = eventName;
        getObject().newCall(r).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                ba.setLastException(e);
                ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, ev + "_responseerror", false,
                        new Object[] {null, String.valueOf(e), -1, taskId});
            }

            public void onResponse(Call call, Response response) {
                OkHttpResponse w = new OkHttpResponse();
                w.setObject(response);
                if (response.isSuccessful()) {
                    ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, ev + "_responsesuccess", false,
                            new Object[] {w, taskId});
                } else {
                    String reason = response.message();
                    if (reason == null || reason.length() == 0)
                        reason = "HTTP error " + response.code();
                    ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, ev + "_responseerror", false,
                            new Object[] {w, reason, response.code(), taskId});
                }
            }
        });
        return true;
    }

    /** A request being built: a URL, a method and, for a POST, the bytes to send. */
    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        private byte[] postData;
        private String contentType;
        private String contentEncoding;

        public void InitializeGet(String url) {
            setObject(new Request.Builder().url(url));
            postData = null;
            contentType = null;
            contentEncoding = null;
        }

        public void InitializePost2(String url, byte[] data) {
            setObject(new Request.Builder().url(url));
            postData = data;
            contentType = null;
            contentEncoding = null;
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        /** Sent as the Content-Encoding header of the body. */
        public void SetContentEncoding(String encoding) {
            this.contentEncoding = encoding;
        }

        Request build() {
            Request.Builder b = getObject();
            if (postData != null) {
                String type = contentType == null ? "application/octet-stream" : contentType;
                b.post(RequestBody.create(MediaType.parse(type), postData));
                if (contentEncoding != null)
                    b.header("Content-Encoding", contentEncoding);
            }
            return b.build();
        }
    }

    /** An answer of the server; its body is read once, by GetAsynchronously, or dropped by Release. */
    public static class OkHttpResponse extends AbsObjectWrapper<Response> {

        /** Copies the body to out on a background thread, then raises <event>_StreamFinish on ba. */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean closeStream, final int taskId) {
            final String ev = eventName.toLowerCase(BA.cul) + "_streamfinish";
            final Response response = getObject();
            Thread t = new Thread(new Runnable() {
                public void run() {
                    boolean success = false;
                    ResponseBody body = response.body();
                    try {
                        if (body != null) {
                            InputStream in = body.byteStream();
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0)
                                out.write(buf, 0, n);
                        }
                        out.flush();
                        success = true;
                    } catch (IOException e) {
                        ba.setLastException(e);
                    } finally {
                        response.close();
                        if (closeStream) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                if (success)
                                    ba.setLastException(e);
                                success = false;
                            }
                        }
                    }
                    ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, taskId, ev, false, new Object[] {success, taskId});
                }
            }, "http response " + taskId);
            t.start();
        }

        /** Drops the body unread and frees the connection. */
        public void Release() {
            Response r = getObjectOrNull();
            if (r != null)
                r.close();
        }
    }
}
