/*
 * Adds two calls to the view flow listener: one passes in the flow object, the other its bounds.
 */
package app.chatroom.viewflow;

import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;

public interface ChatRoomFlowListener extends ViewFlow.Listener {

    void setViewFlow(ViewFlow chatFlow);

    void setFlowBounds(int left, int top, int right, int bottom);

}
