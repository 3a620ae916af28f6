/*
 * Lists rule documents, each row showing a title and a formatted body. ItemAdapter creates a
 * RecruitRuleHolder for each row, initView finds the two text views, and bind fills them from
 * documentsName and documentsDetail.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.DocumentsModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zzhoujay.richtext.RichText;

public class RecruitRuleAdapter extends ItemAdapter<DocumentsModel.ListBean> {

    public RecruitRuleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_recruit_rule;
    }

    @Override
    public ItemHolder<DocumentsModel.ListBean> createHolder(int position) {
        return new RecruitRuleHolder();
    }

    private class RecruitRuleHolder extends ItemHolder<DocumentsModel.ListBean> {

        TextView titleText;
        TextView contentText;

        @Override
        public void initView(View convertView, int position) {
            titleText = convertView.findViewById(R.id.title);
            contentText = convertView.findViewById(R.id.content);
        }

        @Override
        public void bind(DocumentsModel.ListBean model, int position) {
            // The title is plain text; only documentsDetail is rendered with formatting.
            titleText.setText(model.documentsName);
            // The detail goes through the RichText call chain instead of setText.
            RichText.from(model.documentsDetail).into(contentText);
        }
    }
}
