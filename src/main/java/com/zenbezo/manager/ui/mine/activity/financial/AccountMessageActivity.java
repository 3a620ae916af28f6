/*
 * Shows a bank account's name, holder and number, read from the launching Intent's extras, with
 * the number split into groups of four and every group except the last masked. The text views are
 * bound by ButterKnife in onCreate, and initViews fills them.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

public class AccountMessageActivity extends BaseActivity {
    @BindView(R.id.mBankNameTv)
    TextView mBankNameTv;
    @BindView(R.id.mAccountNumTv)
    TextView mAccountNumTv;
    @BindView(R.id.mAccountNameTv)
    TextView mAccountNameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_account_message;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("提现详情");
        setStatusBarStyle(0, true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // All three keys must be present. If any one is missing, none of the text views are
            // filled.
            if (bundle.containsKey("bank_name") && bundle.containsKey("account_num") && bundle.containsKey("account_name")) {
                mBankNameTv.setText(bundle.getString("bank_name"));
                mAccountNameTv.setText(bundle.getString("account_name"));

                char[] charNum = bundle.getString("account_num").toCharArray();
                char[] newCharNum = null;
                // Both branches give the same length for 16 digits, since (16 - 1) / 4 = 3. For 19
                // digits the size is 19 + 18 / 4 = 23, which leaves room for four spaces. An empty
                // number gives 0 + (-1) / 4 = 0, because Java integer division truncates toward
                // zero.
                if (charNum.length == 16) {
                    newCharNum = new char[charNum.length + 3];
                } else {
                    newCharNum = new char[charNum.length + (charNum.length - 1) / 4];
                }

                int i = 0;
                for (int j = 0; j < charNum.length; j++) {
                    // A space goes after every fourth character but not after the last one, so the
                    // result never ends with a space. For example, 16 digits get spaces after
                    // indexes 3, 7 and 11, but not after 15.
                    if (j % 4 == 3 && j!=charNum.length-1) {
                        newCharNum[i++] = charNum[j];
                        newCharNum[i++] = ' ';
                    } else {
                        newCharNum[i++] = charNum[j];
                    }
                }

                String accountNum = new String(newCharNum);
                // Splitting on the inserted spaces gives the groups of four, with the last group
                // possibly shorter. An empty number yields one empty group, which leaves the text
                // empty.
                String[] split = accountNum.split(" ");
                accountNum = "";
                // Each group but the last becomes "**** ". For example, 19 digits ending in 123
                // display as "**** **** **** **** 123".
                for (int j=0; j<split.length; j++){
                    if (j!=split.length -1) {
                        accountNum += "**** ";
                    }else {
                        accountNum += split[j];
                    }
                }
                mAccountNumTv.setText(accountNum);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
