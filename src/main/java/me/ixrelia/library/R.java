package me.ixrelia.library;

public final class R {

    public static final class drawable {
        public static final int pl_blue=0x7f080a22;
        public static final int pl_ivp_live_room_heart_blue=0x7f080a23;
        public static final int pl_ivp_live_room_heart_green=0x7f080a24;
        public static final int pl_ivp_live_room_heart_orange=0x7f080a25;
        public static final int pl_ivp_live_room_heart_pink=0x7f080a26;
        public static final int pl_ivp_live_room_heart_purple=0x7f080a27;
        public static final int pl_ivp_live_room_heart_red=0x7f080a28;
        public static final int pl_ivp_live_room_heart_yellow=0x7f080a29;
        public static final int pl_red=0x7f080a2a;
        public static final int pl_yellow=0x7f080a2b;
    }

    public static final class string {
        public static final int pl_app_name=0x7f1105cb;
    }
}
