package com.letv.loginsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The country list: continent rows followed by their countries.
 */
public class CountryArea extends BaseResponse {
    private ArrayList<CountryAreaBean> countryAreaBeanList;

    public ArrayList<CountryAreaBean> getCountryAreaBeanList() {
        return countryAreaBeanList;
    }

    public void setCountryAreaBeanList(ArrayList<CountryAreaBean> countryAreaBeanList) {
        this.countryAreaBeanList = countryAreaBeanList;
    }

    public static class CountryAreaBean implements Serializable {
        private String countryBelongContinent;
        private String countryShortName;
        private String countryAreaId;
        private String countryAreaName;
        private String countryAreaImage;

        public String getCountryBelongContinent() {
            return countryBelongContinent;
        }

        public void setCountryBelongContinent(String countryBelongContinent) {
            this.countryBelongContinent = countryBelongContinent;
        }

        public String getCountryShortName() {
            return countryShortName;
        }

        public void setCountryShortName(String countryShortName) {
            this.countryShortName = countryShortName;
        }

        public String getCountryAreaId() {
            return countryAreaId;
        }

        public void setCountryAreaId(String countryAreaId) {
            this.countryAreaId = countryAreaId;
        }

        public String getCountryAreaName() {
            return countryAreaName;
        }

        public void setCountryAreaName(String countryAreaName) {
            this.countryAreaName = countryAreaName;
        }

        public String getCountryAreaImage() {
            return countryAreaImage;
        }

        public void setCountryAreaImage(String countryAreaImage) {
            this.countryAreaImage = countryAreaImage;
        }
    }
}
