/*
 * Shows the service agreement page in the shared web view screen, titled with its own protocol
 * string. initData creates LoginIssueDataService and then calls fetchData, so the service exists
 * before the request. On success, the record's service agreement URL is loaded. It works the same
 * way as the legal statement screen and differs only in the title and in which URL of the same
 * record it uses.
 */
package com.ellalin.buyer.module.register.ui;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.ServiceAgreement;
import com.ellalin.buyer.module.common.ui.AbsWebViewActivity;
import com.ellalin.buyer.module.login.dataservice.LoginIssueDataService;

/**
 * 服务协议
 */
public class ExperienceProtocolActivity extends AbsWebViewActivity {
	private LoginIssueDataService mLoginIssueDataService;

	@Override
	public void initView() {
		super.initView();
		setTopBarTitle(R.string.hbb_protocol);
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
		mLoginIssueDataService.requestServiceAgreementURL(new BaseActivity.OnDataResponseCallback<ServiceAgreement>() {
			@Override
			public void success(ServiceAgreement serviceAgreement) {
				super.success(serviceAgreement);

				String url = serviceAgreement.getServiceAgreementURL();
				loadUrl(url);
			}
		});
	}
}
