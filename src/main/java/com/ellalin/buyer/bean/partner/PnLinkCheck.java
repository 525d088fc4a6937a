/*
 * Stores two flags as raw strings and exposes them as booleans. Only the exact string "0" reads as
 * false; null, empty or any other value reads as true.
 */
package com.ellalin.buyer.bean.partner;

public class PnLinkCheck {
	private String IsCustomer;
	private String IsCheck;
	
	public boolean getIsCustomer() {
		if ("0".equals(IsCustomer))
			return false;
		return true;
	}
	public void setIsCustomer(String customer) {
		IsCustomer = customer;
	}
	public boolean getIsCheck() {
		if ("0".equals(IsCheck))
			return false;
		return true;
	}
	public void setIsCheck(String check) {
		IsCheck = check;
	}
}
