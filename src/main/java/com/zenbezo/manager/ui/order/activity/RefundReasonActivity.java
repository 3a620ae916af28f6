/*
 * Lets the user pick one of four refund reasons, shown as four rows, each with a check icon. Only
 * the picked row's icon is in the chosen state. The first reason is chosen when the screen opens.
 * Tapping a row moves the mark to it, and the rule row opens RefundRuleActivity.
 */
package com.zenbezo.manager.ui.order.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindViews;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

import java.util.List;

public class RefundReasonActivity extends BaseActivity {

    /**
     * rlList and ivList are parallel lists: index i in each refers to reason row i+1. selectReason
     * relies on this.
     */
    @BindViews({R.id.rl_reason1, R.id.rl_reason2, R.id.rl_reason3, R.id.rl_reason4})
    List<RelativeLayout> rlList;

    @BindViews({R.id.iv_reason1, R.id.iv_reason2, R.id.iv_reason3, R.id.iv_reason4})
    List<ImageView> ivList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund_reason;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("取消原因");

        // Runs after binding, since selectReason reads both lists.
        selectReason(0);
    }

    /**
     * Loops over the size of rlList and indexes ivList with the same i, so both lists must be the
     * same length. A position outside 0..3 marks no row. The choice exists only as icons; no field
     * stores it.
     */
    private void selectReason(int position){
        for(int i=0;i<rlList.size();i++){
            if(position==i){
                ivList.get(i).setBackgroundResource(R.drawable.ic_refund_reason_choose);
            }else{
                ivList.get(i).setBackgroundResource(R.drawable.ic_refund_reason_unchoose);
            }
        }
    }

    private void getRomType() {
    }

    @Override
    @OnClick({R.id.rl_reason1, R.id.rl_reason2, R.id.rl_reason3, R.id.rl_reason4, R.id.rl_refund_rule,R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_reason1:
                selectReason(0);
                break;
            case R.id.rl_reason2:
                selectReason(1);
                break;
            case R.id.rl_reason3:
                selectReason(2);
                break;
            case R.id.rl_reason4:
                selectReason(3);
                break;
            case R.id.rl_refund_rule:
                // Opens the rule screen through the base class helper; no result or extras are
                // passed.
                startActivityChecked(RefundRuleActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the down action of the back key is consumed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
