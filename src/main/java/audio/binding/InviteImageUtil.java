package audio.binding;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Places the avatars that pop in around the matching animation: random spots in the upper part of
 * the screen that keep a distance from each other. When no free spot is left it answers null.
 */
public class InviteImageUtil {

    private static final int ATTEMPTS = 30;
    private static InviteImageUtil instance;

    private final List<Point> placed = new ArrayList<>();
    private final Random random = new Random();
    private int areaWidth;
    private int areaHeight;
    private int minDistance;

    public static synchronized InviteImageUtil getInstance() {
        if (instance == null) {
            instance = new InviteImageUtil();
        }
        return instance;
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int avatar = (int) (60 * metrics.density);
        int width = metrics.widthPixels - avatar;
        int height = metrics.heightPixels / 2 - avatar;
        if (width != areaWidth || height != areaHeight) {
            placed.clear();
        }
        areaWidth = Math.max(width, 1);
        areaHeight = Math.max(height, 1);
        minDistance = avatar;
    }

    /** A random free spot (x, y in pixels from the top start corner) away from avoid and all earlier spots. */
    public Point createRandomPosition(Point avoid) {
        for (int i = 0; i < ATTEMPTS; i++) {
            Point p = new Point(random.nextInt(areaWidth), random.nextInt(areaHeight));
            if (isFree(p, avoid)) {
                placed.add(p);
                return p;
            }
        }
        placed.clear();
        return null;
    }

    private boolean isFree(Point p, Point avoid) {
        if (avoid != null && distance(p, avoid) < minDistance) {
            return false;
        }
        for (Point q : placed) {
            if (distance(p, q) < minDistance) {
                return false;
            }
        }
        return true;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
