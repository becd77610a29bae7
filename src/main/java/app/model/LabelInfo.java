/*
 * Plain holder for a label's code, title and description; the getters and setters read and write
 * the public fields directly, and code stays 0 until set.
 */
package app.model;

public class LabelInfo {

    /**
     * 描述信息
     * */
    public String description;

    /**
     * label code
     * */
    public int code;
    /**
     * label 标签名称
     * */
    public String title;

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
