package event.msvc.android.responsemodel.agenda;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The agenda page. Its page data has names of its own (getExtraBtnTextColor, a String agendaDateVisible,
 * listings by day), so it is not the common PageData.
 */
public class AgendaResponse extends GeneralResponse {

    private AgendaPageData pageData;

    public AgendaPageData getPageData() {
        return pageData;
    }

    public static class AgendaPageData {

        private AgendaListings listings;
        private String btnColor;
        private String btnBgColor;
        private String color;
        private String extraBtnTextColor;
        private String selectedBtnBgColor;
        private String selectedBtnTxtColor;
        private String borderColor;
        private String agendaDateVisible;

        public AgendaListings getListings() {
            return listings;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public String getBtnBgColor() {
            return btnBgColor;
        }

        public String getColor() {
            return color;
        }

        public String getExtraBtnTextColor() {
            return extraBtnTextColor;
        }

        public String getSelectedBtnBgColor() {
            return selectedBtnBgColor;
        }

        public String getSelectedBtnTxtColor() {
            return selectedBtnTxtColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getAgendaDateVisible() {
            return agendaDateVisible;
        }
    }

    /**
     * One day a tab: its date, its title and its sessions, at the same index of the three lists.
     */
    public static class AgendaListings {

        private List<String> dateList;
        private List<String> titleList;
        private List<ArrayList<AgendaData>> agendaArray;

        public List<String> getDateList() {
            return dateList;
        }

        public List<String> getTitleList() {
            return titleList;
        }

        public List<ArrayList<AgendaData>> getAgendaArray() {
            return agendaArray;
        }
    }
}
