// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (the SDK and its cloud are not served): a small client of the IM relay that the backend replacement serves.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM client. In place of the vendor's cloud it talks to an IM relay: the navigation address set
 * with {@link #setServerInfo(String, String)} (the backend replacement serves it). Each call is a
 * {@code POST {navi}/<action>} with a JSON body that carries the connection token; the reply is
 * {@code {code, ...}} with code 200 for success. Actions: connect, pull, history, unread,
 * clearUnread, readReceipt, syncRead, recall, conversations, removeConversation, deleteMessages.
 * A message travels as {messageId, uid, type, targetId, senderUserId, objectName, content,
 * sentTime, receivedTime}, where content is the text of {@link MessageContent#encode()} and targetId
 * is the other party as this user sees it. While connected, the client pulls new messages once a
 * second and hands them to the receive listener. Callbacks run on the main thread.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new ConcurrentHashMap<>();

    static {
        // Only these two types decode without registerMessageType in this stub; the SDK registers
        // many more built-in types itself, such as image and voice messages, so any other
        // objectName from the relay decodes to a null content.
        MESSAGE_TYPES.put("RC:TxtMsg", TextMessage.class);
        MESSAGE_TYPES.put("RC:RcNtf", RecallNotificationMessage.class);
    }

    private static volatile String naviServer;
    private static volatile String appKey;
    private static volatile Context appContext;
    private static volatile ConnectionStatusListener connectionStatusListener;
    private static volatile OnReceiveMessageWrapperListener receiveMessageListener;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rong-im");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String token;
    private volatile String userId;
    private volatile long lastPulledId;
    private volatile Thread puller;

    protected RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Private-cloud style address of the IM relay (navigation server); the file server is unused. */
    public static void setServerInfo(String naviServer, String fileServer) {
        RongIMClient.naviServer = naviServer;
    }

    public static void init(Context context, String key) {
        appContext = context != null ? context.getApplicationContext() : null;
        appKey = key;
    }

    public void switchAppKey(String key) {
        disconnectInternal(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        appKey = key;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        String name = MessageContent.objectNameOf(type);
        if (name == null) {
            throw new IllegalArgumentException(type.getName() + " has no MessageTag");
        }
        MESSAGE_TYPES.put(name, type);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        INSTANCE.connectInternal(token, callback);
        return INSTANCE;
    }

    public void disconnect() {
        disconnectInternal(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /**
     * Differs from disconnect() only in reporting SIGN_OUT; in the SDK, logout also stops the push
     * notifications that disconnect keeps, and no push exists in this stub.
     */
    public void logout() {
        disconnectInternal(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public String getCurrentUserId() {
        return userId;
    }

    /**
     * The count comes from the relay, while the SDK counts unread messages in its local store.
     */
    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        call("unread", new JSONObject(), callback, reply -> reply.optInt("count"));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call("clearUnread", conversationBody(type, targetId), callback, reply -> Boolean.TRUE);
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        JSONObject body = conversationBody(type, targetId);
        put(body, "oldest", oldestMessageId);
        put(body, "count", count);
        // History comes from the relay, whereas the SDK's getHistoryMessages reads the local
        // message store and leaves server history to getRemoteHistoryMessages.
        call("history", body, callback, reply -> toMessages(reply.optJSONArray("messages")));
    }

    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp, IRongCallback.ISendMessageCallback callback) {
        JSONObject body = conversationBody(type, targetId);
        put(body, "timestamp", timestamp);
        executor.execute(() -> {
            try {
                JSONObject reply = post("readReceipt", body);
                JSONObject sent = reply.optJSONObject("message");
                Message receipt = sent != null ? toMessage(sent) : null;
                // onAttached fires only after the relay has answered, just before onSuccess, while
                // the SDK calls it once the receipt is stored locally before sending; receipt is
                // null when the reply carries no message.
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onAttached(receipt);
                        callback.onSuccess(receipt);
                    }
                });
            } catch (RelayException e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(null, e.code);
                    }
                });
            }
        });
    }

    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        JSONObject body = conversationBody(type, targetId);
        put(body, "timestamp", timestamp);
        executor.execute(() -> {
            try {
                post("syncRead", body);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (RelayException e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(e.code);
                    }
                });
            }
        });
    }

    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        JSONObject body = new JSONObject();
        put(body, "messageId", message.getMessageId());
        put(body, "uid", message.getUId());
        put(body, "pushContent", pushContent);
        call("recall", body, callback, reply -> {
            JSONObject recalled = reply.getJSONObject("message");
            MessageContent content = decode(recalled.optString("objectName"), recalled.optString("content"));
            // A recalled message whose content does not decode as a recall notification gives
            // onSuccess with null, where the SDK passes a RecallNotificationMessage.
            return content instanceof RecallNotificationMessage ? (RecallNotificationMessage) content : null;
        });
    }

    /** Conversations whose last message is older than timeStamp (0: the newest), newest first. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count, Conversation.ConversationType... types) {
        JSONObject body = new JSONObject();
        put(body, "before", timeStamp);
        put(body, "count", count);
        JSONArray typeValues = new JSONArray();
        for (Conversation.ConversationType type : types) {
            typeValues.put(type.getValue());
        }
        put(body, "types", typeValues);
        call("conversations", body, callback, reply -> {
            List<Conversation> list = new ArrayList<>();
            JSONArray array = reply.optJSONArray("conversations");
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(toConversation(array.getJSONObject(i)));
            }
            return list;
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call("removeConversation", conversationBody(type, targetId), callback, reply -> Boolean.TRUE);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call("deleteMessages", conversationBody(type, targetId), callback, reply -> Boolean.TRUE);
    }

    // ---- connection ----

    private void connectInternal(String newToken, ConnectCallback callback) {
        JSONObject body = new JSONObject();
        put(body, "appKey", appKey);
        executor.execute(() -> {
            if (newToken == null || newToken.isEmpty()) {
                mainHandler.post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
                return;
            }
            if (userId != null && newToken.equals(token)) {
                mainHandler.post(() -> callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST));
                return;
            }
            notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
            JSONObject reply;
            try {
                reply = post("connect", body, newToken);
            } catch (RelayException e) {
                ConnectionErrorCode code = e.code == ErrorCode.RC_CONN_TOKEN_INCORRECT
                        ? ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT : ConnectionErrorCode.RC_NET_UNAVAILABLE;
                notifyStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                mainHandler.post(() -> callback.onError(code));
                return;
            }
            token = newToken;
            userId = reply.optString("userId");
            lastPulledId = reply.optLong("lastMessageId");
            // Always reports DATABASE_OPEN_SUCCESS because no local database is opened in this
            // stub; the SDK reports the result of opening its store, which can be
            // DATABASE_OPEN_ERROR.
            mainHandler.post(() -> callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS));
            notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            String connected = userId;
            mainHandler.post(() -> callback.onSuccess(connected));
            startPulling();
        });
    }

    private void disconnectInternal(ConnectionStatusListener.ConnectionStatus status) {
        boolean wasConnected = userId != null;
        token = null;
        userId = null;
        Thread thread = puller;
        puller = null;
        if (thread != null) {
            thread.interrupt();
        }
        if (wasConnected) {
            notifyStatus(status);
        }
    }

    private void startPulling() {
        Thread thread = new Thread(this::pullLoop, "rong-im-pull");
        thread.setDaemon(true);
        puller = thread;
        thread.start();
    }

    private void pullLoop() {
        Thread self = Thread.currentThread();
        while (puller == self) {
            try {
                JSONObject body = new JSONObject();
                put(body, "after", lastPulledId);
                JSONObject reply = post("pull", body);
                if (reply.optInt("kicked") == 1) {
                    disconnectInternal(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                    return;
                }
                List<Message> messages = toMessages(reply.optJSONArray("messages"));
                for (Message message : messages) {
                    lastPulledId = Math.max(lastPulledId, message.getMessageId());
                }
                deliver(messages);
            } catch (RelayException | JSONException e) {
                // the relay is unreachable for now: try again on the next round
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void deliver(List<Message> messages) {
        OnReceiveMessageWrapperListener listener = receiveMessageListener;
        if (listener == null || messages.isEmpty()) {
            return;
        }
        mainHandler.post(() -> {
            for (int i = 0; i < messages.size(); i++) {
                // hasPackage and offline are always false in this stub, so a listener cannot tell
                // an offline backlog from live messages as it can with the SDK.
                listener.onReceived(messages.get(i), messages.size() - 1 - i, false, false);
            }
        });
    }

    private void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onChanged(status));
        }
    }

    // ---- relay calls ----

    private interface ReplyMapper<T> {
        T map(JSONObject reply) throws JSONException;
    }

    private <T> void call(String action, JSONObject body, ResultCallback<T> callback, ReplyMapper<T> mapper) {
        executor.execute(() -> {
            T result;
            try {
                result = mapper.map(post(action, body));
            } catch (RelayException e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(e.code);
                    }
                });
                return;
            } catch (JSONException e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(ErrorCode.UNKNOWN);
                    }
                });
                return;
            }
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            });
        });
    }

    private JSONObject post(String action, JSONObject body) throws RelayException {
        String current = token;
        if (current == null) {
            throw new RelayException(ErrorCode.IPC_DISCONNECT);
        }
        return post(action, body, current);
    }

    private JSONObject post(String action, JSONObject body, String withToken) throws RelayException {
        String base = naviServer;
        if (base == null || base.isEmpty()) {
            throw new RelayException(ErrorCode.RC_NET_UNAVAILABLE);
        }
        put(body, "token", withToken);
        HttpURLConnection connection = null;
        try {
            URL url = new URL(base.endsWith("/") ? base + action : base + "/" + action);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : readAll(in);
            JSONObject reply = new JSONObject(text);
            int code = reply.optInt("code", status);
            if (code != 200) {
                // Relay codes missing from ErrorCode reach callbacks as UNKNOWN, since this enum
                // holds only seven of the SDK's many codes.
                throw new RelayException(ErrorCode.valueOf(code));
            }
            return reply;
        } catch (IOException | JSONException e) {
            throw new RelayException(ErrorCode.RC_NET_UNAVAILABLE);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static JSONObject conversationBody(Conversation.ConversationType type, String targetId) {
        JSONObject body = new JSONObject();
        put(body, "type", type != null ? type.getValue() : Conversation.ConversationType.PRIVATE.getValue());
        put(body, "targetId", targetId);
        return body;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static List<Message> toMessages(JSONArray array) throws JSONException {
        List<Message> messages = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            messages.add(toMessage(array.getJSONObject(i)));
        }
        return messages;
    }

    private static Message toMessage(JSONObject json) {
        Message message = new Message();
        message.setMessageId(json.optInt("messageId"));
        message.setUId(json.optString("uid"));
        message.setConversationType(Conversation.ConversationType.setValue(json.optInt("type", 1)));
        message.setTargetId(json.optString("targetId"));
        message.setSenderUserId(json.optString("senderUserId"));
        message.setObjectName(json.optString("objectName"));
        message.setContent(decode(json.optString("objectName"), json.optString("content")));
        message.setSentTime(json.optLong("sentTime"));
        message.setReceivedTime(json.optLong("receivedTime"));
        return message;
    }

    private static Conversation toConversation(JSONObject json) throws JSONException {
        Conversation conversation = new Conversation();
        conversation.setConversationType(Conversation.ConversationType.setValue(json.optInt("type", 1)));
        conversation.setTargetId(json.optString("targetId"));
        conversation.setUnreadMessageCount(json.optInt("unreadCount"));
        JSONObject latest = json.optJSONObject("latestMessage");
        if (latest != null) {
            Message message = toMessage(latest);
            conversation.setLatestMessage(message.getContent());
            conversation.setLatestMessageId(message.getMessageId());
            conversation.setObjectName(message.getObjectName());
            conversation.setSenderUserId(message.getSenderUserId());
            conversation.setSentTime(message.getSentTime());
            conversation.setReceivedTime(message.getReceivedTime());
        }
        return conversation;
    }

    /** Builds the body of a registered type from its encoded text; null for an unknown type. */
    private static MessageContent decode(String objectName, String content) {
        Class<? extends MessageContent> type = MESSAGE_TYPES.get(objectName);
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) content.getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static final class RelayException extends Exception {
        final ErrorCode code;

        RelayException(ErrorCode code) {
            super(String.valueOf(code));
            this.code = code;
        }
    }

    // ---- callbacks and codes ----

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus code);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left how many messages of this batch are still to come
         * @return whether the listener consumed the message
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Seven statuses only, fewer than the SDK's enum; this client never reports
         * TOKEN_INCORRECT and reports NETWORK_UNAVAILABLE even when the relay rejects the token.
         */
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SIGN_OUT(12, "user sign out");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    /**
     * Three codes only, far fewer than the SDK's ConnectionErrorCode; connect reports every relay
     * failure other than a rejected token as RC_NET_UNAVAILABLE.
     */
    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE(30002),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "IPC is not connected"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        NOT_IN_DISCUSSION(21406, "not in discussion"),
        RC_MSG_NOT_FOUND(20603, "message not found"),
        RC_RECALL_PARAMETER_INVALID(25101, "recall parameter invalid");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode errorCode : values()) {
                if (errorCode.code == code) {
                    return errorCode;
                }
            }
            return UNKNOWN;
        }
    }
}
