/*
 * Holds the state of one private chat with a target user and exposes it as LiveData pairs: each
 * field ending in Source is written here, and its read-only alias is what the screen observes.
 * Construction starts the work: unless the target id is -1, it may post a shield notice, loads the
 * first history page from the RongIM client, and for unauthenticated users asks the server whether
 * they follow the target. Outgoing text passes through sendChatMessage, which applies local limits
 * before a server send. Only after the server accepts does sendMessageWithPrefix build a RongIM
 * TextMessage and publish it to newMessage. The other methods each fire one network or RongIM
 * call, covering follows, gifts, auto replies, live status, read receipts and recall, and post the
 * result to a LiveData or a toast.
 */
package app.conversation;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.core.Logger3;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.gift3.GiftKeyCodec;
import app.chat.js.SpeechChecker;
import app.api.AudioApi;
import app.api.OpenApi;
import app.api.ShowApi;
import app.network2.ErrorHandlingObserver;
import app.net.mapper.ResponseCodeMapper;
import app.net.mapper.ResponseDataMapper;
import app.relation.FocusIdStore;
import app.util.UserSession;
import api2.RequestParams;
import http.ApiFactory;
import http.RtHttpClient;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.ivp.core.api.model.ExtraUserInfo;
import com.welvidor.ivp.core.api.model.IMAutoReply;
import com.welvidor.ivp.core.api.model.IMAutoReplyListResponse;
import com.welvidor.ivp.core.api.model.IMMessageExtra;
import com.welvidor.ivp.core.api.model.IMQueryFocusResponse;
import com.welvidor.ivp.core.api.model.IMResult;
import com.welvidor.ivp.core.api.model.IMSendMessageResponse;
import com.welvidor.ivp.core.api.model.LiveStatusResponse;
import com.welvidor.ivp.core.api.model.MessagePrefix;
import com.welvidor.ivp.core.api.model.RoomPrivateChatConditionResponse;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.rongim.R;

import chat.AutoReplyStore;
import chat.ChatTextResolver;
import chat.IMMessageContent;
import chat.MessageExtraParser;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

import app.common.Resource;

