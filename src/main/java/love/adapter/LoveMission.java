/*
 * Plain mutable holder for one mission row shown by LoveMissionAdapter: its number, description,
 * completion status and reward value.
 */
package love.adapter;

public class LoveMission {

    public int number;
    public String desc;
    /**
     * The adapter treats 1 as completed and any other value as not completed.
     */
    public int status;
    public int value;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
