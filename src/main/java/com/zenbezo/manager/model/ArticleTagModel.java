package com.zenbezo.manager.model;

/**
 * One tag of a home page article, parsed with fastjson from the article's articleTag JSON array
 * string. color is a colour string for Color.parseColor, e.g. "#FF6600". fastjson fills the
 * fields through the setters.
 */
public class ArticleTagModel {

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
