package app.profile;

/**
 * One row of the profile menu: an icon, a title, an optional dot and a number badge.
 */
public class ProfileMenuItem {
    private final int iconRes;
    private final String title;
    private boolean showPoint;
    private int num;

    public ProfileMenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
