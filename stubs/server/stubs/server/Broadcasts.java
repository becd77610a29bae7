// Stands in for the app's backend, which can't be had: a host's broadcasts (durations), the recharges made in its
// room (charge record) and the PKs between hosts.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A host's live records, kept beside the Store and locked with it, so the HTTP, WebSocket and chat threads see one
 * consistent state.
 */
public final class Broadcasts {

    /** A broadcast that ended: whose, from the app (mobile) or the PC client, and when it ran. */
    public static final class Broadcast {
        public final int uid;
        public final boolean mobile;
        public final long start;
        public final long end;

        Broadcast(int uid, boolean mobile, long start, long end) {
            this.uid = uid;
            this.mobile = mobile;
            this.start = start;
            this.end = end;
        }
    }

    /** A recharge a user made while in a host's room, on that host's charge record. */
    public static final class Charge {
        public final int uid;
        public final int host;
        public final long amount;
        public final long time;

        Charge(int uid, int host, long amount, long time) {
            this.uid = uid;
            this.host = host;
            this.amount = amount;
            this.time = time;
        }
    }

    /**
     * A PK between two live hosts: the one who invited (send) and the one who accepted (recv). Each side's score is
     * the worth of the gifts it received since the PK began; the PK runs PK_MILLIS unless it is ended first.
     */
    public static final class Pk {
        public static final long PK_MILLIS = 5 * 60_000;
        public final Store.User send;
        public final Store.User recv;
        public final long sendAtStart;
        public final long recvAtStart;
        public final long start = System.currentTimeMillis();
        public long end;

        Pk(Store.User send, Store.User recv) {
            this.send = send;
            this.recv = recv;
            this.sendAtStart = send.received;
            this.recvAtStart = recv.received;
            this.end = System.currentTimeMillis() + PK_MILLIS;
        }

        public long sendScore() {
            return send.received - sendAtStart;
        }

        public long recvScore() {
            return recv.received - recvAtStart;
        }
    }

    private final Store store;
    private final List<Broadcast> broadcasts = new ArrayList<>();
    private final List<Charge> charges = new ArrayList<>();
    private final List<Pk> pks = new ArrayList<>();

    Broadcasts(Store store) {
        this.store = store;
    }

    /** A host's broadcast, from the app or (standing for one made there) the PC client, is over. */
    public void ended(int uid, boolean mobile, long start, long end) {
        synchronized (store) {
            broadcasts.add(new Broadcast(uid, mobile, start, end));
        }
    }

    public List<Broadcast> of(int uid) {
        synchronized (store) {
            List<Broadcast> list = new ArrayList<>();
            for (Broadcast b : broadcasts) if (b.uid == uid) list.add(b);
            return list;
        }
    }

    /** A paid recharge goes on the charge record of the host in whose room the user is. */
    void charged(int uid, long amount) {
        synchronized (store) {
            Store.User host = store.hostOfRoom(String.valueOf(store.roomOf(uid)));
            if (host != null) charges.add(new Charge(uid, host.uid, amount, System.currentTimeMillis()));
        }
    }

    /** The recharges on a host's record from since (inclusive) to until (exclusive), newest first. */
    public List<Charge> charges(int host, long since, long until) {
        synchronized (store) {
            List<Charge> list = new ArrayList<>();
            for (Charge c : charges) if (c.host == host && c.time >= since && c.time < until) list.add(0, c);
            return list;
        }
    }

    /**
     * One host's PK invitation, accepted by the other (the hosts' PC clients do this; the app only watches): both
     * must be live and in no running PK; null otherwise.
     */
    public Pk startPk(Store.User send, Store.User recv) {
        synchronized (store) {
            if (!send.live || !recv.live || pkOf(send) != null || pkOf(recv) != null || pkLock(send)[1] > 0
                    || pkLock(recv)[1] > 0) return null;
            Pk pk = new Pk(send, recv);
            pks.add(pk);
            return pk;
        }
    }

    /** A host who lost PK_LOCK_LOSSES PKs in a row can't PK for PK_LOCK_SECONDS after the last of them. */
    public static final int PK_LOCK_LOSSES = 3;
    public static final long PK_LOCK_SECONDS = 3600;

    /**
     * A host's PK lock: {the PKs lost in a row since the last win, draw or lock; the seconds the lock has left, 0 when
     * none}. An ended PK is judged by the gifts each side got while it ran.
     */
    public long[] pkLock(Store.User host) {
        synchronized (store) {
            long now = System.currentTimeMillis(), losses = 0, lockedUntil = 0;
            for (Pk pk : pks) {
                if (pk.end > now || (pk.send != host && pk.recv != host)) continue;
                if (worth(host, pk) >= worth(pk.send == host ? pk.recv : pk.send, pk)) {
                    losses = 0;
                } else if (++losses == PK_LOCK_LOSSES) {
                    lockedUntil = pk.end + PK_LOCK_SECONDS * 1000;
                    losses = 0;
                }
            }
            return new long[]{losses, Math.max(0, (lockedUntil - now + 999) / 1000)};
        }
    }

    private long worth(Store.User side, Pk pk) {
        long sum = 0;
        for (Store.GiftRecord r : store.giftsReceived(side.uid, pk.start, pk.end + 1)) {
            if (r.gift.id != Store.RED_PACKET) sum += r.value;
        }
        return sum;
    }

    public void endPk(Pk pk) {
        synchronized (store) {
            pk.end = Math.min(pk.end, System.currentTimeMillis());
        }
    }

    /** The running PKs, oldest first. */
    public List<Pk> runningPks() {
        synchronized (store) {
            List<Pk> list = new ArrayList<>();
            for (Pk pk : pks) if (pk.end > System.currentTimeMillis()) list.add(pk);
            return list;
        }
    }

    public Pk pkOf(Store.User host) {
        synchronized (store) {
            for (Pk pk : runningPks()) if (pk.send == host || pk.recv == host) return pk;
            return null;
        }
    }
}
