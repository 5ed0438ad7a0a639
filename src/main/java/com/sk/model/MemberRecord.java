/*
 * Serializable record of a member's id, name, phone, email, address and remark, all held as plain
 * strings. Setters store whatever they are given, null included, and getters return it unchanged.
 */
package com.sk.model;

import java.io.Serializable;

public class MemberRecord implements Serializable {
	/**
	 * All six fields start as null until a setter runs; nothing here parses or validates them.
	 */
	private String id, name, phone, email, address, remark;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
