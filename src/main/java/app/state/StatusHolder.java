/*
 * Carries a status code and a message. Status starts at 0, STATUS_IDLE, because no constructor
 * sets it.
 */
package app.state;

public class StatusHolder {
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CONNECTED = 1;

    public int status;
    public String message;

    public StatusHolder() {
    }

    /**
     * Sets only the message, so status stays 0 until setStatus is called.
     */
    public StatusHolder(String msg) {
        message=msg;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
