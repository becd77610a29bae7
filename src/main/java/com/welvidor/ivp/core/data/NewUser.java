package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * Registration record of a user: when the user registered and whether the user still counts as new.
 */
@Entity
public class NewUser {
    @Id
    public long id;
    @Index
    public int userId;
    public long registTime;
    public boolean newUser;
}
