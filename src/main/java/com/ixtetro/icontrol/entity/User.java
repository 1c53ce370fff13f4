/*
 * Represents one user account as a fastjson-mapped object with private fields and plain accessors,
 * plus two factories and a copy method. getDefaultUser and getEmptyUser each build a fresh User
 * from fixed values; getEmptyUser picks its nickname from Language.detectLanguage(). clone builds
 * a new User through the setters rather than Object.clone. It copies the profile and credential
 * fields but not token or new_password.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * 代表一个用户
 */
public class User implements IJsonable, Cloneable {

	/**
	 * 用户ID
	 */
	@JSONField(name = "id")
	private String id;

	/**
	 * 帐号
	 */
	@JSONField(name = "account")
	private String account;

	/**
	 * 用户昵称
	 */
	@JSONField(name = "nickName")
	private String nickName;


	/**
	 * 该用户在系统中的积分，缺省为0
	 */
	@JSONField(name = "score")
	private int score;

	/**
	 * 绑定的邮箱
	 */
	@JSONField(name = "email")
	private String email;

	/**
	 * 绑定的邮箱是否已验证过
	 */
	@JSONField(name = "emailVerified")
	private boolean emailVerified;

	/**
	 * 登录密码
	 */
	@JSONField(name = "password")
	private String password;
	
	/**
	 * 生日
	 */
	@JSONField(name = "birthday")
	private Date birthday;

	/**
	 * 性别
	 */
	@JSONField(name = "sex")
	private String sex;

	/**
	 * 所在地区
	 */
	@JSONField(name = "location")
	private Address location;

	/**
	 * 用户类型
	 */
	@JSONField(name = "type")
	private int type;

	
	@JSONField(name = "remarks")
	private String remarks;

	/**
	 * clone does not copy this field, so a cloned user always has new_password null.
	 */
	@JSONField(name = "new_password")
	private String new_password;

	/**
	 * Like new_password, this is left null in any clone.
	 */
	@JSONField(name = "token")
	private String token;

	/**
	 * Both static fields are public and non-final, and getDefaultUser reads them at call time.
	 * Whatever values they hold when it is called go into the default user.
	 */
	public static String defaultId = "11111111111111111111111111111111";
	public static String defaultNickName = "sample.example";
	
	/**
	 * 获得默认的User
	 */
	public static User getDefaultUser() {
		// Every call returns a new object. Fields not set here, such as type, location, birthday
		// and sex, keep their defaults of 0 or null.
		User user = new User();
		user.setAccount("");
		user.setEmail("demo@sample.example");
		user.setEmailVerified(true);
		user.setId(defaultId);
		user.setNickName(defaultNickName);
		user.setPassword("PASSWORD_PLACEHOLDER");
		user.setScore(0);
		return user;
	}
	
    public static User getEmptyUser(){
        User nil = new User();
        nil.setId("0000000000000000000000000000000");
        // Only a SIMPLIFIED_CHINESE result gives the Chinese nickname; every other detected
        // language gets "Anonymous".
        if(Language.detectLanguage() == Language.SIMPLIFIED_CHINESE)
        	nil.setNickName("匿名");
        else
        	nil.setNickName("Anonymous");
        return nil;
    }	

	@Override
	public User clone() {
		// Copies twelve fields. location and birthday are copied by reference, so the clone and
		// this user share the same Address and Date objects, and changes to those objects show in
		// both.
		User user = new User();
		user.setId(id);
		user.setAccount(account);
		user.setLocation(location);
		user.setBirthday(birthday);
		user.setSex(sex);
		user.setEmail(email);
		user.setEmailVerified(emailVerified);
		user.setNickName(nickName);
		user.setPassword(password);
		user.setRemarks(remarks);
		user.setScore(score);
		user.setType(type);
		return user;
	}
	
	public String getAccount() {
		return account;
	}

	public Date getBirthday() {
		return birthday;
	}
	
	public String getEmail() {
		return email;
	}

	/**
	 * 获取用户ID
	 */
	public String getId() {
		return id;
	}

	public Address getLocation() {
		return location;
	}

	public String getNew_password() {
		return new_password;
	}

	/**
	 * 获得用户昵称
	 * 
	 * @return 返回用户昵称
	 */
	public String getNickName() {
		return nickName;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * 该用户在系统中的积分，缺省为0
	 */
	public int getScore() {
		return score;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getSex() {
		return sex;
	}

	public String getToken() {
		return token;
	}

	public int getType() {
		return type;
	}

	/**
	 * 绑定的邮箱是否已验证过了
	 */
	public boolean isEmailVerified() {
		return emailVerified;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * @param birthday the birthday to set
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	/**
	 * 设置该用户绑定的邮箱名
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailVerified(boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(Address location) {
		this.location = location;
	}

	public void setNew_password(String new_password) {
		this.new_password = new_password;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 该用户在系统中的积分，缺省为0
	 */
	public void setScore(int score) {
		this.score = score;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(int type) {
		this.type = type;
	}

}
