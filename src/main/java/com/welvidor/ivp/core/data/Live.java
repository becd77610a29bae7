package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Last known live state of a host, stored under the host's id: whether the host is live and the
 * stream addresses to play.
 */
@Entity
public class Live {
    @Id(assignable = true)
    public long id;
    public boolean living;
    public String playUrl;
    public String mixUrl;

    public void setId(long id) {
        this.id = id;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getMixUrl() {
        return mixUrl;
    }

    public void setMixUrl(String mixUrl) {
        this.mixUrl = mixUrl;
    }
}
