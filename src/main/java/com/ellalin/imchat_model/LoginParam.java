/*
 * Carries the parameters for an SDK login, parsed from a JSON reply by create and partly converted
 * to a TIMUser by changeToTIMUser.
 */
package com.ellalin.imchat_model;

import com.tencent.TIMUser;

import org.json.JSONObject;
import org.json.JSONTokener;

public class LoginParam extends IMModel {
	private int sdkAppID;
	private String userSig;

	private String accountType;
	private String appIdAt3rd;
	private String identifier;
	/**
	 * Never set by create, so a parsed instance keeps 0 here unless setTinyId is called.
	 */
	private long tinyId;

	public int getSdkAppID() {
		return sdkAppID;
	}

	public void setSdkAppID(int sdkAppID) {
		this.sdkAppID = sdkAppID;
	}

	public String getUserSig() {
		return userSig;
	}

	public void setUserSig(String userSig) {
		this.userSig = userSig;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAppIdAt3rd() {
		return appIdAt3rd;
	}

	public void setAppIdAt3rd(String appIdAt3rd) {
		this.appIdAt3rd = appIdAt3rd;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public long getTinyId() {
		return tinyId;
	}

	public void setTinyId(long tinyId) {
		this.tinyId = tinyId;
	}

	public TIMUser changeToTIMUser(){
		// Copies account type, third-party app id, identifier and tiny id; sdkAppID and userSig
		// are not part of the TIMUser and stay in this object.
		TIMUser user = new TIMUser();
		user.setAccountType(getAccountType());
		user.setAppIdAt3rd(getAppIdAt3rd());
		user.setIdentifier(getIdentifier());
		user.setTinyId(getTinyId());
		return user;
	}


	/**
	 * Expects an object with a "UserSig" object that holds the TLS.* fields. Any exception is
	 * caught, and any error returns null.
	 */
	public static LoginParam create(String jsonStr) {
		LoginParam loginParam=null;
		try {
			JSONTokener jsonTokener = new JSONTokener(jsonStr);
			JSONObject ret = (JSONObject) jsonTokener.nextValue();
			// A missing UserSig object gives null here, and its first use below throws, so the
			// method returns null.
			JSONObject userSig = ret.optJSONObject("UserSig");
			loginParam = new LoginParam();
			// optString returns an empty string for an absent key, and parseInt rejects that, so a
			// missing or non-numeric TLS.sdk_appid also yields null. The other keys simply become
			// empty strings when absent.
			loginParam.setSdkAppID(Integer.parseInt(userSig.optString("TLS.sdk_appid")));
			loginParam.setAccountType(userSig.optString("TLS.account_type"));
			loginParam.setIdentifier(userSig.optString("TLS.Identifier"));
			loginParam.setUserSig(userSig.optString("TLS.sig"));
			loginParam.setAppIdAt3rd(userSig.optString("TLS.appid_at_3rd"));
		} catch (Exception e) {
			e.printStackTrace();
			loginParam = null;
		}
		return loginParam;
	}

}
