/*
 * Holds the body of a page inside PageDataResponse in one flat class with the fields of every page
 * kind: listings of PageDataList entries, styling colours, slider settings, embedded HTML or a
 * URL, world clocks, score rows and currency rates. Each screen reads only the subset it needs,
 * and fields a reply leaves out stay null or 0. HomeActivity reads getListings for its tiles and
 * getSubHeading for the line under the title.
 */
package event.msvc.android.responsemodel.common;

import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.others.WorldClock;
import java.util.List;

public class PageData {

    /**
     * Entries of the page; HomeActivity gives this list to its grid adapter and opens the entry at
     * the tapped position.
     */
    private List<PageDataList> listings;
    private String subHeading;
    private String subHeadingColor;
    private String color;
    private String borderColor;
    private String btnBgColor;
    private String btnColor;
    private String selectedBtnBgColor;
    private String selectedBtnTxtColor;
    /**
     * Spelled with a lower-case c (extraBtnTextcolor), unlike AgendaPageData's extraBtnTextColor,
     * so its getter is getExtraBtnTextcolor.
     */
    private String extraBtnTextcolor;
    /**
     * An int here, while AgendaPageData keeps agendaDateVisible as a String.
     */
    private int agendaDateVisible;
    private String placeholder;
    private int openFeedback;
    private String label;
    private String top;
    private String videoUrl;
    private String siImage;
    private String html;
    private String url;
    private int sliderView;
    private List<String> sliderImages;
    private int download;
    private int more;
    /**
     * Country and time-zone pairs; see WorldClock.
     */
    private List<WorldClock> worldClocks;
    /**
     * Rows of member image, member name and star value; see ScoreList.
     */
    private List<ScoreList> scoreListing;
    private List<CurrencyData> currencyDataList;
    private String currentCountry;

    public List<PageDataList> getListings() {
        return listings;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getSubHeadingColor() {
        return subHeadingColor;
    }

    public String getColor() {
        return color;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getSelectedBtnBgColor() {
        return selectedBtnBgColor;
    }

    public String getSelectedBtnTxtColor() {
        return selectedBtnTxtColor;
    }

    public String getExtraBtnTextcolor() {
        return extraBtnTextcolor;
    }

    public int getAgendaDateVisible() {
        return agendaDateVisible;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getOpenFeedback() {
        return openFeedback;
    }

    public String getLabel() {
        return label;
    }

    public String getTop() {
        return top;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSiImage() {
        return siImage;
    }

    public String getHtml() {
        return html;
    }

    public String getUrl() {
        return url;
    }

    public int getSliderView() {
        return sliderView;
    }

    public List<String> getSliderImages() {
        return sliderImages;
    }

    public int getDownload() {
        return download;
    }

    public int getMore() {
        return more;
    }

    public List<WorldClock> getWorldClocks() {
        return worldClocks;
    }

    public List<ScoreList> getScoreListing() {
        return scoreListing;
    }

    public List<CurrencyData> getCurrencyDataList() {
        return currencyDataList;
    }

    public String getCurrentCountry() {
        return currentCountry;
    }

    /**
     * One currency of the converter: its label and its rate against the page's own currency.
     */
    public static class CurrencyData {

        private String label;
        /**
         * The rate is kept as a String, so callers parse it before any arithmetic.
         */
        private String rate;

        public String getLabel() {
            return label;
        }

        public String getRate() {
            return rate;
        }
    }
}
