/*
 * Holds one stored setting: a key with its value, an importance level, an entry time, a remark and
 * an extra field. Each is a String or boxed number that stays null until set.
 */
package com.valdelix.mzzq.data;

import java.io.Serializable;

/**
 * Serializable, so a whole record can be written out with standard Java serialization, and every
 * field type here is serializable too.
 */
public final class SettingRecord implements Serializable {

    private Integer id;
    private String key;// 关键字
    private String value;// 保存值
    private Integer level;// 重要级别
    private Long time;// 录入时间
    private String remark;// 说明
    private String extra;

    public String getRemark() {
        return remark;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getKey() {
        return key;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getLevel() {
        return level;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
