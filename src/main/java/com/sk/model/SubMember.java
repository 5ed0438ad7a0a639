/*
 * Member entry with a code, names, balance, status, remark, note and a free item list. It can
 * build a display label of the form "name(login)", with the balance optionally appended.
 */
package com.sk.model;

import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class SubMember {
	private String memberCode, memberName, loginName, balance, remark, status, note;
	private List items;

	public String getMemberCode() {
		return this.memberCode;
	}

	/**
	 * Blank or null parts become empty strings. Example: name "A", login "b", balance "10" with
	 * addBalance gives "A(b) - (10)"; without it, "A(b)".
	 */
	public String formatLabel(boolean addBalance) {
		String label = StringUtils.defaultIfBlank(this.memberName, "") + "("
				+ StringUtils.defaultIfBlank(this.loginName, "") + ")";
		if (addBalance) {
			label = label + " - (" + StringUtils.defaultIfBlank(this.balance, "") + ")";
		}
		return label;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getMemberName() {
		return this.memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getBalance() {
		return this.balance;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * The display label always includes the balance part, even when the balance is blank.
	 */
	public String getDisplayLabel() {
		return formatLabel(true);
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getStatus() {
		return this.status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List getItems() {
		return this.items;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
