/*
 * One text/value string pair, the same shape as the entries in ProjectScreenModel.
 */
package com.zenbezo.manager.model;

public class ProjectScreenAdapterModel {

    public String text;
    public String value;

}
