package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Reply of the room's "more" panel query; its games and activities are ShakeActiveBean.
 */
public class ShakeResponse {

    /** One game or activity: its type, name, description, icon and page. */
    public static class ShakeActiveBean {
        private int type;
        private String name;
        private String desc;
        private String icon;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
