/*
 * Holds what is known about one ad (format, ids, network, placement, waterfall and revenue) as a
 * plain value object. Callers set values on the nested Builder with chained setters and call
 * build(), which copies every Builder field into a new DDAd. The listener callbacks then take that
 * DDAd as their argument.
 */
package com.evreNix.model;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;

public class DDAd {


    /**
     * Fields are public and non-final, so they can be changed after build(); the getters return
     * them as they stand.
     */
    public MaxAdFormat mMaxAdFormat;
    public String mtAdUnitId;
    public String mNetworkName;
    public String mNetworkPlacement;
    public String mPlacement;
    public MaxAdWaterfallInfo mWaterfall;
    public String mCreativeId;
    /**
     * Stays 0.0 when setmRevenue was never called on the Builder; object fields that were never
     * set stay null.
     */
    public double mRevenue;
    public String mRevenuePrecision;

    public String getAdUnitId() {
        return mtAdUnitId;
    }

    public String getCreativeId() {
        return mCreativeId;
    }

    public MaxAdFormat getFormat() {
        return mMaxAdFormat;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public String getNetworkPlacement() {
        return mNetworkPlacement;
    }

    public String getPlacement() {
        return mPlacement;
    }

    public double getRevenue() {
        return mRevenue;
    }

    public String getRevenuePrecision() {
        return mRevenuePrecision;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return mWaterfall;
    }

    /**
     * Private, so instances come only from Builder.build(). References are copied, so a
     * MaxAdWaterfallInfo is shared with the Builder, but later setter calls on the Builder do not
     * change this ad.
     */
    private DDAd(Builder builder) {
        mMaxAdFormat = builder.mMaxAdFormat;
        mtAdUnitId = builder.mtAdUnitId;
        mNetworkName = builder.mNetworkName;
        mNetworkPlacement = builder.mNetworkPlacement;
        mPlacement = builder.mPlacement;
        mWaterfall = builder.mWaterfall;
        mCreativeId = builder.mCreativeId;
        mRevenue = builder.mRevenue;
        mRevenuePrecision = builder.mRevenuePrecision;
    }


    /**
     * Each setter stores its value and returns the same Builder for chaining; fields that are
     * never set keep Java defaults (null or 0.0).
     */
    public static class Builder {

        public MaxAdFormat mMaxAdFormat;
        public String mtAdUnitId;
        public String mNetworkName;
        public String mNetworkPlacement;
        public String mPlacement;
        public MaxAdWaterfallInfo mWaterfall;
        public String mCreativeId;
        public double mRevenue;
        public String mRevenuePrecision;

        /**
         * Can be called more than once; each call returns a new DDAd holding the Builder's current
         * values.
         */
        public DDAd build() {
            return new DDAd(this);
        }

        public Builder setMtAdUnitId(String mtAdUnitId) {
            this.mtAdUnitId = mtAdUnitId;
            return this;
        }

        public Builder setmCreativeId(String mCreativeId) {
            this.mCreativeId = mCreativeId;
            return this;
        }

        public Builder setmMaxAdFormat(MaxAdFormat mMaxAdFormat) {
            this.mMaxAdFormat = mMaxAdFormat;
            return this;
        }

        public Builder setmNetworkName(String mNetworkName) {
            this.mNetworkName = mNetworkName;
            return this;
        }

        public Builder setmNetworkPlacement(String mNetworkPlacement) {
            this.mNetworkPlacement = mNetworkPlacement;
            return this;
        }

        public Builder setmPlacement(String mPlacement) {
            this.mPlacement = mPlacement;
            return this;
        }

        public Builder setmRevenue(double mRevenue) {
            this.mRevenue = mRevenue;
            return this;
        }

        public Builder setmRevenuePrecision(String mRevenuePrecision) {
            this.mRevenuePrecision = mRevenuePrecision;
            return this;
        }

        public Builder setmWaterfall(MaxAdWaterfallInfo mWaterfall) {
            this.mWaterfall = mWaterfall;
            return this;
        }
    }

}
