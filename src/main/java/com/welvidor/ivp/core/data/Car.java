/*
 * Plain ObjectBox entity for a car record: public fields with matching getters and setters that
 * assign without validation. It is persisted through CarCursor and described by Car_.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Car {
    /**
     * Not assignable, so the store picks the id on put and CarCursor writes it back through setId;
     * a value of 0 marks a car not yet stored.
     */
    @Id
    public long id;               //主键
    public int carId;                  //汽车id
    /**
     * desc, remark and name may be null; CarCursor skips null strings when writing rather than
     * storing them.
     */
    public String desc;                //描述
    /**
     * Kept as an int rather than a boolean and stored as a number, like carId, days and gold.
     */
    public int canBuy;                 //是否可购买
    public int days;                   //天数
    public int gold;                   //价格
    public String remark;              //备注
    public String name;                //汽车名称

    public int getCanBuy() {
        return canBuy;
    }

    public int getCarId() {
        return carId;
    }

    public int getDays() {
        return days;
    }

    public String getDesc() {
        return desc;
    }

    public int getGold() {
        return gold;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
