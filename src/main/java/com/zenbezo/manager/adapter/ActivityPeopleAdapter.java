/*
 * Shows a list of beauticians with nickname, phone, a role label and a selection icon, and flips
 * an item's selection on request. Each holder caches its views in initView and fills them in bind.
 * toggleChoose swaps the item at a position for a copy with its choose flag inverted, then passes
 * the same position to the shared PeopleChooser instance, so the list and the chooser both record
 * the toggle.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.ActivityPeopleModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.utils.PeopleChooser;

public class ActivityPeopleAdapter extends ItemAdapter<ActivityPeopleModel> {
    public ActivityPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_activity_people;
    }

    @Override
    public ItemHolder<ActivityPeopleModel> createHolder(int type) {
        return new PeopleViewHolder();
    }

    public class PeopleViewHolder extends ItemAdapter<ActivityPeopleModel>.ItemHolder<ActivityPeopleModel> {
        TextView nickNameTv;
        TextView typeTv;
        TextView phoneTv;
        ImageView isChooseIv;

        public PeopleViewHolder() {
            super();
        }

        @Override
        public void initView(View view, int position) {
            nickNameTv = view.findViewById(R.id.nick_name_tv);
            typeTv = view.findViewById(R.id.type_tv);
            phoneTv = view.findViewById(R.id.phone_tv);
            isChooseIv = view.findViewById(R.id.is_choose_iv);
        }

        @Override
        public void bind(ActivityPeopleModel model, int position) {
            nickNameTv.setText(model.beauticianNickName);
            phoneTv.setText(model.phone);
            String type = "";
            // Role codes 1 and 2 share one tag background and 3 and 4 share the other; any other
            // code leaves the label text empty.
            switch (model.beauticianType) {
                case 1:
                    type = "店长";
                    typeTv.setBackgroundResource(R.drawable.shape_solid_f29225_lt_rt_rb_c5);
                    break;
                case 2:
                    type = "正式";
                    typeTv.setBackgroundResource(R.drawable.shape_solid_f29225_lt_rt_rb_c5);
                    break;
                case 3:
                    type = "兼职";
                    typeTv.setBackgroundResource(R.drawable.shape_solid_8eaeeb_lt_rt_rb_c5);
                    break;
                case 4:
                    type = "朋友";
                    typeTv.setBackgroundResource(R.drawable.shape_solid_8eaeeb_lt_rt_rb_c5);
                    break;
            }
            typeTv.setText(type);

            // The icon follows the model's own flag, so the copy inserted by toggleChoose draws
            // with the opposite icon.
            if (model.isChoose) {
                isChooseIv.setBackgroundResource(R.drawable.select);
            } else {
                isChooseIv.setBackgroundResource(R.drawable.select_def);
            }
        }
    }


    /**
     * Position must be a valid index into getItems(). The item is not mutated; it is removed and a
     * new object is inserted at the same index, and the chooser is told last, with that same
     * index.
     */
    public void toggleChoose(int position) {
        ActivityPeopleModel entity = (ActivityPeopleModel) this.getItems().get(position);
        ActivityPeopleModel model = copyToggled(entity);
        removeItem(position);
        insertItem(position, model);
        PeopleChooser.getInstance().toggleChoose(position);
    }

    /**
     * Copies phone, id, type and nickname and inverts isChoose. Any other field keeps whatever the
     * no-arg constructor gives it, and the argument itself is left unchanged.
     */
    private ActivityPeopleModel copyToggled(ActivityPeopleModel model) {
        ActivityPeopleModel entity = new ActivityPeopleModel();
        entity.phone = model.phone;
        entity.beauticianId = model.beauticianId;
        entity.beauticianType = model.beauticianType;
        entity.isChoose = !model.isChoose;
        entity.beauticianNickName = model.beauticianNickName;
        return entity;
    }
}
