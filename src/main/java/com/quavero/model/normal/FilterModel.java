package com.quavero.model.normal;

/** One choice in a filter or search popup. */
public class FilterModel {
    public String name;
}
