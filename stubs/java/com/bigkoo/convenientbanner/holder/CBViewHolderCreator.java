// Stand-in for the ConvenientBanner library's CBViewHolderCreator (not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
	H createHolder();
}
