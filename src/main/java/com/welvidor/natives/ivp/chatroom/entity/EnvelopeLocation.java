package com.welvidor.natives.ivp.chatroom.entity;

/**
 * A free spot on screen for a red envelope; no is the envelope's running number, select whether the
 * spot is taken.
 */
public class EnvelopeLocation {
    private int x;
    private int y;
    private int no;
    private boolean select;

    public EnvelopeLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
