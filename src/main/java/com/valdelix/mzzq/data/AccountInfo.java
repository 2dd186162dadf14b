/*
 * Holds one user profile as strings and boxed numbers behind plain getters and setters, with no
 * checks or conversion. A second group of setters, named after columns of an app table, writes
 * into the same fields, so one instance can carry an app row instead, read back through the
 * account getters or through getPackageName, getCd and getIsDown. Because both groups share
 * storage, mixing them on one object lets the later setter win. Every field is boxed or String, so
 * an unset value reads as null and all fields take part in Java serialization.
 */
package com.valdelix.mzzq.data;

import java.io.Serializable;

public final class AccountInfo implements Serializable {

    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 地区
     */
    private String region;
    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 住址
     */
    private String address;
    /**
     * 用户头像url
     */
    private String avatar;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 用户年龄
     */
    private Integer age;

    /**
     * 出生年月
     */
    private String birthday;
    /**
     * 个性签名
     */
    private String signature;
    /**
     * 用户邮箱
     */
    private String email;
    /**
     * 用户等级
     */
    private Integer grade;
    /**
     * vip等级
     */
    private Integer vipLevel;
    /**
     * 用户积分
     */
    private Integer score;

    /**
     * 认证标志
     */
    private String token;

    /**
     * 注册时间
     */
    private Long registerTime;

    /**
     * 最后登录时间
     */
    private Long loginTime;

    /**
     * 备注
     */
    private String remark;
    /**
     * 标志
     */
    private Integer flag;


	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		// setIsDown also writes flag, so getFlag and getIsDown always return the same value.
		this.flag = flag;
	}

	public void setRegisterTime(Long registerTime) {
        // setCreateTime writes this same field, so getRegisterTime returns an app's creation time
        // after that call.
        this.registerTime = registerTime;
    }

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setLoginTime(Long loginTime) {
        // setUpdateTime writes this field too; whichever of setLoginTime and setUpdateTime runs
        // last wins.
        this.loginTime = loginTime;
    }

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNickName() {
		return nickName;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getToken() {
		return token;
	}

	public void setVipLevel(Integer vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getSex() {
		return sex;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getAge() {
		return age;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getEmail() {
		return email;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public Integer getVipLevel() {
		return vipLevel;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSignature() {
		return signature;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getGrade() {
		return grade;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getAddress() {
		return address;
	}

	public Integer getScore() {
		return score;
	}

	public Long getRegisterTime() {
		return registerTime;
	}

	public Long getLoginTime() {
		return loginTime;
	}

	// As the app model (t_apps, AppDao): each app column is held by the field named in the setter.
	public void setId(Integer id) {
		// After setId(7), getAge() returns 7; the id has no getter of its own.
		this.age = id;
	}

	public void setType(Integer type) {
		// setType and setSex share one field, so a type of 2 reads back from getSex() as 2.
		this.sex = type;
	}

	public void setName(String name) {
		this.avatar = name;
	}

	public void setPackageName(String packageName) {
		// getPackageName and getEmail read the same field, so a later setEmail replaces the
		// package name.
		this.email = packageName;
	}

	public String getPackageName() {
		return email;
	}

	public void setDownNums(Integer downNums) {
		this.score = downNums;
	}

	public void setVersion(String version) {
		this.region = version;
	}

	public void setSize(String size) {
		this.signature = size;
	}

	public void setGive(Integer give) {
		this.grade = give;
	}

	public void setUrl(String url) {
		this.city = url;
	}

	public void setIcon(String icon) {
		this.province = icon;
	}

	public void setDesc(String desc) {
		this.address = desc;
	}

	public void setOrder(Integer order) {
		this.vipLevel = order;
	}

	public void setUpdateTime(Long updateTime) {
		this.loginTime = updateTime;
	}

	public void setImages(String images) {
		this.token = images;
	}

	public void setCd(String cd) {
		// setCd overwrites nickName, so getCd and getNickName return the same string.
		this.nickName = cd;
	}

	public String getCd() {
		return nickName;
	}

	public void setGiveDesc(String giveDesc) {
		this.remark = giveDesc;
	}

	public void setCreateTime(Long createTime) {
		this.registerTime = createTime;
	}

	public void setIsDown(Integer isDown) {
		this.flag = isDown;
	}

	public Integer getIsDown() {
		return flag;
	}

	public void setDownDir(String downDir) {
		// The download directory lands in birthday and can only be read back through getBirthday.
		this.birthday = downDir;
	}
}
