/*
 * Backs an Android list view with its own copy of a List<T>. getView inflates the row layout only
 * when no recycled view is given, then always calls onInitView to bind the row at that position.
 * The add methods change the list and notify the view, and request callbacks do nothing unless a
 * subclass overrides them.
 */
package com.ooframework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ooframework.net.IRespondObserver;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a List<T>: one row layout, bound by onInitView. */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter implements IRespondObserver {
    private final Context mContext;
    private List<T> mList;

    public BaseAdapter(Context context) {
        this(context, null);
    }

    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter; null gives an empty list.
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    public abstract int getContentView();

    public abstract void onInitView(View view, int position);

    @SuppressWarnings("unchecked")
    public <V extends View> V get(View view, int id) {
        return (V) view.findViewById(id);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id moves with its item when addHead shifts the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps what its last item set, so onInitView must set every field it uses.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(getContentView(), parent, false);
        onInitView(view, position);
        return view;
    }

    public List<T> getList() {
        // Returns the live list; changes made through it need notifyDataSetChanged to show.
        return mList;
    }

    public void addWithClear(List<T> list) {
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addHead(T item) {
        // Inserting at 0 moves every existing item up one position.
        mList.add(0, item);
        notifyDataSetChanged();
    }

    public void addLast(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public int getColor(int res) {
        return mContext.getColor(res);
    }

    public Context getContext() {
        return mContext;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSuccess(String taskid, String json) {
    }

    @Override
    public void updateResponseError(String taskid, String rspdesc) {
    }
}
