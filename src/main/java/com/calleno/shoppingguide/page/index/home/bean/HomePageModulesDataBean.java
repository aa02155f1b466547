/*
 * Holds one home module entry as plain fields with getters only. The title and subtitle share one
 * shape of text plus gradient colours, and the goods use a goods type nested here. Nothing is
 * parsed or checked here: colours and prices stay strings, unset strings and lists read as null,
 * and ints read as 0.
 */
package com.calleno.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * One entry of a home module's data: its title and subtitle with their colours, whether a
 * countdown replaces the subtitle, and its goods.
 */
public class HomePageModulesDataBean {
    private TitleBean title;
    private SubtitleBean subtitle;
    /**
     * An int flag rather than a boolean; it stays 0 whenever it is not set.
     */
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /** A text with its colours: start and end of the text's gradient and of the background's. */
    public static class TitleBean {
        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Adds nothing, so a subtitle carries exactly the text and four colour strings of a title.
     */
    public static class SubtitleBean extends TitleBean {
    }

    /** A module's goods: overdue is 1 while the goods can be opened. */
    public static class NormGoodsBean {
        /**
         * Kept as a string, as is price, which the super brand adapter puts into text unchanged.
         */
        private String id;
        private String title;
        private String image;
        private String price;
        private int overdue;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public int getOverdue() {
            return overdue;
        }
    }
}
