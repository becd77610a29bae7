package com.welvidor.natives.ivp.common.bean.event;

/**
 * Event that names a class through its Class object; the setter accepts any class, and also null.
 */
public class ExitActivityEvent {
    private Class<?> clazz;

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }
}
