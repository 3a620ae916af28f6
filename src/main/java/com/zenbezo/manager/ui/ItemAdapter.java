/*
 * An abstract ListView adapter that keeps its own list of items and fills rows through holder
 * objects supplied by subclasses via createHolder and getItemLayoutId. getView inflates a row when
 * no recycled view is passed, stores the holder as the view's tag, then sets the holder's position
 * and calls bind and, unless refreshPending is set, onItemBound. Every list setter resets
 * refreshPending, and most of them call notifyDataSetChanged, which also empties boundPositions.
 * The selected position is passed to holders as the isSelected flag in bind.
 */
package com.zenbezo.manager.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {

	/**
	 * Filled by copying the caller's elements with addAll, so later changes to the caller's list
	 * do not show here.
	 */
	private List<T> items = new ArrayList<T>();
	protected Context context;
	/**
	 * A value of -1 means no row is selected; ItemHolder.bind compares each row's position against
	 * it.
	 */
	private int selectedPosition = -1;
	private LayoutInflater inflater;
	/**
	 * Every holder that getView has handed out; setItems, replaceItemsSilently and clearItems
	 * empty it.
	 */
	private List<ItemHolder<T>> holders = new ArrayList<ItemHolder<T>>();
	/**
	 * Together with visibleCount this sets an inclusive window for refreshVisibleHolders; for
	 * example, 10 and 5 cover positions 10 to 15, six rows.
	 */
	private int firstVisiblePosition = 0;
	private int visibleCount = 0;
	/**
	 * While true, getView binds rows but skips onItemBound; each list setter sets it back to
	 * false.
	 */
	private boolean refreshPending = false;
	/**
	 * Positions that got onItemBound from getView since the last notifyDataSetChanged, so
	 * refreshVisibleHolders does not repeat them.
	 */
	private List<Integer> boundPositions = new ArrayList<Integer>();

	public ItemAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public abstract ItemHolder<T> createHolder(int viewType);

	/**
	 * A null argument just empties the list.
	 */
	public void setItems(List<T> items) {
		refreshPending = false;
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		holders.clear();
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	public void replaceItemsSilently(List<T> items) {
		// The identity check matters when the caller passes back getItems(): clearing and then
		// calling addAll from the same list would leave it empty. No notify is sent, so the view
		// only updates on its next refresh.
		if (this.items != items) {
			refreshPending = false;
			if (this.items == null) {
				this.items = new ArrayList<T>();
			}
			holders.clear();
			this.items.clear();
			if (items != null) {
				this.items.addAll(items);
			}
		}
	}

	public void addItems(List<T> insertItems) {
		refreshPending = false;
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		if (insertItems != null) {
			this.items.addAll(insertItems);
		}
		notifyDataSetChanged();
	}

	/**
	 * 把新数组 添加到“当前数组”的 某个位置下
	 */
	public void insertItems(List<T> insertItems, int position) {
		refreshPending = false;
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		if (insertItems != null) {
			// The position must be between 0 and size, or addAll throws IndexOutOfBoundsException.
			this.items.addAll(position, insertItems);
		}
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		refreshPending = false;
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		if (item != null) {
			this.items.add(item);
		}
		notifyDataSetChanged();
	}

	public void insertItemsAt(int index, List<T> insertItems) {
		refreshPending = false;
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		// Unlike insertItems, a null list sends no notify.
		if (insertItems != null) {
			this.items.addAll(index, insertItems);
			notifyDataSetChanged();
		}
	}

	public void insertItem(int index, T item) {
		refreshPending = false;
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		if (item != null) {
			this.items.add(index, item);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		this.items.clear();
		holders.clear();
		this.notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// Positions outside 0 to size-1 are ignored without error.
		if (this.items != null && position < this.items.size() && position >= 0) {
			this.items.remove(position);
			this.notifyDataSetChanged();
		}
	}

	public abstract int getItemLayoutId(int viewType);

	public void setSelectedPosition(int selecedPosition) {
		this.selectedPosition = selecedPosition;
		// Sending a notify makes rows bind again, so the new isSelected flag reaches them.
		this.notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public List<T> getItems() {
		// Returns the live list, so changes made through it bypass notifyDataSetChanged.
		return items;
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// A position out of range is caught, and the method returns null instead of throwing.
		try {
			return items != null ? items.get(position) : null;
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The ID is the position, so IDs shift when items are inserted or removed.
		return position;
	}

	public abstract class ItemHolder<T> {
		/**
		 * Set again by getView on every bind, because a recycled holder moves between rows.
		 */
		private int position = -1;

		public void setPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		public abstract void initView(View v, int position);

		public void bind(T item, int position) {
			onBind(item, position, getSelectedPosition() == position);
		}

		public void onBind(T item, int position, boolean isSelected) {
		}

		public void onItemBound(T item, int position) {
		}
	}

	private void refreshVisibleHolders() {
		// Calls onItemBound for holders inside the window that getView has not already reported,
		// then clears the record.
		for (int i = 0; i < holders.size(); i++) {
			int position = holders.get(i).getPosition();
			if (position >= firstVisiblePosition
					&& position <= firstVisiblePosition + visibleCount) {
				if (!boundPositions.contains(position)) {
					holders.get(i).onItemBound(getItem(position), position);
				}
			}
		}
		boundPositions.clear();
	}

	@Override
	public void notifyDataSetChanged() {
		boundPositions.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemHolder<T> holder;
		// The holder is created before the layout is inflated, because initView needs both the new
		// view and the holder.
		if (convertView == null) {
			int viewType = getItemViewType(position);
			holder = createHolder(viewType);
			convertView = inflater.inflate(getItemLayoutId(viewType), null);
			holder.initView(convertView, position);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			// The tag set on a new row's view carries the holder; the contains check keeps
			// recycled holders from being listed twice.
			holder = (ItemHolder<T>) convertView.getTag();
			if (!holders.contains(holder)) {
				holders.add(holder);
			}
		}
		try {
			holder.setPosition(position);
			holder.bind(getItem(position), position);
			if (!refreshPending) {
				boundPositions.add(position);
				holder.onItemBound(getItem(position), position);
			}
		} catch (Exception e) {
			// A failure in bind is printed, and the row is still returned.
			e.printStackTrace();
		}
		return convertView;
	}
	protected int getColorRes(int resId) {
		// Returns 0 when there is no context.
		return context == null ? 0 : context.getResources().getColor(resId);
	}

	protected String getStringRes(int resId) {
		return context == null ? null : context.getResources().getString(resId);
	}
}
