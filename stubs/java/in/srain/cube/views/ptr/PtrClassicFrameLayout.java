// Stand-in for the ultra-ptr library's PtrClassicFrameLayout (not served by any registry): only the members this app calls.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
	public PtrClassicFrameLayout(Context context) { super(context, null); }

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setLastUpdateTimeRelateObject(Object o) { } // no header, so no "last updated" text
}
