/*
 * Collects the company part of a registration. It takes the User passed in under REGISTER_USER,
 * lets the person type the enterprise name and pick an industry in ComIndustrySelectActivity, and
 * turns the next button on only when both are filled. Pressing next writes the name into that same
 * User and asks RegisterDataService to check the enterprise. On success, it forwards the User
 * under the same extra key to RLAddNewUserEditActivity. Each name edit and each industry pick runs
 * enableNext again.
 */
package com.ellalin.buyer.module.register.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.enterprise.Industry;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.impl.WordsLimitTextWatcher;
import com.ellalin.buyer.module.common.ui.ComIndustrySelectActivity;
import com.ellalin.buyer.module.register.dataservice.RegisterDataService;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;

/**
 * 新加用户公司信息编辑
 */
public class RLAddNewEntEditActivity extends BaseActivity implements View.OnClickListener,
		CustomEditTextClear.OnEditAnyChangeListener {

	private Context mContext;

	private CommonTopBar header;
	private LinearLayout llChooseIndustry;
	private TextView tvNextDefault;
	private TextView tvChooseIndustry;
	private CustomEditTextClear customEtName;
	private EditText etEnterpriseName;

	// !!!!!!!!!!!!!!!!!!!!!!!!!!!! 填充变量 !!!!!!!!!!!!!!!!!!!!!!!!!!!!
	private User newUser;

	/**
	 * 选择行业请求码
	 */
	private static final int CHOOSE_INDUSTRY_REQUEST_CODE = 1;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_rl_add_new_ent_edit);
		mContext = this;
	}

	@Override
	public void initView() {
		header = findViewById(R.id.header);
		llChooseIndustry = findViewById(R.id.ll_choose_industry);
		tvNextDefault = findViewById(R.id.tv_next_default);
		tvChooseIndustry = findViewById(R.id.tv_choose_industry);
		customEtName = findViewById(R.id.custom_et_name);
		// The enterprise name field is the inner et_middle EditText of the custom input view, so
		// it is looked up inside that view rather than in the activity layout.
		etEnterpriseName = customEtName.findViewById(R.id.et_middle);

		header.setReturnBeforLevelVisibility(false);
		header.setTopbarTitle(R.string.entreprise_infomation);
		header.setAfterActionVisibility(false);

		// Next starts with the greyed background, and enableNext switches it to button_bg once
		// both the name and the industry are present.
		tvNextDefault.setBackgroundResource(R.drawable.button_bg_cancel);
		etEnterpriseName.setHint(getString(R.string.please_enter_full_name_of_the_enterprise));
	}

	@Override
	public void initData() {
		// This is the User built by the earlier registration step; it is filled in further here
		// and passed on, so this screen relies on the extra being present.
		newUser = getIntent().getParcelableExtra("REGISTER_USER");
	}

	@Override
	public void initEvent() {
		tvNextDefault.setOnClickListener(this);
		tvChooseIndustry.setOnClickListener(this);
		customEtName.setOnEditAnyChangeListener(this);
		// The watcher is given 40 as its limit for the enterprise name.
		etEnterpriseName.addTextChangedListener(new WordsLimitTextWatcher(etEnterpriseName, 40L));

		// 为 top bar 设置事件
		header.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both the top bar back button and the system back finish with RESULT_OK rather
				// than a cancel result.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 为空间设置事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next_default:
			checkNewEntName();
			break;
		case R.id.tv_choose_industry:
			Intent chooseIndustryIntent = new Intent(mContext, ComIndustrySelectActivity.class);

			// Passes the industry name currently shown so the picker can see the present choice;
			// the result comes back under the same key as an Industry.
			chooseIndustryIntent.putExtra("industry_select",
					tvChooseIndustry.getText().toString());
			startActivityForResult(chooseIndustryIntent, CHOOSE_INDUSTRY_REQUEST_CODE);
			break;
		}
	}

	/**
	 * 判断的企业是否已经注册
	 */
	private void checkNewEntName() {
		final LoadingDialog dialogs = new LoadingDialog(this);
		// The typed name is copied into the User before the request, so both the check and the
		// next screen see it.
		newUser.setEntName(etEnterpriseName.getText().toString());
		dialogs.show();
		RegisterDataService.requestCheckNewEnt(newUser, new BaseActivity.OnWebResponseListener() {
			@Override
			public void success(String response) {
				super.success(response);
				Intent goNext = new Intent(RLAddNewEntEditActivity.this, RLAddNewUserEditActivity.class);
				goNext.putExtra("REGISTER_USER", newUser);
				goActivity(goNext);
				// The loading dialog is dismissed on success and on error, so it does not stay up
				// after the request ends.
				dialogs.dismiss();
			}

			@Override
			public void error(int errcode, String errmsg) {
				super.error(errcode, errmsg);
				dialogs.dismiss();
			}
		});
	}

	/**
	 * 获取选择界面的数据 // 选项操作界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result that carries data is read as an industry pick, since the only request this
		// screen starts is CHOOSE_INDUSTRY_REQUEST_CODE; a cancelled pick leaves the current
		// choice unchanged.
		if (resultCode == RESULT_OK && data != null) {
			Industry industry = data.getParcelableExtra("industry_select");
			// The shown name and the User's industry ID and name are updated together, and then
			// the button state is checked again because the industry text just changed.
			tvChooseIndustry.setText(industry.getIndustryName());
			newUser.setIndustryID(industry.getIndustryID());
			newUser.setIndustryName(industry.getIndustryName());
			enableNext();
		}
	}

	@Override
	public void onFocus(View editView, boolean hasFocus) {
	}

	@Override
	public void onChange(View editView, String paramCharSequence) {
		// Called for each change in the name field, so clearing the name disables next again.
		enableNext();
	}

	/**
	 * Enables next only when the name has at least one character and the industry label is
	 * non-empty. For example, the name "A" with an industry picked enables it, while an empty name
	 * with an industry picked greys it out and disables it.
	 */
	public void enableNext() {
		String industry = tvChooseIndustry.getText().toString();
		if (etEnterpriseName.getText().length() > 0 && !TextUtils.isEmpty(industry)) {
			tvNextDefault.setBackgroundResource(R.drawable.button_bg);
			tvNextDefault.setEnabled(true);
		} else {
			tvNextDefault.setBackgroundResource(R.drawable.button_bg_cancel);
			tvNextDefault.setEnabled(false);
		}
	}
}
