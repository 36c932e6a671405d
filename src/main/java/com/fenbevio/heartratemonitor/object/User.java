/*
 * Plain data holder with one private field per database key and a getter and setter pair for each,
 * so the database maps keys onto these property names.
 */
package com.fenbevio.heartratemonitor.object;

/**
 * One promotion entry under "app11" in the database, filled by DataSnapshot.getValue(User.class)
 * through the no-argument constructor and the setters.
 */
public class User {
    private String name;
    private String des;
    private String image;
    private String screen;
    private String link;
    private String pack;
    /**
     * Integer rather than int, so a missing number stays null instead of becoming 0.
     */
    private Integer number;

    public User() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
