/*
 * Lays out up to three quantity tiers, each with a price. setup turns the tier start quantities
 * into range labels with a unit and shows one to three tiers depending on which starts are
 * positive. It then writes the matching prices into money text views. Views are bound once in
 * init, which every constructor calls. setup can be called again because it resets visibility each
 * time.
 */
package com.ellalin.buyer.module.goods.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.ui.textview.MoneyTextView;

public class GoodsIntervalView extends RelativeLayout {

    private static final String TAG = "GoodsIntervalView";

    private TextView mLevelStairText;
    private MoneyTextView mLevelStairMoneyText;
    private TextView mLevelSecondText;
    private MoneyTextView mLevelSecondMoneyText;
    private TextView mLevelThreeText;
    private MoneyTextView mLevelThreeMoneyText;
    private View mFirstLine;
    private View mSecondLine;
    private LinearLayout mLevelSecondLayout;
    private LinearLayout mLevelThreeLayout;

    public GoodsIntervalView(Context context) {
        super(context);
        init();
    }

    public GoodsIntervalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsIntervalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View mRootView;

    private void init() {
        mRootView = inflate(getContext(), R.layout.layout_goods_interval, this);

        mLevelStairText = mRootView.findViewById(R.id.commodity_preview_level_stair);
        mLevelStairMoneyText = mRootView.findViewById(R.id.commodity_preview_level_stair_money);

        mLevelSecondText = mRootView.findViewById(R.id.commodity_preview_level_second);
        mLevelSecondMoneyText = mRootView.findViewById(R.id.commodity_preview_level_second_money);

        mLevelThreeText = mRootView.findViewById(R.id.commodity_preview_level_three);
        mLevelThreeMoneyText = mRootView.findViewById(R.id.commodity_preview_level_three_money);

        mFirstLine = mRootView.findViewById(R.id.commodity_preview_first_line);
        mSecondLine = mRootView.findViewById(R.id.commodity_preview_second_line);

        mLevelSecondLayout = mRootView.findViewById(R.id.commodity_preview_level_second_container);
        mLevelThreeLayout = mRootView.findViewById(R.id.commodity_preview_level_three_container);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Both arrays must hold at least three entries, since indexes 0 to 2 are read unconditionally.
     * A null array hides the whole view instead.
     */
    public void setup(String[] intervalNum, String[] intervalPrice, String unit) {
        if (null != intervalNum && null != intervalPrice) {
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
            return;
        }

        if (intervalNum.length > 3 || intervalPrice.length > 3) {
            Log.e(TAG, "Only a maximum of three intervals,more than three, only the first three!");
        }

        // Quantities are parsed as floats and truncated to ints, so "2.5" becomes 2.
        int ladderNum1 = (int) Float.parseFloat(intervalNum[0]);
        int ladderNum2 = (int) Float.parseFloat(intervalNum[1]);
        int ladderNum3 = (int) Float.parseFloat(intervalNum[2]);
        String[] textNum = new String[3];

        // An empty or null unit falls back to a string resource.
        if (TextUtils.isEmpty(unit))
            unit = getContext().getString(R.string.s);
        String unitStair, unitSecond, unitThree;
        // All tier rows and lines are reset to visible, so rows hidden by a previous call do not
        // stay hidden.
        mFirstLine.setVisibility(VISIBLE);
        mLevelSecondLayout.setVisibility(VISIBLE);
        mSecondLine.setVisibility(VISIBLE);
        mLevelThreeLayout.setVisibility(VISIBLE);
        // A tier ends one before the next tier starts, so starts 1, 10 and 50 give "1-9", "10-49"
        // and "≥50". When the end equals the start, as with starts 5 and 6, the label is just "5".
        if (ladderNum2 > 0) {
            int middleNum1 = ladderNum2 - 1;
            if(ladderNum1 == middleNum1){
                unitStair = String.valueOf(ladderNum1);
            }else {
                unitStair = ladderNum1 + "-" + middleNum1;
            }
            if (ladderNum3 > 0) {
                int middleNum2 = ladderNum3 - 1;
                if(ladderNum2 == middleNum2){
                    unitSecond = String.valueOf(ladderNum2);
                }else {
                    unitSecond = ladderNum2 + "-" + (middleNum2);
                }
                unitThree = "≥" + ladderNum3;
            } else {
                // A zero or negative third start means two tiers: the second becomes open-ended
                // and the third row is hidden with INVISIBLE, which keeps its space in the layout.
                unitSecond = "≥" + ladderNum2;
                unitThree = "0";
                mSecondLine.setVisibility(INVISIBLE);
                mLevelThreeLayout.setVisibility(INVISIBLE);
            }
        } else {
            // A zero or negative second start means a single open-ended tier, with both later rows
            // and their lines hidden; the third start is then ignored.
            unitStair = "≥" + ladderNum1;
            unitSecond = "0";
            unitThree = "0";

            mFirstLine.setVisibility(INVISIBLE);
            mLevelSecondLayout.setVisibility(INVISIBLE);
            mSecondLine.setVisibility(INVISIBLE);
            mLevelThreeLayout.setVisibility(INVISIBLE);
        }

        // Hidden tiers still get "0" plus the unit as a label, along with their price entries, so
        // every row is overwritten on each call.
        textNum[0] = unitStair + unit;
        textNum[1] = unitSecond + unit;
        textNum[2] = unitThree + unit;

        mLevelStairText.setText(textNum[0]);
        mLevelStairMoneyText.setText(intervalPrice[0]);

        mLevelSecondText.setText(textNum[1]);
        mLevelSecondMoneyText.setText(intervalPrice[1]);

        mLevelThreeText.setText(textNum[2]);
        mLevelThreeMoneyText.setText(intervalPrice[2]);
    }
}
