package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builder fields left unset default to 0, false and null.
 */
public class BaseLine implements Parcelable {
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    private int thickness;//线的宽度
    private boolean dashed;//是否虚线
    private  UpdateChannel style;//升级方式
    private  int color;//线的颜色
    private  int alpha;// 透明度


    public static Builder builder(){
        return new Builder();
    }

    private BaseLine(Builder builder) {
        this.startX = builder.startX;
        this.startY = builder.startY;
        this.endX = builder.endX;
        this.endY = builder.endY;
        this.thickness = builder.thickness;
        this.dashed = builder.dashed;
        this.style = builder.style;
        this.color = builder.color;
        this.alpha = builder.alpha;
    }

    protected BaseLine(Parcel in) {
        startX = in.readInt();
        startY = in.readInt();
        endX = in.readInt();
        endY = in.readInt();
        thickness = in.readInt();
        // dashed travels as a single byte, 1 or 0.
        dashed = in.readByte() != 0;
        int tmpStyle = in.readInt();
        // -1 stands for null. Any other value is an ordinal of UpdateChannel, so reordering its
        // constants changes how existing parcels decode.
        style = tmpStyle == -1 ? null : UpdateChannel.values()[tmpStyle];
        color = in.readInt();
        alpha = in.readInt();
    }

    public static final Creator<BaseLine> CREATOR = new Creator<BaseLine>() {
        @Override
        public BaseLine createFromParcel(Parcel in) {
            return new BaseLine(in);
        }

        @Override
        public BaseLine[] newArray(int size) {
            return new BaseLine[size];
        }
    };

    public boolean isDashed() {
        return dashed;
    }

    public UpdateChannel getStyle() {
        return style;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    public int getThickness() {
        return thickness;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startX);
        dest.writeInt(startY);
        dest.writeInt(endX);
        dest.writeInt(endY);
        dest.writeInt(thickness);
        dest.writeByte((byte) (dashed ? 1 : 0));
        // Write order: the four coordinates, thickness, dashed byte, style ordinal, color, alpha.
        // The Parcel constructor must read in exactly this order.
        dest.writeInt(style == null ? -1 : style.ordinal());
        dest.writeInt(color);
        dest.writeInt(alpha);
    }

    /**
     * {@code BaseLine} builder static inner class.
     */
    public static final class Builder {
        private int startX;
        private int startY;
        private int endX;
        private int endY;
        private int thickness;//线的宽度
        private boolean dashed;//是否虚线
        private UpdateChannel style;//升级方式
        private int color;//线的颜色
        private int alpha;// 透明度

        private Builder() {
        }


        public Builder setStartX(int val) {
            startX = val;
            return this;
        }

        public Builder setStyle(UpdateChannel val) {
            style = val;
            return this;
        }

        public Builder setDashed(boolean val) {
            dashed = val;
            return this;
        }

        public BaseLine build() {
            return new BaseLine(this);
        }

        public Builder setStartY(int val) {
            startY = val;
            return this;
        }

        public Builder setEndX(int val) {
            endX = val;
            return this;
        }

        public Builder setEndY(int val) {
            endY = val;
            return this;
        }

        public Builder setThickness(int val) {
            thickness = val;
            return this;
        }

        public Builder setColor(int val) {
            color = val;
            return this;
        }

        public Builder setAlpha(int val) {
            alpha = val;
            return this;
        }
    }
}
