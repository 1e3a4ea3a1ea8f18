// Stand-in for the ultra-ptr load-more fork's PtrDefaultHandler2 (not served by any registry): only the members this app calls.
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 {
	public abstract void onRefreshBegin(PtrFrameLayout frame);

	public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
