/*
 * Lets the user pick which people take part in an activity and shows the running head count and
 * total. The list comes from the shared PeopleChooser. It is copied into the adapter at once if
 * already loaded, or later through onPeopleLoaded, because this activity registers as the
 * chooser's listener. Tapping a row toggles its choice, and the title's right button opens a popup
 * form. Confirming the form checks a name and mobile number and asks PeopleChooser to add the
 * friend, and onFriendAdded then appends that person already chosen. After each toggle or added
 * friend the summary is rebuilt from the chooser's chosen count and the passed price.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.ActivityPeopleAdapter;
import com.zenbezo.manager.model.ActivityPeopleModel;
import com.zenbezo.manager.model.StoreFriendModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.PeopleChooser;
import com.zenbezo.manager.utils.SessionStore;

import java.util.List;

public class PeopleChooseActivity extends BaseActivity implements View.OnClickListener, PeopleChooser.ChooseListener {

    @BindView(R.id.mListView)
    ListView mListView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mMainView)
    RelativeLayout mMainView;
    @BindView(R.id.mMoneyMenuTv)
    TextView mMoneyMenuTv;

    private PopupWindow popupWindow;
    private ActivityPeopleAdapter adapter;
    private EditText nameEditText;
    private EditText phoneEditText;
    private TextView phoneErrorTextView;

    /**
     * Per-person price from the "price" extra, divided by 100 when shown; it stays 0 if the extra
     * is absent.
     */
    private int price;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_people_choose;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews() {

        App.getInstance().addActivity(this);
        setupToolbar("人员选择");
        setStatusBarStyle(0, true);
        applyStatusBarPadding(toolbar);
        setRightTitle("新增人员");

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("price")){
            price = extras.getInt("price");
        }

        adapter = new ActivityPeopleAdapter(this);
        mListView.setAdapter(adapter);

        // Copies the already-loaded people once; if loading is still pending, onPeopleLoaded fills
        // the adapter instead.
        if (PeopleChooser.getInstance().loaded){  // 拷贝一次数据
            adapter.setItems(PeopleChooser.getInstance().getPeople());
        }

        // From here on, load and add results from the chooser are delivered to this activity.
        PeopleChooser.getInstance().setListener(this);

        initAddFriendPopup();
        refreshDisplay();
    }

    private void initAddFriendPopup(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_add_store_friend, null);
        // A full-screen, focusable popup, so its edit texts can take input; tapping its own
        // background view closes it.
        popupWindow =new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        nameEditText = popupView.findViewById(R.id.name_et);
        phoneEditText = popupView.findViewById(R.id.phone_et);
        phoneErrorTextView = popupView.findViewById(R.id.phone_error_tv);
        // The popup's background, cancel and confirm views go to onClick, which is separate from
        // the activity's own onMainClick handlers.
        popupView.findViewById(R.id.pw_add_friend_main_view).setOnClickListener(this);
        popupView.findViewById(R.id.cancel_tv).setOnClickListener(this);
        popupView.findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    private void refreshDisplay(){
        int count = PeopleChooser.getInstance().getChosenCount();
        mMoneyMenuTv.setText(buildSummary(count, price));
    }

    private SpannableStringBuilder buildSummary(int persons, int price){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the count and the amount are highlighted; 3 people at 1200 gives 3600 / 100.0, so
        // the amount reads as the rmb string plus 36.0.
        builder.append("人数：").append(highlightText("" + persons)).append("人，支付金额：").append(highlightText(getStringRes(R.string.rmb) + (persons * price / 100.0F)));
        return builder;
    }

    private SpannableString highlightText(String content){
        SpannableString spannableString = new SpannableString(content);
        TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.TextSize_18);
        // Both spans cover the whole string, enlarging and colouring all of it.
        spannableString.setSpan(span, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ee443d));
        spannableString.setSpan(colorSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_tv:
                if (validateInput()){
                    // On valid input the error line is hidden and the popup closed before the add
                    // request is made.
                    phoneErrorTextView.setVisibility(View.INVISIBLE);
                    popupWindow.dismiss();
                    StoreFriendModel model = new StoreFriendModel();
                    model.friendName = nameEditText.getText().toString();
                    model.phone = phoneEditText.getText().toString();
                    model.storeId = SessionStore.getLoginModel().getStoreId();

                    // This activity is passed along with the new friend; onFriendAdded is its
                    // ChooseListener method that takes the resulting StoreFriendModel.
                    PeopleChooser.getInstance().addFriend(model, this);
                }
                break;
            case R.id.cancel_tv:
            case R.id.pw_add_friend_main_view:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private boolean validateInput(){
        String name = nameEditText.getText().toString();
        String phone = phoneEditText.getText().toString();
        // A name counts as given when it is non-empty and not exactly one space; the phone is
        // checked only after that, so one error message shows at a time.
        if (!TextUtils.isEmpty(name) && !name.equals(" ")){
            if (!isValidPhone(phone)){
                phoneErrorTextView.setVisibility(View.VISIBLE);
                phoneErrorTextView.setText("请输入正确的手机号码");
                return false;
            }
            return true;
        }
        phoneErrorTextView.setVisibility(View.VISIBLE);
        phoneErrorTextView.setText("请输入姓名");
        return false;
    }

    /**
     * The confirm_tv bound here is the one found in the activity's own window and just closes the
     * screen, while the popup's confirm goes through onClick.
     */
    @OnClick({R.id.confirm_tv, R.id.titleRight})
    public void onMainClick(View v){
        switch (v.getId()){
            case R.id.titleRight:
                // Centred over the main view; the popup covers the full screen.
                popupWindow.showAtLocation(mMainView, Gravity.CENTER,0,0);
                break;
            case R.id.confirm_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.mListView)
    public void onItemClick(AdapterView<?> parent, int position){
        // Toggles the row's chosen state in the adapter, then redraws the total.
        adapter.toggleChoose(position);   // 切换选择状态
        refreshDisplay();
    }

    @Override
    public void onPeopleLoaded(List<ActivityPeopleModel> people) {
        // The adapter is filled from PeopleChooser's list, not from the list passed in.
        adapter.setItems(PeopleChooser.getInstance().getPeople());
    }

    @Override
    public void onFriendAdded(StoreFriendModel friend) {
        // The new person is built already chosen, with beauticianType 4 and the friend's id, name
        // and phone.
        ActivityPeopleModel model = new ActivityPeopleModel();
        model.beauticianNickName = friend.friendName;
        model.isChoose = true;
        model.beauticianType = 4;
        model.beauticianId = friend.id;
        model.phone = friend.phone;

        adapter.addItem(model);
        // Added both to the adapter and to PeopleChooser, so the shown list and the shared list
        // both gain the person.
        PeopleChooser.getInstance().addPerson(model);
        refreshDisplay();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        ButterKnife.bind(this);
    }

    private boolean isValidPhone(String phone){
        // The length check lets empty input return false before the pattern runs; the pattern then
        // requires 1, then a digit from 3 to 9, then nine more digits.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11){
            return phone.matches("[1][3456789]\\d{9}");
        }
        return false;
    }
}
