/*
 * EventBus payload that tells listeners whether a task tab should show a red dot. index carries
 * the posting fragment's missionType, which matches that tab's pager position.
 */
package app.alvovan;

import org.jetbrains.annotations.NotNull;

public class RedDotEvent {
    public boolean showPoint;
    public int index;

    public RedDotEvent(boolean showPoint, int index) {
        this.showPoint = showPoint;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    @NotNull
    @Override
    public String toString() {
        // The label printed is MissionTabEvent, not the class name.
        return "MissionTabEvent{" +
                "showPoint=" + showPoint +
                ", index=" + index +
                '}';
    }
}
