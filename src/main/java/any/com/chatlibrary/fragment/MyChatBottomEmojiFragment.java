/*
 * Builds an emoji keyboard from a ViewPager of 7-column grids, each page holding up to 20 emoji
 * from EmojiUtils followed by a delete key, plus a send button and a page indicator. Views are
 * looked up in initView and wired in initData, which builds all pages up front and keeps them in
 * viewPagerItems for FaceVPAdapter. Taps on emoji, on the delete key and on the send button go to
 * the OnEmojiClickListener set by the host, and the indicator follows the selected page.
 */
package any.com.chatlibrary.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.chatlibrary.R;
import any.com.emoji.model.EmojiEntry;
import any.com.emoji.utils.EmojiUtils;
import any.com.emoji.view.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MyChatBottomEmojiFragment extends MyChatBaseFragment {
    /**
     * With 3 rows this gives 21 cells per page: columns*rows-1 = 20 emoji and a final delete cell.
     */
    private int columns = 7;
    private int rows = 3;
    private ArrayList<View> viewPagerItems = new ArrayList<>();
    private ArrayList<EmojiEntry> emojiArrayList;
    private OnEmojiClickListener listener;
    TextView sendTv;
    ViewPager viewPager;
    EmojiIndicatorView indicatorView;

    public void setOnEmojiClickListener(OnEmojiClickListener l){
        listener = l;
    }

    /**
     * 设置发送按钮是否可用，视图未创建时忽略
     */
    public void setViewEnabled(boolean enabled){
        if(sendTv==null)return;
        sendTv.setEnabled(enabled);
    }

    @Override
    public int getResourceId() {
        return R.layout.message_emoji_bottom;
    }

    @Override
    public void initView(View mainView) {
        sendTv = getView(R.id.emoji_send_tv);
        viewPager = getView(R.id.emoji_view_pager);
        indicatorView = getView(R.id.emoji_indicator);
    }

    @Override
    public void initData() {
        // The send button starts disabled each time the view is built, and the host enables it
        // through setViewEnabled.
        sendTv.setEnabled(false);
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClickSendTv();
                }
            }
        });
        emojiArrayList = EmojiUtils.getEmojiEntries();
        // The indicator count and the page loop use the same ceiling division, so the dots and the
        // pages match.
        indicatorView.setCount(getPagerCount(emojiArrayList));
        // Cleared first because initData runs again whenever the view is re-created, and the list
        // field outlives the view.
        viewPagerItems.clear();
        //添加内容区域
        for (int i = 0; i < getPagerCount(emojiArrayList); i++) {
            viewPagerItems.add(getViewPagerItem(i, emojiArrayList));
        }

        FaceVPAdapter pagerAdapter = new FaceVPAdapter(viewPagerItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the page shown first, so the first selection change clears the right
            // dot.
            int oldPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.changeSelected(oldPosition, position);
                oldPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Ceiling of entries / 20: 40 entries give 2 pages, 45 give 2 + 1 = 3, and an empty list gives
     * 0.
     */
    private int getPagerCount(ArrayList<EmojiEntry> emojiArrayList) {
        int count = emojiArrayList.size();
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1) : count / (columns * rows - 1) + 1;
    }

    private View getViewPagerItem(int position, final ArrayList<EmojiEntry> emojiArrayList) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_face_grid, null);//表情布局
        GridView gridview = view.findViewById(R.id.chart_face_gv);
        final List<EmojiEntry> subList = new ArrayList<>();
        // Takes entries from position*20 up to min((position+1)*20, size), exclusive. For 45
        // entries, page 2 takes indices 40 to 44, five emoji.
        subList.addAll(emojiArrayList.subList(position * (columns * rows - 1) ,
                (columns * rows - 1) * (position + 1) > emojiArrayList.size() ? emojiArrayList.size() : (columns * rows - 1)  * (position  + 1)));
        //不够20个用空格补全
        if (subList.size() < (columns * rows - 1)) {
            for (int i = subList.size(); i < (columns * rows - 1); i++) {
                // In the same example, 15 nulls follow the five emoji, so the delete key lands at
                // index 20; FaceGVAdapter draws the null cells empty.
                subList.add(null);
            }
        }
        //末尾添加删除图标
        EmojiEntry emojiEntry = new EmojiEntry();
        emojiEntry.setResId(R.drawable.emoji_delete);
        subList.add(emojiEntry);
        FaceGVAdapter faceGVAdapter = new FaceGVAdapter(subList , getActivity());
        gridview.setAdapter(faceGVAdapter);
        gridview.setNumColumns(columns);
        // 单击表情执行的操作
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 20 is always the delete cell. Any other index, including a padding cell,
                // passes the stored entry to onEmojiClick, and that entry may be null.
                if(position == columns*rows - 1){
                    if(listener != null){
                        listener.onEmojiDelete();
                    }
                }else{
                    if(listener != null){
                        listener.onEmojiClick(subList.get(position));
                    }
                }
            }
        });
        return gridview;
    }
    /**
     * A non-static inner class, so getView can call the fragment's getActivity for resources and
     * the dp size.
     */
    class FaceGVAdapter extends BaseAdapter {
        private List<EmojiEntry> list;
        private Context mContext;

        FaceGVAdapter(List<EmojiEntry> list, Context mContext) {
            this.list = list;
            this.mContext = mContext;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_emoji, null);
                holder.iv = convertView.findViewById(R.id.img_emoji);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (list.get(position) != null) {

                // Each bound cell decodes a 32dp-square bitmap from the entry's drawable resource.
                Bitmap emojiBitmap = EmojiUtils.getEmojiBitmap(getActivity().getResources(), (list.get(position).getResId()), EmojiUtils.dpToPx(getActivity(), 32), EmojiUtils.dpToPx(getActivity(), 32));
                holder.iv.setImageBitmap(emojiBitmap);
            } else {
                // Cleared for padding cells, because a recycled convertView may still show an
                // earlier emoji.
                holder.iv.setImageDrawable(null);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv;
        }
    }

    /**
     * Serves the prebuilt page views. instantiateItem adds the stored view and returns it as the
     * key, so isViewFromObject is an identity check, and destroyItem only detaches the view for
     * later reuse.
     */
    private class FaceVPAdapter extends PagerAdapter {
        private List<View> views;

        FaceVPAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Implemented by the host to receive emoji taps, delete taps and send-button taps.
     */
    public interface OnEmojiClickListener{
        void onEmojiDelete();

        void onEmojiClick(EmojiEntry emojiEntry);

        void onClickSendTv();
    }
}
