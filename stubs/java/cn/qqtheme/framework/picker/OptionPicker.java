// Stand-in for the AndroidPicker library's OptionPicker (not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** A dialog listing the options; picking one closes it and reports index and text. */
public class OptionPicker {
	public interface OnOptionPickListener {
		void onOptionPicked(int index, String item);
	}

	private final Activity activity;
	private final String[] items;
	private boolean cancelOutside = true;
	private int selected, textSize;
	private OnOptionPickListener listener;

	public OptionPicker(Activity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	public void setCanceledOnTouchOutside(boolean b) { cancelOutside = b; }
	public void setDividerRatio(float ratio) { } // no wheel dividers in a list dialog
	public void setCycleDisable(boolean b) { } // a list never cycles
	public void setSelectedIndex(int index) { selected = index; }
	public void setTextSize(int sp) { textSize = sp; }
	public void setOnOptionPickListener(OnOptionPickListener l) { listener = l; }

	public void show() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = (TextView) super.getView(position, convertView, parent);
				if (textSize > 0) tv.setTextSize(textSize);
				return tv;
			}
		};
		AlertDialog dialog = new AlertDialog.Builder(activity).setSingleChoiceItems(adapter, selected, (d, which) -> {
			d.dismiss();
			if (listener != null) listener.onOptionPicked(which, items[which]);
		}).create();
		dialog.setCanceledOnTouchOutside(cancelOutside);
		dialog.show();
	}
}
