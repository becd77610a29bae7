/*
 * One entry in a GiftInfo's items list, holding an id, a name, a count, a file name, a type code
 * and a package type. It is Serializable and compares by value over all six fields, which is what
 * GiftInfo.equals relies on when it compares item lists. The id accessors override EntityInfo
 * members and are backed by the public field id.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import com.welvidor.natives.ivp.common.bean.EntityInfo;

import java.io.Serializable;
import java.util.Objects;

public class GiftItemInfo extends EntityInfo implements Serializable {

    public int id;
    public String name;
    public int num;
    public String fileName;
    public int type;
    public int packageType;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // With an exact-class check, subclasses never compare equal. name and fileName may both be
        // null and still match.
        if (o == null || o.getClass() != GiftItemInfo.class) {
            return false;
        }
        GiftItemInfo other = (GiftItemInfo) o;
        return id == other.id && num == other.num && type == other.type && packageType == other.packageType && Objects.equals(name, other.name) && Objects.equals(fileName, other.fileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, num, fileName, type, packageType);
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Overrides the EntityInfo accessor and returns this class's own public id field.
     */
    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return this.num;
    }

    public int getPackageType() {
        return packageType;
    }

    public int getType() {
        return this.type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GiftItemInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", num=" + num +
                ", fileName='" + fileName + '\'' +
                ", type=" + type +
                ", packageType=" + packageType +
                '}';
    }

}
