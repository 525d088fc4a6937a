/*
 * Edits a remark and hands the trimmed text back to the calling screen as RESULT_OK under
 * "REMARKEDIT". The starting text comes from the "REMARKEDIT" extra, and the limit comes from the
 * "data" extra, defaulting to 500. That limit goes to WordsLimitTextWatcher, whose callback
 * refreshes a counter after each change. Both the Enter key and back, through the top bar or the
 * system, set the same result and finish.
 */
package com.ellalin.buyer.module.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.impl.WordsLimitTextWatcher;
import com.ellalin.buyer.utils.StringUtils;
import com.ellalin.utils.android.KeyboardUtils;

public class ComRemarkEditActivity extends BaseActivity {

    private CommonTopBar mHeader; //头部
    private EditText mRemarkEdit;  //编辑备注
    private TextView mRemarkText;  //显示提示语句
    /**
     * Overwritten in initData from the "data" extra, and read when the text watcher is built in
     * initEvent.
     */
    private int mLimitInputChar = 500; //输入限制
    private String RemarkEdit; //备注文本

    private Context context;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_remark_edit);
        // Resizing the window keeps the field and counter visible while the keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initView() {
        mHeader = (CommonTopBar) findViewById(R.id.header);
        mHeader.setTopbarTitle(R.string.pur_order_confirm_remarks_title);
        mHeader.setReturnBeforLevelVisibility(false);
        mHeader.setAfterActionVisibility(false);
        mRemarkEdit = (EditText) findViewById(R.id.et_pur_order_remarkedit);
        mRemarkText = (TextView) findViewById(R.id.tv_pur_order_remarkedit);
    }

    @Override
    public void initData() {
        //设置字数限制
        mLimitInputChar = getIntent().getIntExtra("data", 500);
        this.context = this;
        //初始化输入的文字
        if(getIntent().getStringExtra("REMARKEDIT")!= null){
            RemarkEdit = getIntent().getStringExtra("REMARKEDIT");
            mRemarkEdit.setText(RemarkEdit);
            // Puts the cursor after the restored text so typing continues at its end.
            mRemarkEdit.setSelection(RemarkEdit.length());
            // The counter is set here only when a starting text exists.
            setLeftCount();
        }
    }

    @Override
    public void initEvent() {

        mHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top bar's back is sent through onBackPressed so it also returns the text.
                ComRemarkEditActivity.this.onBackPressed();
            }
        });

        //输入监听
        mRemarkEdit.addTextChangedListener(new WordsLimitTextWatcher(mRemarkEdit, mLimitInputChar) {
            @Override
            public void afterTextChangedOper(Editable s) {
                // Refreshes the counter after each change that the watcher lets through.
                setLeftCount();
            }
        });
        //软键盘监听
        mRemarkEdit.setOnKeyListener(onKey);

    }

    /**
     * 软键盘监听
     */
    private View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Enter returns the trimmed text as the result and closes the screen, as back does.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                String  inputString = mRemarkEdit.getText().toString().trim();
                inputManager.hideSoftInputFromWindow(mRemarkEdit.getWindowToken(), 0);
                Intent intent1 = new Intent();
                intent1.putExtra("REMARKEDIT", inputString);
                setResult(Activity.RESULT_OK, intent1);
                ComRemarkEditActivity.this.finish();
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Returning true consumes the key, so the EditText never handles it.
                return true;
            }
            return false;
        }
    };

    /**
     * 回退时隐藏键盘并返回输入的文字
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(mRemarkEdit);
        // Leading and trailing spaces are dropped before the text is returned.
        String  inputString = mRemarkEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("REMARKEDIT", inputString);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 显示已输入字数与字数上限
     */
    private void setLeftCount() {

        // The counter shows StringUtils.calculateLength over half the limit; with the default 500
        // it reads, for example, "12/250".
        long length = StringUtils.calculateLength(mRemarkEdit.getText().toString());
        mRemarkText.setText( length + "/"
                +  mLimitInputChar / 2
                );

    }

}
