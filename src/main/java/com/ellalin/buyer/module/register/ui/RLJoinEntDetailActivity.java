/*
 * Shows the enterprise found by a search: its name, its manager's name and its logo, all read from
 * the User passed under "REGISTER_USER". The next-step button opens RLAddNewPhoneEditActivity with
 * REGISTER_TYPE 1 and that enterprise's id under "ent_id".
 */
package com.ellalin.buyer.module.register.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;

/**
 * 搜索出来的到该企业信息，点击下一步，进入添加手机号页面
 * 该页面功能：显示企业名称，管理员名称，企业头像
 */
public class RLJoinEntDetailActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private CommonTopBar header;
	private ImageView ivEntHead;
	private TextView tvEntName, tvManagerName, tvNextStep;
	private User joinEnt;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_rl_join_ent_detail);
		context = this;
	}

	@Override
	public void initView() {
		header = (CommonTopBar) findViewById(R.id.header);
		ivEntHead = (ImageView) findViewById(R.id.iv_ent_head);
		tvEntName = (TextView) findViewById(R.id.tv_ent_name);
		tvManagerName = (TextView) findViewById(R.id.tv_manager_name);
		tvNextStep = (TextView) findViewById(R.id.tv_next_step);

		header.setReturnBeforLevelVisibility(false);
		header.setTopbarTitle(R.string.join_enterprise);
		header.setAfterActionVisibility(false);
	}

	@Override
	public void initData() {
		// The extra must be present, since it is dereferenced at once. Its user name is shown as
		// the manager's name.
		joinEnt = getIntent().getParcelableExtra("REGISTER_USER");
		tvEntName.setText(joinEnt.getEntName());
		tvManagerName.setText(getString(R.string.manager_name) + joinEnt.getUserName());
		// A null or empty logo falls back to the default enterprise drawable.
		if (TextUtils.isEmpty(joinEnt.getLogoImg())) {
			ivEntHead.setImageResource(R.drawable.enterprise_default);
		} else {
			InfinityImageLoader.share().displayUserImage(joinEnt.getLogoImg(), ivEntHead);
		}
	}

	@Override
	public void initEvent() {
		header.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvNextStep.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_next_step:
				Intent intent = new Intent(context, RLAddNewPhoneEditActivity.class);
				// The register type here is always 1, whatever type this screen was opened with,
				// and only the enterprise id is forwarded, not the whole User.
				intent.putExtra("REGISTER_TYPE", 1);
				intent.putExtra("ent_id", joinEnt.getEntID());
				goActivity(intent);
				break;
			default:
				break;
		}
	}
}
