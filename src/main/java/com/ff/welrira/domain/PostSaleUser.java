/*
 * Holds a customer's contact and organization details: name, phone and address lists, free-form
 * attributes, company, department, title, remark, city and province. These details move through a
 * Parcel. Builders come only from builderOf, which presets the six organization and location
 * fields, or from toBuilder, which starts from an existing user. build() then stores the builder's
 * values in an object exposed through getters. writeToParcel and the Parcel constructor walk the
 * fields in the same order, and the attributes map is encoded by hand as a count followed by key
 * and value pairs.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息
 */
public class PostSaleUser implements Parcelable {
    /**
     * 客户名
     */
    private String customerName;
    /**
     * 手机列表
     */
    private List<String> phones;
    /**
     * 地址
     */
    private String address;
    /**
     * 地址列表
     */
    private List<String> addresses;
    /**
     * 扩展字端
     */
    private Map<String, String> attributes;
    /**
     * 所属公司
     */
    private String company;
    /**
     * 所属部门
     */
    private String department;
    /**
     * 职务
     */
    private String title;
    /**
     * 备注
     */
    private String remark;
    /**
     * 所在城市
     */
    private String city;
    /**
     * 所在省份
     */
    private String province;

    /**
     * References are stored directly, so the lists and the map are shared with the builder, and
     * changes made later to those same objects show up in this user.
     */
    private PostSaleUser(Builder builder) {
        this.company = builder.company;
        this.department = builder.department;
        this.title = builder.title;
        this.remark = builder.remark;
        this.city = builder.city;
        this.province = builder.province;
        this.customerName = builder.customerName;
        this.phones = builder.phones;
        this.address = builder.address;
        this.addresses = builder.addresses;
        this.attributes = builder.attributes;
    }

    /**
     * The postSaleUser argument must not be null, because the builder copies from it by calling
     * each of its getters.
     */
    public static Builder toBuilder(PostSaleUser postSaleUser) {
        return new Builder(postSaleUser);
    }

    /**
     * Only the organization and location fields are preset. Customer name, phones, address,
     * addresses and attributes stay null until their setters are called.
     */
    public static Builder builderOf(String company, String department, String title, String remark,
                                    String city, String province) {
        return new Builder(company, department, title, remark, city, province);
    }

    public String getProvince() {
        return province;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<String> getPhones() {
        return phones;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getCompany() {
        return company;
    }

    public String getDepartment() {
        return department;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerName);
        // Lists go through writeStringList so the reader can rebuild them with
        // createStringArrayList.
        dest.writeStringList(this.phones);
        dest.writeString(this.address);
        dest.writeStringList(this.addresses);
        // The map is written as its size followed by key and value strings. Example: a map of "a"
        // to "1" and "b" to "2" writes 2, then four strings. Null attributes are written as a
        // count of 0.
        dest.writeInt(this.attributes == null ? 0 : this.attributes.size());
        if (this.attributes != null) {
            for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        // The single strings after the map must keep this order, because the reader consumes them
        // right after the attribute loop.
        dest.writeString(this.company);
        dest.writeString(this.department);
        dest.writeString(this.title);
        dest.writeString(this.remark);
        dest.writeString(this.city);
        dest.writeString(this.province);
    }

    /**
     * Reads follow writeToParcel's order. The attribute count read here decides how many strings
     * are consumed before company.
     */
    protected PostSaleUser(Parcel in) {
        this.customerName = in.readString();
        this.phones = in.createStringArrayList();
        this.address = in.readString();
        this.addresses = in.createStringArrayList();
        // A null map was written as a count of 0, so it comes back as an empty HashMap rather than
        // null. For example, a count of 2 makes the loop read four strings, pairing the first with
        // the second and the third with the fourth.
        int attributesSize = in.readInt();
        // The count is used as the map's initial capacity.
        this.attributes = new HashMap<>(attributesSize);
        for (int i = 0; i < attributesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.attributes.put(key, value);
        }
        this.company = in.readString();
        this.department = in.readString();
        this.title = in.readString();
        this.remark = in.readString();
        this.city = in.readString();
        this.province = in.readString();
    }

    public static final Creator<PostSaleUser> CREATOR = new PostSaleUserCreator();

    /**
     * There is no public constructor, so a builder comes only from builderOf or toBuilder. Each
     * setter returns the builder so calls can chain.
     */
    public static final class Builder {
        private String customerName;
        private List<String> phones;
        private String address;
        private List<String> addresses;
        private Map<String, String> attributes;
        private String company;
        private String department;
        private String title;
        private String remark;
        private String city;
        private String province;

        /**
         * Each reference is copied from postSaleUser, so the lists and the map are shared with it,
         * not duplicated.
         */
        private Builder(PostSaleUser postSaleUser) {
            this.company = postSaleUser.getCompany();
            this.department = postSaleUser.getDepartment();
            this.title = postSaleUser.getTitle();
            this.remark = postSaleUser.getRemark();
            this.city = postSaleUser.getCity();
            this.province = postSaleUser.getProvince();
            this.customerName = postSaleUser.getCustomerName();
            this.phones = postSaleUser.getPhones();
            this.address = postSaleUser.getAddress();
            this.addresses = postSaleUser.getAddresses();
            this.attributes = postSaleUser.getAttributes();
        }

        /**
         * Backs builderOf, and its parameter order (company, department, title, remark, city,
         * province) must match that call.
         */
        private Builder(final String company,
                        final String department,
                        final String title,
                        final String remark,
                        final String city,
                        final String province) {
            this.company = company;
            this.department = department;
            this.title = title;
            this.remark = remark;
            this.city = city;
            this.province = province;
        }

        public Builder setCustomerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        public Builder setPhones(List<String> phones) {
            this.phones = phones;
            return this;
        }

        public Builder setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        /**
         * Can be called more than once, and each call creates a new PostSaleUser that shares the
         * builder's current references.
         */
        public PostSaleUser build() {
            return new PostSaleUser(this);
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setAddresses(List<String> addresses) {
            this.addresses = addresses;
            return this;
        }

        public Builder setCompany(String company) {
            this.company = company;
            return this;
        }

        public Builder setDepartment(String department) {
            this.department = department;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setProvince(String province) {
            this.province = province;
            return this;
        }
    }

    /**
     * Used by Android through CREATOR; newArray only allocates an array of nulls of the requested
     * size.
     */
    private static final class PostSaleUserCreator implements Creator<PostSaleUser> {
        @Override
        public PostSaleUser createFromParcel(Parcel in) {
            return new PostSaleUser(in);
        }

        @Override
        public PostSaleUser[] newArray(int size) {
            return new PostSaleUser[size];
        }
    }
}
