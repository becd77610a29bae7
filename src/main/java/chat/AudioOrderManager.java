/*
 * Keeps the current user's audio call orders in an ObjectBox store. saveOrder turns an
 * AudioCallInfo into an AudioOrder with a computed state and formatted expiry. removeOrder and
 * updateOrderState find rows by invite id, and both readers select rows whose receiver id is the
 * current uid as a string. Each call opens the box from DatabaseHolder again, so the singleton
 * holds no state of its own.
 */
package chat;

import com.welvidor.ivp.core.data.AudioCallInfo;
import com.welvidor.ivp.core.data.AudioOrder;
import com.welvidor.ivp.core.data.AudioOrder_;
import com.welvidor.rongim.message.OrderState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.core.DatabaseHolder;
import app.core.Logger3;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import app.util.UserDao;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AudioOrderManager {
    public static final AudioOrderManager INSTANCE = new AudioOrderManager();

    @Nullable
    public final List<AudioOrder> queryReceivedOrders() {
        return DatabaseHolder.getDatabase().boxFor(AudioOrder.class).query().equal(AudioOrder_.receiverUserId, String.valueOf(UserDao.getUidOrDefault()), QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
    }

    @Nullable
    public final ArrayList<AudioOrder> getRecentOrders() {
        Box<AudioOrder> box = DatabaseHolder.getDatabase().boxFor(AudioOrder.class);
        ArrayList<AudioOrder> orders = new ArrayList<>();
        List<AudioOrder> receivedOrders = box.query().equal(AudioOrder_.receiverUserId, String.valueOf(UserDao.getUidOrDefault()), QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        Collection<AudioOrder> validOrders = new ArrayList<>();
        for (AudioOrder order : receivedOrders) {
            // 过滤掉无效的邀请id
            boolean isInvalidId = order.getInviteId().length() == 0 || Intrinsics.areEqual(order.getInviteId(), "-1");
            if (!isInvalidId) validOrders.add(order);
        }
        // Sorts the kept orders by expire time, latest first, so the head of the list holds the
        // orders that expire last.
        List<AudioOrder> sortedOrders = CollectionsKt.sortedWith(validOrders, new ExpireTimeComparator<AudioOrder>());
        int size = sortedOrders.size();
        // With 20 valid orders, the 5 with the earliest expiry are deleted from the box and the
        // other 15 are returned. Orders skipped for an empty or -1 invite id stay stored.
        if (size > 15) {
            box.remove(sortedOrders.subList(15, size));
        }
        List<AudioOrder> orderList = sortedOrders.subList(0, size > 15 ? 15 : size);
        orders.addAll(orderList);
        return orders;
    }

    public final void removeOrder(@NotNull String inviteId) {
        Logger3.i("remove order: " + inviteId);
        Box<AudioOrder> box = DatabaseHolder.getDatabase().boxFor(AudioOrder.class);
        List<AudioOrder> matchedOrders = box.query().equal(AudioOrder_.inviteId, inviteId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        // Removes every row with this invite id, not just the first; an unmatched id only logs.
        if (!matchedOrders.isEmpty()) {
            box.remove(matchedOrders);
        }
    }

    public final void saveOrder(@NotNull AudioCallInfo info) {
        Logger3.i("save order: " + info.getInviteId());
        AudioOrder order = buildOrder(info);
        Box<AudioOrder> box = DatabaseHolder.getDatabase().boxFor(AudioOrder.class);
        // Rows are first narrowed by the new order's aliasId, and only those with the same invite
        // id are deleted. Saving one invite twice for an alias therefore replaces it, while rows
        // under other aliases remain.
        List<AudioOrder> sameAliasOrders = box.query().equal(AudioOrder_.aliasId, order.getAliasId(), QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        for (AudioOrder audioOrder : sameAliasOrders) {
            if (Intrinsics.areEqual(audioOrder.getInviteId(), info.getInviteId())) {
                box.remove(audioOrder);
            }
        }
        box.put(order);
    }

    public final void updateOrderState(@NotNull String inviteId, int state) {
        Box<AudioOrder> box = DatabaseHolder.getDatabase().boxFor(AudioOrder.class);
        // findFirst means only one row is updated even if several share the invite id; nothing is
        // written when none match.
        AudioOrder order = box.query().equal(AudioOrder_.inviteId, inviteId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        if (order != null) {
            order.setState(state);
            box.put(order);
        }
    }

    private final AudioOrder buildOrder(AudioCallInfo info) {
        // Expire time is in seconds, since it is compared to currentTimeMillis divided by 1000,
        // and an expiry equal to now already counts as TIMEOUT: expiry 1000 at now 1000 gives
        // TIMEOUT, 1001 gives VALID.
        OrderState state = info.getExpireTime() <= System.currentTimeMillis() / 1000 ? OrderState.TIMEOUT : OrderState.VALID;
        Locale locale = Locale.getDefault();
        String formatExpireTime = new SimpleDateFormat("MM-dd HH:mm:ss", locale).format(Long.valueOf(info.getExpireTime() * 1000));
        String inviteId = info.getInviteId();
        long expireTime = info.getExpireTime();
        return new AudioOrder(0, inviteId, expireTime, formatExpireTime, info.getAliasId(), info.getAvatar(), info.getNickname(), info.getAnonymous(), state.getValue(), String.valueOf(UserDao.getUidOrDefault()));
    }
}
