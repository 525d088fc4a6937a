/*
 * Holds the URLs of three agreement documents: the enterprise service agreement, the platform
 * dispute-handling rules and the legal cooperation agreement. Each has a plain getter and setter
 * with no checks, and each stays null until set.
 */
package com.ellalin.buyer.bean.common;

public class ServiceAgreement {
	
	/** 企业服务协议URL */
	private String ServiceAgreementURL;
	/** 平台争议处理规则URL */
	private String ArbitrationProcessURL;
	/** 法务合作协议URL */
	private String DSZYLawAgreementURL;
	
	public String getServiceAgreementURL() {
		return ServiceAgreementURL;
	}
	public void setServiceAgreementURL(String serviceAgreementURL) {
		this.ServiceAgreementURL = serviceAgreementURL;
	}
	public String getArbitrationProcessURL() {
		return ArbitrationProcessURL;
	}
	public void setArbitrationProcessURL(String arbitrationProcessURL) {
		this.ArbitrationProcessURL = arbitrationProcessURL;
	}
	public String getDSZYLawAgreementURL() {
		return DSZYLawAgreementURL;
	}
	public void setDSZYLawAgreementURL(String dSZYLawAgreementURL) {
		DSZYLawAgreementURL = dSZYLawAgreementURL;
	}
	
	
	
	
	
}
