/*
 * Holds MQTT connection settings: client id, credentials, host, protocol, subscribe and publish
 * topics, subscription and publish lists, servers, and key, token and vehicle id strings. A
 * Builder gathers them and build copies them in, five of them through public setters that also let
 * callers change an instance later. isSameAs and sameAs compare two configurations at two levels
 * of strictness. The Parcel constructor reads the thirteen fields in exactly the order
 * writeToParcel writes them.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Mqtt implements Parcelable {
    private List<String> subscriptions;
    private String clientId;
    private String username;
    private String password;
    private String protocol;
    private String host;
    private String subscribeTopic;
    private String publishTopic;
    private List<String> publishList;
    private List<String> servers;
    private String key;
    private String token;
    private String vehicleId;

    /**
     * The first five fields go through setters and the rest are assigned directly; the effect is
     * the same, since those setters only assign. The lists are shared with the builder, not
     * copied.
     */
    private Mqtt(Builder builder) {
        setClientId(builder.clientId);
        setHost(builder.host);
        setPassword(builder.password);
        setSubscribeTopic(builder.subscribeTopic);
        setPublishTopic(builder.publishTopic);

        this.subscriptions = builder.subscriptions;
        this.publishList = builder.publishList;
        this.protocol = builder.protocol;
        this.username = builder.username;
        this.servers = builder.servers;
        this.key = builder.key;
        this.token = builder.token;
        this.vehicleId = builder.vehicleId;
    }

    /**
     * Passing null throws NullPointerException. The copy keeps only clientId, username, password,
     * protocol and publishList, so host, the topics, subscriptions, servers, key, token and
     * vehicleId start null and must be set again before build.
     */
    public static Builder toBuilder(Mqtt mqtt) {
        return new Builder(mqtt);
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<String> getSubscriptions() {
        return subscriptions;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * A null field on oth matches anything. Password and publish topic are compared only when oth
     * has them, and the subscription lists only when both are non-null. The lists must have equal
     * size and every element of each must appear in the other, so order is ignored: [a, b] against
     * [b, a] is true, and [a] against [a, b] is false by size. Only oth's nulls are skipped, so
     * swapping the two objects can change the result.
     */
    public boolean isSameAs(Mqtt oth) {
        if(oth == null) return false;
        if(oth.getPassword() != null && !oth.getPassword().equals(password)) return false;
        if(oth.getPublishTopic() != null && !oth.getPublishTopic().equals(publishTopic)) return false;

        if (oth.getSubscriptions() == null || subscriptions == null) return true;

        if (oth.getSubscriptions().size() != subscriptions.size()) return false;

        // Containment is checked both ways because equal size plus one-way containment would let
        // oth [a, a] pass against [a, b]; the second loop rejects it when b is missing from oth.
        for (String s : oth.getSubscriptions()) {
            if (!subscriptions.contains(s)) return false;
        }

        for (String s : subscriptions) {
            if (!oth.getSubscriptions().contains(s)) return false;
        }

        return true;
    }

    /**
     * Like isSameAs, and the topics, servers, key, token and vehicle id are equal too.
     */
    public boolean sameAs(Mqtt oth) {
        // Objects.equals compares publishTopic here, so a null on oth must be matched by a null on
        // this object, unlike in isSameAs.
        return isSameAs(oth) && Objects.equals(subscribeTopic, oth.subscribeTopic)
                && Objects.equals(publishTopic, oth.publishTopic) && Objects.equals(servers, oth.servers)
                && Objects.equals(key, oth.key) && Objects.equals(token, oth.token)
                && Objects.equals(vehicleId, oth.vehicleId);
    }

    public String getSubTopic() {
        return subscribeTopic;
    }

    public String getTopic() {
        return publishTopic;
    }

    public List<String> getServers() {
        return servers;
    }

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * "user---password", or null without a user name.
     */
    public String getCredentials() {
        return username == null ? null : username + "---" + password;
    }

    public String getClientId() {
        return clientId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setSubscribeTopic(String subscribeTopic) {
        this.subscribeTopic = subscribeTopic;
    }

    public String getHost() {
        return host;
    }

    public void setPublishTopic(String publishTopic) {
        this.publishTopic = publishTopic;
    }

    public String getPassword() {
        return password;
    }

    public String getSubscribeTopic() {
        return subscribeTopic;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * When no list was set, creates an empty one on the first call and keeps it, so the result is
     * never null and additions through it stay in this object.
     */
    public List<String> getPublishList() {
        if (publishList == null) publishList = new ArrayList<>();
        return publishList;
    }

    public String getPublishTopic() {
        return publishTopic;
    }

    public static final class Builder {
        private List<String> subscriptions;
        private String clientId;
        private String username;
        private String password;
        private String protocol;
        private List<String> publishList;
        private String host;
        private String subscribeTopic;
        private String publishTopic;
        private List<String> servers;
        private String key;
        private String token;
        private String vehicleId;

        private Builder() {
        }

        private Builder(Mqtt mqtt) {
            this.clientId = mqtt.getClientId();
            this.username = mqtt.getUsername();
            this.password = mqtt.getPassword();
            this.protocol = mqtt.getProtocol();
            // Goes through getPublishList, so the builder receives a non-null list shared with the
            // source instance.
            this.publishList = mqtt.getPublishList();
        }

        public Builder setSubscriptions(List<String> subscriptions) {
            this.subscriptions = subscriptions;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder setPublishList(List<String> publishList) {
            this.publishList = publishList;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setSubscribeTopic(String subscribeTopic) {
            this.subscribeTopic = subscribeTopic;
            return this;
        }

        public Builder setPublishTopic(String publishTopic) {
            this.publishTopic = publishTopic;
            return this;
        }

        /**
         * Sets the same field as setSubscribeTopic, so whichever is called last wins.
         */
        public Builder subTopic(String subTopic) {
            this.subscribeTopic = subTopic;
            return this;
        }

        /**
         * Sets the same field as setPublishTopic, so whichever is called last wins.
         */
        public Builder topic(String topic) {
            this.publishTopic = topic;
            return this;
        }

        public Builder servers(List<String> servers) {
            this.servers = servers;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder vehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
            return this;
        }

        public Mqtt build() {
            return new Mqtt(this);
        }
    }

    protected Mqtt(Parcel in) {
        clientId = in.readString();
        host = in.readString();
        password = in.readString();
        subscribeTopic = in.readString();
        publishTopic = in.readString();
        // createStringArrayList returns null when writeStringList wrote a null list, so
        // subscriptions, publishList and servers keep a null value across the parcel. publishList
        // becomes an empty list only on the first getPublishList call.
        subscriptions = in.createStringArrayList();
        publishList = in.createStringArrayList();
        protocol = in.readString();
        username = in.readString();
        servers = in.createStringArrayList();
        key = in.readString();
        token = in.readString();
        vehicleId = in.readString();
    }

    public static final Creator<Mqtt> CREATOR = new Creator<Mqtt>() {
        @Override
        public Mqtt createFromParcel(Parcel in) {
            return new Mqtt(in);
        }

        @Override
        public Mqtt[] newArray(int size) {
            return new Mqtt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, so a new field has to go in at the
        // same position in both.
        dest.writeString(clientId);
        dest.writeString(host);
        dest.writeString(password);
        dest.writeString(subscribeTopic);
        dest.writeString(publishTopic);
        dest.writeStringList(subscriptions);
        dest.writeStringList(publishList);
        dest.writeString(protocol);
        dest.writeString(username);
        dest.writeStringList(servers);
        dest.writeString(key);
        dest.writeString(token);
        dest.writeString(vehicleId);
    }
}
