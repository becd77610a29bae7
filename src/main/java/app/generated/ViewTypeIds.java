package app.generated;

public class ViewTypeIds {
    public static final int VIEW_TYPE_0;
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7;
    public static final int VIEW_TYPE_8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10;
    public static final int VIEW_TYPE_11;
    public static final int VIEW_TYPE_12 = 12;
    // Named ids of the conversation module's bindings; ALL is the whole-object change (notifyChange sends 0).
    public static final int ALL = 0;
    public static final int CONVERSATION = 13;
    public static final int ITEM = 14;
    // The nearby row's item: list adapters give every row binding its item under id 7.
    public static final int NEARBY = 7;
    public static final int VIEW_MODEL = 16;

    static {
        VIEW_TYPE_0 = 0;
        VIEW_TYPE_2 = 2;
        VIEW_TYPE_5 = 5;
        VIEW_TYPE_7 = 7;
        VIEW_TYPE_8 = 8;
        VIEW_TYPE_10 = 10;
        VIEW_TYPE_11 = 11;
    }
}
