/*
 * Holds one company name as a public field, with no other state.
 */
package com.quavero.model.adatper;

public class EdcTrainingBean {
    public String companyName;
}
