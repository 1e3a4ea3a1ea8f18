package com.quavero.widget.cityview;

import com.quavero.model.normal.FilterModel;

/** A city choice in the search popup; a FilterModel so the popup's click can hand it on as one. */
public class CitySortModel extends FilterModel {

    public String getName() {
        return name;
    }
}
