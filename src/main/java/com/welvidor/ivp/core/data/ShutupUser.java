package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A user muted in a room, stored under the user's id with the room and the time the mute began.
 */
@Entity
public class ShutupUser {
    @Id(assignable = true)
    public long id;
    public String roomId;
    public long shutupTimeMillis;
}