import app.block.BlockList;
import imuser.UserInfoMapper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatViewModel
extends ViewModel {
    /**
     * When true, sendChatMessage and sendMediaUrl go through the greet endpoint in
     * sendAudioMessage instead of sendTextMessage.
     */
    public final boolean audioMode;
    public final Conversation.ConversationType conversationType;
    /**
     * Read once at construction and used only to build messageExtra, so it must be assigned before
     * that line.
     */
    public IMUser currentUser;
    public final boolean fromNearby;
    /**
     * Starts false. sendAudioMessage sends it inverted (1 while false) and sets it true after the
     * first accepted send.
     */
    public boolean isNew;
    public final String roomId;
    /**
     * Captured once at construction. sendMessageWithPrefix and the history filter read UserSession
     * again instead of using this field.
     */
    public final int selfUserId;
    /**
     * Supplies the fixed notice texts, and the checks that sendMessageWithPrefix uses to drop
     * shield and not-focus texts in official chats.
     */
    public final ChatTextResolver systemMessage;
    public MutableLiveData<Boolean> autoReplySentSource;
    @NotNull
    public LiveData<Boolean> autoReplySent;
    public MutableLiveData<List<IMAutoReply>> autoRepliesSource;
    @NotNull
    public LiveData<List<IMAutoReply>> autoReplies;
    public MutableLiveData<Boolean> attentionDoneSource;
    @NotNull
    public LiveData<Boolean> attentionDone;
    /**
     * Holds Android View visibility codes: 0 is VISIBLE and 8 is GONE.
     */
    public MutableLiveData<Integer> followVisibilitySource;
    @NotNull
    public LiveData<Integer> followVisibility;
    /**
     * Each page from loadHistoryFrom replaces the whole value; pages are not appended.
     */
    public MutableLiveData<ArrayList<Message>> messageListSource;
    @NotNull
    public LiveData<ArrayList<Message>> messageList;
    /**
     * Receives one locally built message per publishMessage call.
     */
    public MutableLiveData<Message> newMessageSource;
    @NotNull
    public LiveData<Message> newMessage;
    /**
     * Set once a page returns fewer than 20 messages and never reset, so from then on
     * loadMoreHistory does nothing.
     */
    public boolean noMoreHistory;
    /**
     * Fixed at construction from BlockList. It suppresses the nearby notice, the follow query,
     * auto replies, the civilized tip, live status checks and some system texts.
     */
    public final boolean official;
    /**
     * Filled by queryFollowedBy. followed, by contrast, comes from queryFollowing and followUser.
     */
    public boolean following;
    public boolean followed;
    /**
     * Set after the first not-focus notice is posted as a system message. Later result-2 sends
     * only toast, and sendGiftMessage uses this flag to fire giftEvent.
     */
    public boolean tipSent;
    public final IMUser targetUser;
    public MutableLiveData<Credential> credentialSource;
    @NotNull
    public LiveData<Credential> credential;
    /**
     * Set true when a send needs more profile data: no mobile number, or server result 4.
     */
    public MutableLiveData<Boolean> needProfileSource;
    @NotNull
    public LiveData<Boolean> needProfile;
    /**
     * Written only for chats opened from nearby: the room id when the target is live, and ""
     * otherwise.
     */
    public MutableLiveData<String> liveRoomIdSource;
    @NotNull
    public LiveData<String> liveRoomId;
    /**
     * Holds the id parsed from a sent gift message, the count of a received gift, or 0 after
     * resetGiftCount.
     */
    public MutableLiveData<Integer> giftCountSource;
    @NotNull
    public LiveData<Integer> giftCount;
    /**
     * Has no read-only alias. checkLiveStatus writes it through getLiveOnSource, and it is only
     * ever set true here.
     */
    @NotNull
    public MutableLiveData<Boolean> liveOnSource;
    public MutableLiveData<Resource<Boolean>> giftEventSource;
    @NotNull
    public LiveData<Resource<Boolean>> giftEvent;
    public MutableLiveData<Boolean> shieldedSource;
    @NotNull
    public LiveData<Boolean> shielded;
    public MutableLiveData<Boolean> civilizedTipSource;
    @NotNull
    public LiveData<Boolean> civilizedTip;
    public MutableLiveData<Integer> civilizedCloseVisibilitySource;
    @NotNull
    public LiveData<Integer> civilizedCloseVisibility;
    /**
     * This class only ever sets it to false, in hideLoading.
     */
    public MutableLiveData<Boolean> loadingSource;
    @NotNull
    public LiveData<Boolean> loading;
    /**
     * Set true at the start of every sendChatMessage call, including calls that stop at a check;
     * this class does not set it back.
     */
    public MutableLiveData<Boolean> sendingSource;
    @NotNull
    public LiveData<Boolean> sending;
    /**
     * JSON text of both users' info, computed once and attached as the extra of every TextMessage
     * built in sendMessageWithPrefix.
     */
    public String messageExtra;
    public MutableLiveData<String> warningMessageSource;
    @NotNull
    public LiveData<String> warningMessage;

    /**
     * All LiveData sources are created before any request starts, because the callbacks of the
     * startup calls write into them.
     */
    public ChatViewModel(@NotNull IMUser target, @NotNull Conversation.ConversationType conversationType, boolean fromNearby, boolean audioMode, @NotNull ChatTextResolver systemMessage, @NotNull String roomId) {
        super();
        this.targetUser = target;
        this.conversationType = conversationType;
        this.fromNearby = fromNearby;
        this.audioMode = audioMode;
        this.systemMessage = systemMessage;
        this.roomId = roomId;
        this.civilizedTipSource = new MutableLiveData();
        this.civilizedTip = this.civilizedTipSource;
        this.civilizedCloseVisibilitySource = new MutableLiveData();
        this.civilizedCloseVisibility = this.civilizedCloseVisibilitySource;
        this.followVisibilitySource = new MutableLiveData();
        this.followVisibility = this.followVisibilitySource;
        this.messageListSource = new MutableLiveData();
        this.messageList = this.messageListSource;
        this.newMessageSource = new MutableLiveData();
        this.newMessage = this.newMessageSource;
        this.loadingSource = new MutableLiveData();
        this.loading = this.loadingSource;
        this.giftCountSource = new MutableLiveData();
        this.giftCount = this.giftCountSource;
        // currentUser must be assigned before messageExtra, which is built from it.
        this.currentUser = UserInfoMapper.INSTANCE.getCurrentUser();
        this.messageExtra = MessageMapper.buildUserInfoJson(this.currentUser, this.targetUser);
        this.official = BlockList.INSTANCE.isOfficial((int)this.targetUser.getId());
        this.autoRepliesSource = new MutableLiveData();
        this.autoReplies = this.autoRepliesSource;
        this.shieldedSource = new MutableLiveData();
        this.shielded = this.shieldedSource;
        this.giftEventSource = new MutableLiveData();
        this.giftEvent = this.giftEventSource;
        this.sendingSource = new MutableLiveData();
        this.sending = this.sendingSource;
        this.liveRoomIdSource = new MutableLiveData();
        this.liveRoomId = this.liveRoomIdSource;
        this.needProfileSource = new MutableLiveData();
        this.needProfile = this.needProfileSource;
        this.credentialSource = new MutableLiveData();
        this.credential = this.credentialSource;
        this.attentionDoneSource = new MutableLiveData();
        this.attentionDone = this.attentionDoneSource;
        this.warningMessageSource = new MutableLiveData();
        this.warningMessage = this.warningMessageSource;
        this.autoReplySentSource = new MutableLiveData();
        this.autoReplySent = this.autoReplySentSource;
        this.liveOnSource = new MutableLiveData();
        this.selfUserId = UserSession.getUidOrDefault();
        // A target id of -1 skips all startup loading. The LiveData exist, but nothing is fetched
        // or posted.
        if (this.targetUser.getId() == -1L) {
            return;
        }
        Logger3.info("shield: " + this.targetUser.getShield());
        // For a shielded target, the shield notice is posted and shielded is set; history still
        // loads afterwards.
        if (this.targetUser.getShield()) {
            this.sendWelcomeMessage();
            this.shieldedSource.setValue(true);
        }
        // Mask 1 makes loadHistoryDefault replace the 0 with -1, so this requests the first page.
        ChatViewModel.loadHistoryDefault(this, 0, 1, null);
        // The following query runs only for unauthenticated users; authenticated users keep
        // followed false unless followUser succeeds.
        if (!this.isAuthenticated()) {
            this.checkFollowed();
        }
    }

    /**
     * Default-argument bridge: mask bit 4 forces fromNearby to false and bit 8 forces audioMode to
     * false; other bits and the marker are ignored. For example, mask 12 clears both flags.
     */
    public ChatViewModel(IMUser target, Conversation.ConversationType conversationType, boolean fromNearby, boolean audioMode, ChatTextResolver systemMessage, String roomId, int mask, DefaultConstructorMarker marker) {
        this(target, conversationType, (mask & 4) != 0 ? false : fromNearby, (mask & 8) != 0 ? false : audioMode, systemMessage, roomId);
    }

    /**
     * Only result 0 updates followed. Nothing is posted, so callers read the value later through
     * isFollowed.
     */
    private final void checkFollowed() {
        ApiFactory.getMcApi().queryFollowing((int)this.targetUser.getId()).subscribe(new ErrorHandlingObserver<IMQueryFocusResponse>(){

            @Override
            public void onNext(@NotNull IMQueryFocusResponse response) {
                if (response.getResult() == 0) {
                    ChatViewModel.this.followed = response.isFollow();
                }
            }
        });
    }

    /**
     * Routing by result: 0 sends through sendTextMessage, as does 1 with tiHide 1. Result 1 with
     * any other tiHide goes through sendToServer. Any other result drops the message without
     * feedback.
     */
    private final void checkPrivateChatCondition(final String message) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("userId", this.selfUserId);
        hashMap.put("roomId", this.roomId);
        hashMap.put("otherId", this.targetUser.getId());
        OpenApi openApi = ApiFactory.getSecureApi();
        RequestBody requestBody = ApiFactory.buildRequestBody(hashMap);
        openApi.getPrivateChatCondition(2439, requestBody).flatMap(new ResponseCodeMapper<>()).subscribe(new ErrorHandlingObserver<RoomPrivateChatConditionResponse>(){

            @Override
            public void onNext(@NotNull RoomPrivateChatConditionResponse response) {
                switch (response.getResult()) {
                    default: {
                        break;
                    }
                    case 1: {
                        if (response.getTiHide() == 1) {
                            ChatViewModel.this.sendTextMessage(message, 0, 0);
                            break;
                        }
                        ChatViewModel.this.sendToServer(message);
                        break;
                    }
                    case 0: {
                        ChatViewModel.this.sendTextMessage(message, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Called from onCleared. ClearUnreadCallback posts its event whether or not the clear
     * succeeds.
     */
    private final void clearUnreadStatus() {
        String conversationId = this.getConversationId();
        RongIMClient.getInstance().clearMessagesUnreadStatus(this.conversationType, conversationId, new ClearUnreadCallback(conversationId));
    }

    /**
     * The prefixed form is used only when authentication is 1 and alias is set. For example, id
     * 123 gives "etp123", otherwise "123". History, unread clearing and receipts all use this id.
     */
    private final String getConversationId() {
        String conversationId = this.targetUser.getAuthentication() == 1 && this.targetUser.getAlias() ? "etp" + this.targetUser.getId() : String.valueOf(this.targetUser.getId());
        return conversationId;
    }

    /**
     * A strict comparison: 5000 gives false, 5001 gives true.
     */
    public final boolean isLargeUserId(long userId) {
        return userId > 5000;
    }

    /**
     * Mask bit 1 replaces the given id with -1, the anchor the first-page logic in loadHistoryFrom
     * looks for; the marker is unused.
     */
    public static void loadHistoryDefault(ChatViewModel viewModel, int oldestMessageId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            oldestMessageId = -1;
        }
        viewModel.loadHistoryFrom(oldestMessageId);
    }

    /**
     * Requests up to 20 messages before the anchor id. On success it copies and filters the list,
     * runs first-page side effects, then replaces messageList. Errors are only logged.
     */
    private final void loadHistoryFrom(final int oldestMessageId) {
        final String conversationId = this.getConversationId();
        RongIMClient.getInstance().getHistoryMessages(this.conversationType, conversationId, oldestMessageId, 20, new RongIMClient.ResultCallback<List<Message>>(){

            @Override
            public void onError(@Nullable RongIMClient.ErrorCode errorCode) {
                Logger3.info("RongIM history messages error: " + errorCode);
            }

            @Override
            public void onSuccess(@Nullable List<Message> list) {
                Logger3.info("RongIM " + conversationId + " history messages success: " + (list != null ? Integer.valueOf(list.size()) : null));
                if (list == null) {
                    return;
                }
                // Removals during filtering touch only this copy, not the list handed back by the
                // client.
                ArrayList<Message> messages = new ArrayList<Message>(list);
                // The short-page test runs before filtering, so removed messages cannot set the
                // flag: 20 returned with 3 removed posts 17, and noMoreHistory stays false.
                if (messages.size() < 20) {
                    ChatViewModel.this.noMoreHistory = true;
                }
                Iterator<Message> iterator = messages.iterator();
                while (iterator.hasNext()) {
                    Message message = iterator.next();
                    MessageContent content = message.getContent();
                    // Messages whose content is not a TextMessage skip the filter and are kept.
                    TextMessage textMessage = content instanceof TextMessage ? (TextMessage)content : null;
                    if (textMessage == null) {
                        continue;
                    }
                    Logger3.info("messageId: " + message.getMessageId() + ", content: " + textMessage.getContent() + ", :extra: " + textMessage.getExtra());
                    IMMessageContent parsedContent = MessageExtraParser.parseContent(message);
                    String prefix = parsedContent != null ? parsedContent.getPrefix() : null;
                    IMMessageExtra parsedExtra = MessageExtraParser.parseExtra(message);
                    ExtraUserInfo senderInfo = parsedExtra != null ? parsedExtra.getSenderInfo() : null;
                    // Drop system messages whose sender is the current user
                    if (Objects.equals(prefix, MessagePrefix.SYSTEM.getValue()) && Objects.equals(senderInfo != null ? senderInfo.getUserId() : null, String.valueOf(UserSession.getUidOrDefault()))) {
                        iterator.remove();
                    }
                }
                // The -1 anchor marks the first page, so these side effects run once per screen
                // and never for official targets.
                if (oldestMessageId == -1 && !ChatViewModel.this.official) {
                    if (ChatViewModel.this.fromNearby) {
                        ChatViewModel.sendMessageDefault(ChatViewModel.this, ChatViewModel.this.systemMessage.getNearbySystemMessage(), MessagePrefix.SYSTEM, 0, 4, null);
                    }
                    ChatViewModel.this.queryFollowStatus();
                    ChatViewModel.this.loadAutoReplies();
                }
                ChatViewModel.this.messageListSource.setValue(messages);
            }

        });
    }

    /**
     * Mask bit 2 forces respectShield to true.
     */
    public static void publishMessageDefault(ChatViewModel viewModel, Message message, boolean respectShield, int mask, Object marker) {
        if ((mask & 2) != 0) {
            respectShield = true;
        }
        viewModel.publishMessage(message, respectShield);
    }

    /**
     * On result 0 the follow button is shown (0) when following is true and hidden (8) otherwise.
     * The civilized tip is refreshed only on this path, so it stays unset if the query fails.
     */
    private final void queryFollowStatus() {
        ApiFactory.getMcApi().queryFollowedBy((int)this.targetUser.getId()).subscribe(new ErrorHandlingObserver<IMQueryFocusResponse>(){

            @Override
            public void onNext(@NotNull IMQueryFocusResponse response) {
                if (response.getResult() == 0) {
                    ChatViewModel.this.following = response.isFollow();
                    ChatViewModel.this.followVisibilitySource.setValue(ChatViewModel.this.following ? 0 : 8);
                    ChatViewModel.this.updateCivilizedTip();
                }
            }

        });
    }

    /**
     * Type 0 addresses the greeting to the target, and other types use -1. Only after the server
     * accepts does it publish locally: type 0 as CHAT, type 1 as VOICE with the duration. Any
     * other type publishes nothing but still sets isNew.
     */
    private final void sendAudioMessage(final String content, final int type, final int duration) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        long toUserId = type == 0 ? this.targetUser.getId() : -1;
        hashMap.put("toUserId", String.valueOf(toUserId));
        hashMap.put("msg", content);
        hashMap.put("type", type);
        hashMap.put("duration", duration);
        // XOR with true inverts the flag: 1 is sent while isNew is false, and 0 after the first
        // accepted send.
        hashMap.put("isNew", this.isNew ^ true ? 1 : 0);
        AudioApi audioApi = ApiFactory.defaultApi();
        RequestBody requestBody = ApiFactory.toJsonBody(hashMap);
        audioApi.greet(requestBody).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<Object>(){

            @Override
            public void onNext(@NotNull Object t) {
                if (type == 0) {
                    // Mask 6 applies both defaults, giving a CHAT prefix and duration 0.
                    ChatViewModel.sendMessageDefault(ChatViewModel.this, content, null, 0, 6, null);
                } else if (type == 1) {
                    ChatViewModel.this.sendMessageWithPrefix(content, MessagePrefix.VOICE, duration);
                }
                ChatViewModel.this.isNew = true;
            }
        });
    }

    /**
     * Mask bit 2 resets type to 0 and bit 4 resets duration to 0; mask 6 gives a plain text
     * greeting.
     */
    public static void sendAudioMessageDefault(ChatViewModel viewModel, String content, int type, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            type = 0;
        }
        if ((mask & 4) != 0) {
            duration = 0;
        }
        viewModel.sendAudioMessage(content, type, duration);
    }

    /**
     * Mask bit 2 sets the CHAT prefix, so callers passing 6 with a null prefix get CHAT. Bit 4
     * zeroes duration. Callers passing 4 supply the prefix themselves.
     */
    public static void sendMessageDefault(ChatViewModel viewModel, String message, MessagePrefix messagePrefix, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            messagePrefix = MessagePrefix.CHAT;
        }
        if ((mask & 4) != 0) {
            duration = 0;
        }
        viewModel.sendMessageWithPrefix(message, messagePrefix, duration);
    }

    /**
     * Nothing is shown locally until the server answers result 0. Results 1 to 8 become a toast or
     * a LiveData post, and unknown results are ignored.
     */
    private final void sendTextMessage(final String content, final int type, final int duration) {
        String target = String.valueOf(this.targetUser.getId());
        Logger3.info("RongIM, send message: target: " + target + ", content: " + content);
        // The local shield state travels with every send, so the server judges it together with
        // roomId.
        int shieldState = BlockList.INSTANCE.getShieldState(this.targetUser);
        ApiFactory.getMcApi().sendMessage(target, content, this.roomId, type, duration, shieldState).subscribe(new ErrorHandlingObserver<IMSendMessageResponse>(){

            @Override
            public void onNext(@NotNull IMSendMessageResponse response) {
                switch (response.getResult()) {
                    default: {
                        break;
                    }
                    case 8: {
                        ToastUtil.showToast(R.string.imi_const_tip_send_msg_length_limited);
                        break;
                    }
                    case 7: {
                        ToastUtil.showToast(R.string.imi_const_tip_whisper_limited);
                        break;
                    }
                    case 6: {
                        ToastUtil.showToast(R.string.imi_const_tip_toomany_letters);
                        break;
                    }
                    case 5: {
                        // Result 5 shows a fixed literal text rather than a string resource.
                        ToastUtil.showToast((CharSequence)"\u6d88\u606f\u542b\u6709\u654f\u611f\u5b57");
                        break;
                    }
                    case 4: {
                        ChatViewModel.this.needProfileSource.setValue(true);
                        break;
                    }
                    case 3: {
                        ToastUtil.showToast(R.string.imi_const_tip_nottalk_five_minute);
                        break;
                    }
                    case 2: {
                        // Result 2 has three outcomes. An unauthenticated user outside a room gets
                        // only warningMessage. Otherwise the first occurrence posts the notice as
                        // a system message, toasts it and sets tipSent, and later ones only toast.
                        String notice = ChatViewModel.this.systemMessage.getNotFocusMessage(ChatViewModel.this.roomId);
                        User user = UserSession.getUser();
                        if (user.getIsAuthenticated() == 0 && ChatViewModel.this.roomId.length() == 0) {
                            ChatViewModel.this.warningMessageSource.setValue(notice);
                        } else if (ChatViewModel.this.tipSent) {
                            ToastUtil.showToast((CharSequence)notice);
                        } else {
                            ChatViewModel.sendMessageDefault(ChatViewModel.this, notice, MessagePrefix.SYSTEM, 0, 4, null);
                            ToastUtil.showToast((CharSequence)notice);
                            ChatViewModel.this.tipSent = true;
                        }
                        break;
                    }
                    case 1: {
                        ToastUtil.showToast(R.string.im_chat_can_not_reach_shield_by_other);
                        break;
                    }
                    case 0: {
                        // Mirrors sendAudioMessage: type 0 is published as CHAT, type 1 as VOICE,
                        // and other types publish nothing.
                        if (type == 0) {
                            ChatViewModel.sendMessageDefault(ChatViewModel.this, content, null, 0, 6, null);
                            break;
                        }
                        if (type != 1) break;
                        ChatViewModel.this.sendMessageWithPrefix(content, MessagePrefix.VOICE, duration);
                    }
                }
            }
        });
    }

    /**
     * Same masks as sendAudioMessageDefault: bit 2 sets type 0 and bit 4 sets duration 0.
     */
    public static void sendTextMessageDefault(ChatViewModel viewModel, String content, int type, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            type = 0;
        }
        if ((mask & 4) != 0) {
            duration = 0;
        }
        viewModel.sendTextMessage(content, type, duration);
    }

    private final void showFollowButton() {
        this.followVisibilitySource.setValue(0);
    }

    /**
     * The tip and its close control show only while the "im_civilized" flag is unset and the
     * target is not official. For example, unset and not official gives true and 0; once set,
     * false and 8.
     */
    private final void updateCivilizedTip() {
        boolean shown = SharedPrefs.getDefault().getBoolean("im_civilized");
        this.civilizedTipSource.setValue(!shown && !this.official);
        this.civilizedCloseVisibilitySource.setValue(!shown && !this.official ? 0 : 8);
    }

    public final LiveData<Credential> getCredential() {
        return this.credential;
    }

    public final LiveData<Integer> getFollowVisibility() {
        return this.followVisibility;
    }

    /**
     * Returns 8 (GONE) for official targets and 0 (VISIBLE) otherwise.
     */
    public final int getOfficialVisibility() {
        int visible = 8;
        if (!this.official) {
            visible = 0;
        }
        return visible;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<ArrayList<Message>> getMessageList() {
        return this.messageList;
    }

    public final LiveData<Boolean> getSending() {
        return this.sending;
    }

    public final LiveData<Boolean> getAttentionDone() {
        return this.attentionDone;
    }

    public final LiveData<Message> getNewMessage() {
        return this.newMessage;
    }

    public final LiveData<String> getLiveRoomId() {
        return this.liveRoomId;
    }

    public final LiveData<Integer> getGiftCount() {
        return this.giftCount;
    }

    public final LiveData<Resource<Boolean>> getGiftEvent() {
        return this.giftEvent;
    }

    public final LiveData<Boolean> getShielded() {
        return this.shielded;
    }

    public final LiveData<Boolean> getNeedProfile() {
        return this.needProfile;
    }

    public final LiveData<Boolean> getCivilizedTip() {
        return this.civilizedTip;
    }

    public final LiveData<Integer> getCivilizedCloseVisibility() {
        return this.civilizedCloseVisibility;
    }

    public final LiveData<Boolean> getAutoReplySent() {
        return this.autoReplySent;
    }

    public final LiveData<List<IMAutoReply>> getAutoReplies() {
        return this.autoReplies;
    }

    public final LiveData<String> getWarningMessage() {
        return this.warningMessage;
    }

    public final boolean isFollowed() {
        return this.followed;
    }

    /**
     * attentionDone is posted right after subscribing, before and regardless of the server answer.
     * Only result 0 sets followed, toasts and records the id in FocusIdStore.
     */
    public final void followUser() {
        ApiFactory.getMcApi().follow((int)this.targetUser.getId()).subscribe(new ErrorHandlingObserver<IMResult>(){

            @Override
            public void onNext(@NotNull IMResult response) {
                if (response.getResult() == 0) {
                    ChatViewModel.this.followed = true;
                    ToastUtil.showToast(R.string.imi_string_attention_on_toast);
                    FocusIdStore.addFocusId(String.valueOf(ChatViewModel.this.targetUser.getId()));
                }
            }
        });
        // attentionDone is set to true here even when the follow request fails.
        this.attentionDoneSource.setValue(true);
    }

    public final boolean isAuthenticated() {
        User user = UserSession.getUser();
        boolean authenticated = user.getIsAuthenticated() == 1;
        return authenticated;
    }

    /**
     * Every emitted credential is posted unfiltered, since the callback has no result check.
     */
    public final void loadCredential() {
        ApiFactory.getMcApi().getCredential().subscribe(new ErrorHandlingObserver<Credential>(){

            @Override
            public void onNext(@NotNull Credential credential) {
                ChatViewModel.this.credentialSource.setValue(credential);
            }
        });
    }

    /**
     * The only accessor that hands out a mutable source; checkLiveStatus writes through it.
     */
    public final MutableLiveData<Boolean> getLiveOnSource() {
        return this.liveOnSource;
    }

    /**
     * Builds the request with fixed arguments 3, 0 and "". Result 1 publishes the text as CHAT;
     * other results and errors leave nothing shown.
     */
    private final void sendToServer(final String message) {
        ImiRequestMap requestMap = RequestParams.buildMessageParams(this.roomId, message, this.selfUserId, (int)this.targetUser.getId(), 3, 0, "");
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(requestMap, 2362)).subscribe(new ErrorHandlingObserver<JSONObject>(){

            @Override
            public void onNext(@NotNull JSONObject data) {
                if (data.optInt("result") == 1) {
                    ChatViewModel.sendMessageDefault(ChatViewModel.this, message, null, 0, 6, null);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // errors are ignored
            }
        });
    }

    /**
     * Sends a read receipt and syncs the read status for the same conversation id and timestamp;
     * both callbacks only log.
     */
    public final void sendReadReceipt(long timestamp) {
        String conversationId = this.getConversationId();
        RongIMClient.getInstance().sendReadReceiptMessage(this.conversationType, conversationId, timestamp, new ReceiptCallback());
        RongIMClient.getInstance().syncConversationReadStatus(this.conversationType, conversationId, timestamp, new SyncReadStatusCallback());
    }

    /**
     * Only persists the flag. The current tip is not reposted, and updateCivilizedTip reads the
     * flag the next time it runs.
     */
    public final void markCivilizedTipShown() {
        SharedPrefs.getDefault().put("im_civilized", (Object)true);
    }

    /**
     * Uses type 1, so on acceptance the url is published as a VOICE message carrying the duration.
     */
    public final void sendMediaUrl(@NotNull String url, int duration) {
        if (this.audioMode) {
            this.sendAudioMessage(url, 1, duration);
        } else {
            this.sendTextMessage(url, 1, duration);
        }
    }

    /**
     * Order matters: the follow button is shown and the gift message published first. Then comes a
     * one-time system text for unauthenticated users, then the gift id for giftCount, and
     * giftEvent only once tipSent is true.
     */
    public final void sendGiftMessage(@NotNull String message) {
        this.showFollowButton();
        ChatViewModel.sendMessageDefault(this, message, MessagePrefix.GIFT, 0, 4, null);
        // The "im_gift_msg" flag is written only for unauthenticated users, so only they can ever
        // receive the follow-up text, and only once.
        if (!SharedPrefs.getDefault().getBoolean("im_gift_msg")) {
            User user = UserSession.getUser();
            if (user.getIsAuthenticated() == 0) {
                SharedPrefs.getDefault().put("im_gift_msg", (Object)true);
                ChatViewModel.sendMessageDefault(this, this.systemMessage.getSendGiftUserText(), MessagePrefix.SYSTEM, 0, 4, null);
            }
        }
        this.giftCountSource.setValue(GiftKeyCodec.INSTANCE.parseGiftId(message));
        if (this.tipSent) {
            this.giftEventSource.setValue(new Resource<Boolean>(Boolean.TRUE));
        }
    }

    public final void resetGiftCount() {
        this.giftCountSource.setValue(0);
    }

    /**
     * The message body is the prefix value followed by a JSON object holding msg, plus url and
     * duration for VOICE. It is published with respectShield false, so a shield never hides it. In
     * official chats, shield and not-focus texts are silently dropped.
     */
    public final void sendMessageWithPrefix(@NotNull String message, @NotNull MessagePrefix prefix, int duration) {
        if (this.official) {
            if (this.systemMessage.isShieldOrUnshieldMessage(message)) {
                return;
            }
            if (this.systemMessage.isNotFocusText(message)) {
                return;
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("msg", (Object)message);
            if (prefix == MessagePrefix.VOICE) {
                json.put("url", (Object)message);
                json.put("duration", duration);
            }
        } catch (JSONException e) {
            // rethrow lets the checked JSONException leave this method unwrapped without being
            // declared.
            throw ChatViewModel.<RuntimeException>rethrow(e);
        }
        TextMessage content = TextMessage.obtain(prefix.getValue() + (Object)json);
        content.setExtra(this.messageExtra);
        // The message targets the plain user id, not the "etp" form from getConversationId.
        Message msg = Message.obtain(String.valueOf(this.targetUser.getId()), this.conversationType, (MessageContent)content);
        // The message is only published to newMessage here, so the sent time and sender are filled
        // in locally.
        msg.setSentTime(System.currentTimeMillis());
        msg.setSenderUserId(String.valueOf(UserSession.getUidOrDefault()));
        this.publishMessage(msg, false);
    }

    /**
     * Route: empty text toasts and audio mode greets. A non-alias target with an unauthenticated
     * user passes the level checks and the profile check before sending. Otherwise a missing
     * mobile number asks for the profile; if not, the text is sent directly.
     */
    public final void sendChatMessage(@NotNull String message) {
        this.sendingSource.setValue(true);
        if (message.length() == 0) {
            ToastUtil.showToast(R.string.imi_const_tip_talk_msg_notempty);
        } else if (this.audioMode) {
            ChatViewModel.sendAudioMessageDefault(this, message, 0, 0, 6, null);
        } else if (!(this.targetUser.getAlias() || this.isAuthenticated())) {
            User user = UserSession.getUser();
            int richLevel = user.getRichLevel();
            int vip = user.getVip();
            // Restricted means unauthenticated, rich level under 6 and vip at most 0; such users
            // get a 10-character limit and a letter check.
            boolean restricted = user.getIsAuthenticated() == 0 && richLevel < 6 && vip <= 0;
            if (restricted) {
                if (message.length() > 10) {
                    ToastUtil.showToast(R.string.imi_const_tip_send_msg_length_limited);
                    return;
                }
                if (SpeechChecker.hasTooManyLetters(message)) {
                    ToastUtil.showToast(R.string.imi_const_tip_toomany_letters);
                    return;
                }
            }
            // Without a mobile number and with getVip2 under 4, the profile prompt replaces
            // sending.
            if (TextUtils.isEmpty((CharSequence)UserSession.getMobileNo2()) && UserSession.getVip2() < 4) {
                this.needProfileSource.setValue(true);
                return;
            }
            // Sending needs rich level 8 or vip 1. For example, level 7 with vip 0 gets the
            // whisper toast, while level 8 with vip 0 sends, so restricted users who pass the
            // checks above still end here.
            if (richLevel >= 8 || vip >= 1) {
                // Outside a room the text goes straight to sendTextMessage; inside one, the room's
                // private-chat condition is checked first.
                if (this.roomId.length() == 0) {
                    ChatViewModel.sendTextMessageDefault(this, message, 0, 0, 6, null);
                } else {
                    this.checkPrivateChatCondition(message);
                }
            } else {
                ToastUtil.showToast(R.string.imi_const_tip_whisper_limited);
            }
        } else if (TextUtils.isEmpty((CharSequence)UserSession.getMobileNo2())) {
            this.needProfileSource.setValue(true);
        } else {
            ChatViewModel.sendTextMessageDefault(this, message, 0, 0, 6, null);
        }
    }

    /**
     * With respectShield true a shielded target's message is dropped. sendMessageWithPrefix passes
     * false, so only other callers can be filtered.
     */
    public final void publishMessage(@NotNull Message message, boolean respectShield) {
        if (respectShield && this.targetUser.getShield()) {
            return;
        }
        this.newMessageSource.setValue(message);
    }

    /**
     * The constructor calls this for shielded targets before marking shielded.
     */
    public final void sendWelcomeMessage() {
        ChatViewModel.sendMessageDefault(this, this.systemMessage.getShieldSuccessText(), MessagePrefix.SYSTEM, 0, 4, null);
    }

    public final void sendReminderMessage() {
        ChatViewModel.sendMessageDefault(this, this.systemMessage.getUnshieldedSuccessText(), MessagePrefix.SYSTEM, 0, 4, null);
    }

    public final void hideLoading() {
        this.loadingSource.setValue(false);
    }

    /**
     * Each setter replaces only the read-only alias. The Source keeps receiving this class's
     * writes, so a replaced LiveData no longer gets them.
     */
    public final void setCredential(@NotNull LiveData<Credential> liveData) {
        this.credential = liveData;
    }

    public final void setFollowVisibility(@NotNull LiveData<Integer> liveData) {
        this.followVisibility = liveData;
    }

    public final void setLoading(@NotNull LiveData<Boolean> liveData) {
        this.loading = liveData;
    }

    /**
     * loadMoreHistory reads the anchor through this alias, so replacing it changes which list the
     * next page is anchored on.
     */
    public final void setMessageList(@NotNull LiveData<ArrayList<Message>> liveData) {
        this.messageList = liveData;
    }

    public final void setSending(@NotNull LiveData<Boolean> liveData) {
        this.sending = liveData;
    }

    public final void setAttentionDone(@NotNull LiveData<Boolean> liveData) {
        this.attentionDone = liveData;
    }

    public final void setLiveOnSource(@NotNull MutableLiveData<Boolean> liveData) {
        this.liveOnSource = liveData;
    }

    public final void setNewMessage(@NotNull LiveData<Message> liveData) {
        this.newMessage = liveData;
    }

    public final void setLiveRoomId(@NotNull LiveData<String> liveData) {
        this.liveRoomId = liveData;
    }

    public final void setGiftCount(@NotNull LiveData<Integer> liveData) {
        this.giftCount = liveData;
    }

    public final void setGiftEvent(@NotNull LiveData<Resource<Boolean>> liveData) {
        this.giftEvent = liveData;
    }

    public final void setShielded(@NotNull LiveData<Boolean> liveData) {
        this.shielded = liveData;
    }

    public final void setNeedProfile(@NotNull LiveData<Boolean> liveData) {
        this.needProfile = liveData;
    }

    public final void setCivilizedTip(@NotNull LiveData<Boolean> liveData) {
        this.civilizedTip = liveData;
    }

    public final void setAutoReplySent(@NotNull LiveData<Boolean> liveData) {
        this.autoReplySent = liveData;
    }

    public final void setAutoReplies(@NotNull LiveData<List<IMAutoReply>> liveData) {
        this.autoReplies = liveData;
    }

    public final void setWarningMessage(@NotNull LiveData<String> liveData) {
        this.warningMessage = liveData;
    }

    /**
     * Anchors the next page at the id of the last message in the current list. Nothing happens
     * before the first page arrives, or while the current list is empty.
     */
    public final void loadMoreHistory() {
        if (this.noMoreHistory) {
            return;
        }
        ArrayList<Message> messages = this.messageList.getValue();
        if (messages != null && !messages.isEmpty()) {
            // Because messageList holds only the latest page, the anchor is the last message of
            // that page.
            Message message = messages.get(messages.size() - 1);
            int messageId = message.getMessageId();
            Logger3.info("messageId: " + messageId);
            this.loadHistoryFrom(messageId);
        }
    }

    @Override
    public void onCleared() {
        // Clearing the unread status when the screen's ViewModel is discarded triggers
        // ClearUnreadCallback's event.
        super.onCleared();
        this.clearUnreadStatus();
        new SpanUtils();
    }

    public final void recallMessage2(@NotNull Message message) {
        // Recalls with an empty push text; the callback only logs.
        RongIMClient.getInstance().recallMessage(message, "", new RecallCallback());
    }

    public final void submitAutoReply(@NotNull String content) {
        int targetId = (int)this.targetUser.getId();
        String nickname = this.targetUser.getNickname();
        int selfId = this.selfUserId;
        User user = UserSession.getUser();
        // Request parameters pair both ids and nicknames with an empty field before the content.
        HashMap<String, Object> hashMap = RequestParams.buildCustomMessageParams(targetId, nickname, selfId, user.getNickName(), "", content);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(hashMap, 2203)).subscribe(new ErrorHandlingObserver<Object>(){

            @Override
            public void onNext(@NotNull Object result) {
                // autoReplySent becomes true on any emitted result, because the response is not
                // checked.
                ChatViewModel.this.autoReplySentSource.setValue(true);
            }
        });
    }

    /**
     * The auto-reply questions the chat offers (user/conversation); autoReplies is posted only when
     * there are some, since each post adds a row of questions to the list.
     */
    public final void loadAutoReplies() {
        ApiFactory.getMcApi().getConversationList().subscribe(new ErrorHandlingObserver<IMAutoReplyListResponse>(){

            @Override
            public void onNext(@NotNull IMAutoReplyListResponse response) {
                if (response.getResult() == 0 && response.getData() != null && !response.getData().isEmpty()) {
                    ChatViewModel.this.autoRepliesSource.setValue(response.getData());
                }
            }

        });
    }

    /**
     * Only result 0 notifies AutoReplyStore, keyed by the target id.
     */
    public final void saveAutoReply(@NotNull String autoString) {
        String targetId = String.valueOf(this.targetUser.getId());
        ApiFactory.getMcApi().setAutoReply(targetId, autoString).subscribe(new ErrorHandlingObserver<IMResult>(){

            @Override
            public void onNext(@NotNull IMResult response) {
                if (response.getResult() == 0) {
                    AutoReplyStore.notifyChanged((int)ChatViewModel.this.targetUser.getId());
                }
            }

        });
    }

    /**
     * Skipped for official targets. A live target sets liveOn true, which is never cleared here.
     * Chats from nearby also get the room id, or "" when the target is not live.
     */
    public final void checkLiveStatus() {
        Logger3.info("fromNearby: " + this.fromNearby + ", isOfficial: " + this.official);
        if (this.official) {
            return;
        }
        ApiFactory.getMcApi().checkLiveStatus(String.valueOf(this.targetUser.getId())).subscribe(new ErrorHandlingObserver<LiveStatusResponse>(){

            @Override
            public void onNext(@NotNull LiveStatusResponse response) {
                if (response.getResult() == 0 && response.getLive() == 1) {
                    if (ChatViewModel.this.fromNearby) {
                        ChatViewModel.this.liveRoomIdSource.setValue(response.getRoomId());
                    }
                    ChatViewModel.this.getLiveOnSource().setValue(true);
                } else if (ChatViewModel.this.fromNearby) {
                    ChatViewModel.this.liveRoomIdSource.setValue("");
                }
            }

        });
    }

    /**
     * Result 0 posts count to giftCount, results 1 and -1 toast, and other results do nothing.
     */
    public final void sendGift(final int count, @NotNull String usn) {
        int shieldState = BlockList.INSTANCE.getShieldState(this.targetUser);
        ApiFactory.getMcApi().receiveGift(usn, shieldState).subscribe(new ErrorHandlingObserver<IMResult>(){

            @Override
            public void onNext(@NotNull IMResult response) {
                switch (response.getResult()) {
                    default: {
                        break;
                    }
                    case 1: {
                        ToastUtil.showToast(R.string.imi_im_gift_outofdata_or_received);
                        break;
                    }
                    case 0: {
                        ChatViewModel.this.giftCountSource.setValue(count);
                        break;
                    }
                    case -1: {
                        ToastUtil.showToast(R.string.imi_toast_common_server_error);
                    }
                }
            }

        });
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
