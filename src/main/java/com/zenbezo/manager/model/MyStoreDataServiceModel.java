package com.zenbezo.manager.model;

/**
 * One store service (facility) as the store data screen shows it: built by the screen from a
 * StoreDataServiceModel, whose value "chosen.png|unchosen.png" gives the two images, with the
 * choose flag set when the store offers it.
 */
public class MyStoreDataServiceModel {

    private String name;
    private String value;
    private String chooseImg;
    private String unChooseImg;
    private boolean choose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getChooseImg() {
        return chooseImg;
    }

    public void setChooseImg(String chooseImg) {
        this.chooseImg = chooseImg;
    }

    public String getUnChooseImg() {
        return unChooseImg;
    }

    public void setUnChooseImg(String unChooseImg) {
        this.unChooseImg = unChooseImg;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
