/*
 * Carries one t_address_book row as AddressBookDao maps it; the boxed fields stay null until set.
 * It does not override equals, so list lookups such as contains in queryRandomMembers match only
 * the same instance.
 */
package com.valdelix.mzzq.data;

public final class AddressBookRecord {
    private Integer id;
    private String name;
    private String phone;
    private String tag;
    private Integer isMbr;
    /**
     * Read with getInt and used for queryByMember's ascending sort, so it holds whole numbers
     * within int range.
     */
    private Integer updateTime;
    private String avatar;
    private String extra;

    public void setUpdateTime(Integer updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUpdateTime() {
        return updateTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getId() {
        return id;
    }

    public void setIsMbr(Integer isMbr) {
        this.isMbr = isMbr;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPhone() {
        return phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTag() {
        return tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getIsMbr() {
        return isMbr;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExtra() {
        return extra;
    }
}
