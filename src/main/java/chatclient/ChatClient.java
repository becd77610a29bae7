package chatclient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The room chat client. It connects to the room's message server (url "scheme://host:port/roomId"
 * from the enter-room reply), sends a join object carrying the one-time verify code, and then
 * reads the room's messages: JSON objects each ended by "$%^". The first object after the join
 * decides the result: a negative code means the server refused the join.
 */
public class ChatClient {
    public static final String SEPARATOR = "$%^";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    /** An ordinary (code 0) message of this type is someone entering the room. */
    private static final int TYPE_ENTER = 1;
    /** An ordinary message of this type is the host's state; its act 0 is the broadcast's end. */
    private static final int TYPE_HOST_STATUS = 6;

    private final ChatConnection.Listener listener;
    private volatile Socket socket;
    private volatile Thread readThread;
    private volatile boolean closed;

    public ChatClient(ChatConnection.Listener listener) {
        this.listener = listener;
    }

    /**
     * Connects and joins on the calling thread, then reports the result; messages after the join
     * are read on a thread of the client's own.
     */
    public void connect(String url, int uid, String nickName, int hostId, String role, String roomId,
                        int type, String version, String platform, String userMsg, String verifyCode)
            throws IOException {
        shutdown();
        closed = false;
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            throw new IOException("bad chat address: " + url, e);
        }
        if (uri.getHost() == null || uri.getPort() < 0) {
            throw new IOException("bad chat address: " + url);
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), CONNECT_TIMEOUT_MS);
            socket = s;
            JSONObject join = new JSONObject();
            join.put("uid", uid);
            join.put("nickName", nickName);
            join.put("hostId", hostId);
            join.put("role", role);
            join.put("roomId", roomId);
            join.put("type", type);
            join.put("version", version);
            join.put("platform", platform);
            join.put("userMsg", userMsg);
            join.put("verifyCode", verifyCode);
            write(join.toString());
        } catch (IOException | JSONException e) {
            closeQuietly(s);
            socket = null;
            listener.onConnectResult(-1);
            return;
        }
        Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
        String first;
        try {
            s.setSoTimeout(CONNECT_TIMEOUT_MS);
            first = readMessage(in);
            s.setSoTimeout(0);
        } catch (IOException e) {
            first = null;
        }
        if (first == null || codeOf(first) < 0) {
            closeQuietly(s);
            socket = null;
            listener.onConnectResult(-1);
            return;
        }
        listener.onConnectResult(1);
        dispatch(first);
        Thread t = new Thread(() -> readLoop(s, in), "chat-read");
        t.setDaemon(true);
        readThread = t;
        t.start();
    }

    /** Starts reading the room's messages, when the connection is up and nothing reads yet. */
    public void getMessage() {
        Socket s = socket;
        if (s == null || readThread != null) return;
        try {
            Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            Thread t = new Thread(() -> readLoop(s, in), "chat-read");
            t.setDaemon(true);
            readThread = t;
            t.start();
        } catch (IOException e) {
            listener.onSocketException();
        }
    }

    /**
     * A host's command to the room (startBroad / stopBroad) with the host's code and the stream's
     * title. Sent only while the connection is up.
     */
    public void sendCommand(String code, String cmd, String title) {
        try {
            JSONObject o = new JSONObject();
            o.put("cmd", cmd);
            o.put("code", code);
            o.put("title", title);
            write(o.toString());
        } catch (IOException | JSONException e) {
            // not connected: the command is dropped, as a send after shutdown would be
        }
    }

    /** Tells the room's server who this connection belongs to. */
    public void sendUserInfo(String uid, String nickName) {
        try {
            JSONObject o = new JSONObject();
            o.put("cmd", "userInfo");
            o.put("uid", uid);
            o.put("nickName", nickName);
            write(o.toString());
        } catch (IOException | JSONException e) {
            // not connected: nothing to tell
        }
    }

    public void shutdown() {
        closed = true;
        Socket s = socket;
        socket = null;
        readThread = null;
        closeQuietly(s);
    }

    private void write(String json) throws IOException {
        Socket s = socket;
        if (s == null) throw new IOException("not connected");
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write((json + SEPARATOR).getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private void readLoop(Socket s, Reader in) {
        try {
            String msg;
            while ((msg = readMessage(in)) != null) {
                dispatch(msg);
            }
        } catch (IOException ignored) {
            // handled below
        }
        if (!closed && socket == s) {
            shutdown();
            listener.onSocketException();
        }
    }

    /** One object up to its separator; null at the end of the stream. */
    private static String readMessage(Reader in) throws IOException {
        StringBuilder buf = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            buf.append((char) c);
            int n = buf.length();
            if (n >= SEPARATOR.length() && buf.substring(n - SEPARATOR.length()).equals(SEPARATOR)) {
                String text = buf.substring(0, n - SEPARATOR.length()).trim();
                if (!text.isEmpty()) return text;
                buf.setLength(0);
            }
        }
        return null;
    }

    private static int codeOf(String msg) {
        try {
            return new JSONObject(msg).optInt("code");
        } catch (JSONException e) {
            return 0;
        }
    }

    private void dispatch(String msg) {
        JSONObject o;
        try {
            o = new JSONObject(msg);
        } catch (JSONException e) {
            return;
        }
        if (o.optInt("code") == 0 && o.optInt("type") == TYPE_ENTER) {
            listener.onParticipantJoined(o.optInt("fi"), msg);
            return;
        }
        if (o.optInt("code") == 0 && o.optInt("type") == TYPE_HOST_STATUS && o.optInt("act") == 0) {
            listener.onLiveEnd();
            return;
        }
        // Everything else (chat lines, gifts, system notices) goes to the room's decoder.
        List<String> list = new ArrayList<>(1);
        list.add(msg);
        listener.onGetChatMessages(list);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
