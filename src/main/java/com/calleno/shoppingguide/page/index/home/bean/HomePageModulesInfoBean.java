/*
 * Holds one home-page module's display settings as a mutable bean: background color and image
 * strings, title and subtitle text, a title visibility value, margins and paddings on four sides,
 * width, height and row-count values, a logo string, and three more ints. Each field has a plain
 * getter and setter pair with no validation, conversion or derived values, so a caller reads back
 * exactly what was last set. HomePageModulesListBean carries one instance of it as its
 * module_info.
 */
package com.calleno.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {
    /**
     * after_close, btn_interval and close_btn have no initializer, but as int fields they still
     * start at 0, the same value the explicitly initialized ints below start with.
     */
    private int after_close;
    private int btn_interval;
    /**
     * The String fields start as empty strings rather than null, so their getters return "" until
     * a setter runs; passing null to a setter replaces that with null.
     */
    private String bg_color = "";
    private String bg_image = "";
    private int close_btn;
    private String title = "";
    private String subtitle = "";
    /**
     * Stored as an int rather than a boolean, so any int value is kept; nothing here limits it to
     * 0 or 1.
     */
    private int title_visible = 0;
    /**
     * Margins and paddings are stored as given, with no unit conversion or range check, so
     * negative values are kept unchanged.
     */
    private int margin_top = 0;
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;
    private int padding_left = 0;
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;
    /**
     * These four sizing values are independent fields; the bean never combines them, so any
     * relation between them is left to the code that reads them.
     */
    private int width_unit = 0;
    private int module_width = 0;
    private int module_height = 0;
    private int row_quantity = 0;
    private String logo = "";

    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public String getBg_color() {
        return bg_color;
    }

    /**
     * Stores the reference as passed, with no null check or trimming.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Like the other String setters, this can overwrite the "" default with null.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }
}
