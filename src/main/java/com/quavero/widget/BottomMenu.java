/*
 * Builds an iOS-style bottom sheet dialog. The constructors store the items and the listener, then
 * initMenu styles the window, inflates the layout and adds one centred text row per item, with
 * thin separators between the rows. Item rows report their index, and the cancel button and back
 * key report -1, all through the one MenuItemOnClickListener, which also receives the dialog.
 * Nothing here dismisses the menu after a choice, so the listener owns closing it; a tap outside
 * closes it without any callback.
 */
package com.quavero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ooframework.utils.ResourceUtils;
import com.quavero.R;

import java.util.ArrayList;

/**
 * 仿IOS选择底部弹窗
 */
public class BottomMenu extends Dialog implements View.OnClickListener{

    /**
     * Items as passed in; a row's tag is its index into this list.
     */
    ArrayList<MenuItem> mItems;
    /**
     * May be null; item, cancel and back-key events then do nothing beyond the back key still
     * being consumed.
     */
    MenuItemOnClickListener mListener;
    LinearLayout ll_item_container;
    TextView tv_cancel;

    /**
     * 初始化监听器
     * @param listener
     */
    public BottomMenu(@NonNull Context context,ArrayList<MenuItem> items,MenuItemOnClickListener listener) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context,0,items,listener);
    }

    public BottomMenu(@NonNull Context context, @StyleRes int themeResId, ArrayList<MenuItem> items, MenuItemOnClickListener listener) {
        super(context, themeResId);
        init(context,items,listener);
    }

    /**
     * Public, but each call runs initMenu, whose requestWindowFeature must come before any content
     * is set; the constructor is the point where it runs.
     */
    public void init(Context context, ArrayList<MenuItem> items, MenuItemOnClickListener listener){
        mItems = items;
        mListener = listener;
        initMenu();
    }

    void initMenu(){
        // initWindow runs first because requestWindowFeature throws once setContentView below has
        // added content.
        initWindow();

        View view =  View.inflate(getContext(),R.layout.layout_bottom_menu,null);
        setContentView(view);
        // Outside taps dismiss the dialog directly, without calling mListener.
        setCanceledOnTouchOutside(true);

        ll_item_container = (LinearLayout) view.findViewById(R.id.ll_item_container);
        tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);

        // With a null list, no rows, no cancel handler and no key listener are set, so only the
        // inflated layout shows and the back key closes the dialog the default way.
        if(mItems != null){

            // Clears any children the inflated layout already holds, so the container shows only
            // the rows built here.
            if(ll_item_container.getChildCount() > 0){
                ll_item_container.removeAllViews();
            }

            //初始化View内容
            int size = mItems.size();

            Context context = getContext();
            int _40 = context.getResources().getDimensionPixelOffset(R.dimen._40);
            int _1 = context.getResources().getDimensionPixelOffset(R.dimen._1);
            // setTextSize(float) below reads this value as sp.
            float tvSize = ResourceUtils.getXmlDef(context, R.dimen._sp12);

            LinearLayout.LayoutParams layoutParamsTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,_40);

            LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,_1);

            int colorTv = Color.parseColor("#383838");
            int colorLineBg = Color.parseColor("#eeeeee");

            for(int i=0;i<size;i++){
                MenuItem menuItem = mItems.get(i);

                // 创建View
                TextView tv = new TextView(context);

                tv.setText(menuItem.name);
                tv.setLayoutParams(layoutParamsTv);
                tv.setGravity(Gravity.CENTER);
                // An empty or null textColor falls back to #383838; any other value goes through
                // Color.parseColor, which throws IllegalArgumentException for a string it cannot
                // parse.
                tv.setTextColor(TextUtils.isEmpty(menuItem.textColor) ? colorTv : Color.parseColor(menuItem.textColor));
                tv.setTextSize(tvSize);
                if(menuItem.isBlod){
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//粗体
                }
                tv.setBackgroundResource(android.R.color.white);
                // The tag holds the item index, not the child index: with three items the
                // container holds row 0, line, row 1, line, row 2, and tapping the last row
                // reports 2.
                tv.setTag(i);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null){
                            mListener.onClick((Integer) v.getTag(), BottomMenu.this);
                        }
                    }
                });
                ll_item_container.addView(tv);

                //不是最后一个添加横线
                if(i != size-1){
                    View line = new View(context);
                    line.setLayoutParams(layoutParamsLine);
                    line.setBackgroundColor(colorLineBg);
                    ll_item_container.addView(line);
                }
            }

            // A tap on tv_cancel goes to this class's onClick, which maps it to -1.
            tv_cancel.setOnClickListener(this);

            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean is = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // The back key is routed through the cancel path once, on release, and both
                        // its events are consumed by returning true, so the dialog does not close on
                        // its own. The listener gets -1 and has to dismiss it.
                        if (event.getAction() == KeyEvent.ACTION_UP) BottomMenu.this.onClick(tv_cancel);
                        is = true;
                    }
                    return is;
                }
            });
        }
    }

    /**
     * 初始化Dialog样式
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        // Zero padding and a transparent background let the content reach the window edges; with
        // width MATCH_PARENT and gravity BOTTOM below, the sheet spans the bottom of the screen
        // and its height wraps its rows.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        dialogWindow.setSoftInputMode(softInputMode);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only tv_cancel is handled here; item rows have their own anonymous listeners.
        switch (v.getId()){
            case R.id.tv_cancel:
                //取消按钮
                if(mListener != null){
                    mListener.onClick(-1, BottomMenu.this);
                }
                break;
        }
    }

    /**
     * 选项点击监听
     */
    public interface MenuItemOnClickListener{
        //返回值:点击的索引位置 其中取消默认索引为-1
        public void onClick(int position, BottomMenu bottomMenu);
    }

    public static class MenuItem {
        public String name;
        public String textColor;
        /**
         * Stays true with the first two constructors; only the three-argument one can turn bold
         * off.
         */
        public boolean isBlod = true;//是否加粗 默认是true

        /**
         * Leaves textColor null, so the row gets the default colour.
         */
        public MenuItem(String name) {
            this.name = name;
        }

        public MenuItem(String name, String textColor) {
            this.name = name;
            this.textColor = textColor;
        }

        public MenuItem(String name, String textColor, boolean blod) {
            this(name, textColor);
            this.isBlod = blod;
        }
    }
}
