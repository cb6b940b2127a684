/*
 * Describes a failed ad load or display as a value object holding a numeric code, a message,
 * waterfall info and failure text. It is made by filling a nested Builder and calling its
 * builder() method, which copies the Builder's fields into a new DDError.
 */
package com.evreNix.model;

import com.applovin.mediation.MaxAdWaterfallInfo;

public class DDError {
    public int mCode;
    public String mMessage;
    public MaxAdWaterfallInfo mWaterfall;
    public String mAdLoadFailureInfo;

    /**
     * Public, unlike DDAd's constructor, so a DDError can also be made directly from a Builder; a
     * code that was never set reads as 0 and unset strings read as null.
     */
    public DDError(Builder builder) {
        mCode = builder.mCode;
        mMessage = builder.mMessage;
        mWaterfall = builder.mWaterfall;
        mAdLoadFailureInfo = builder.mAdLoadFailureInfo;
    }

    public String getAdLoadFailureInfo() {
        return mAdLoadFailureInfo;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return mWaterfall;
    }

    public static class Builder {
        public int mCode;
        public String mMessage;
        public MaxAdWaterfallInfo mWaterfall;
        public String mAdLoadFailureInfo;


        /**
         * Named builder() but acts as the build step: each call returns a new DDError with the
         * current values.
         */
        public DDError builder() {
            return new DDError(this);
        }

        public Builder setAdLoadFailureInfo(String mAdLoadFailureInfo) {
            this.mAdLoadFailureInfo = mAdLoadFailureInfo;
            return this;
        }

        public Builder setCode(int mCode) {
            this.mCode = mCode;
            return this;
        }

        public Builder setMessage(String mMessage) {
            this.mMessage = mMessage;
            return this;
        }

        public Builder setWaterfall(MaxAdWaterfallInfo mWaterfall) {
            this.mWaterfall = mWaterfall;
            return this;
        }
    }
}
