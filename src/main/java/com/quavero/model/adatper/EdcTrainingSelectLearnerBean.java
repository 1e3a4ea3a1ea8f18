/*
 * Holds one name as a public field, with no other state.
 */
package com.quavero.model.adatper;

public class EdcTrainingSelectLearnerBean {
    public String name;
}
