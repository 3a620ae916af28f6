package com.zenbezo.manager.model;

/**
 * One home page function button or banner entry, parsed with fastjson from a template's
 * templateContent (so fastjson fills the fields through the setters). type is a string code
 * ("13" to "20" pick a function screen), url the image, src a link opened in a web page, id the
 * entry's id.
 */
public class IndexFunctionItemModel {

    private int id;
    private String name;
    private String type;
    private String url;
    private String src;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
