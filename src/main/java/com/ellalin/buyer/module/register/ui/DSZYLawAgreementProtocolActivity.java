/*
 * Shows the legal statement page inside the shared web view screen, titled with the protocol
 * string. initData creates LoginIssueDataService and then calls fetchData, so the service exists
 * before any request. On success, the legal statement URL from the returned agreement record is
 * loaded.
 */
package com.ellalin.buyer.module.register.ui;

import android.os.Bundle;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.ServiceAgreement;
import com.ellalin.buyer.module.common.ui.AbsWebViewActivity;
import com.ellalin.buyer.module.login.dataservice.LoginIssueDataService;

/**
 * 法律声明
 */
public class DSZYLawAgreementProtocolActivity extends AbsWebViewActivity {
	private LoginIssueDataService mLoginIssueDataService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		setTopBarTitle(R.string.DSZY_protocol);
	}

	@Override
	public void initData() {
		super.initData();
		mLoginIssueDataService = new LoginIssueDataService();

		fetchData();
	}

	@Override
	protected void fetchData() {
		super.fetchData();

		// Only success is overridden here; any other outcome is left to the base callback's own
		// handling.
		mLoginIssueDataService.requestServiceAgreementURL(new BaseActivity.OnDataResponseCallback<ServiceAgreement>() {
			@Override
			public void success(ServiceAgreement serviceAgreement) {
				super.success(serviceAgreement);

				String url = serviceAgreement.getDSZYLawAgreementURL();
				loadUrl(url);
			}
		});
	}
}
