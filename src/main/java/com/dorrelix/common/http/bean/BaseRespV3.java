package com.dorrelix.common.http.bean;

/**
 * What every V3 response shares: its meta, whose code is 200 on success.
 */
public class BaseRespV3 {

    public Meta meta;

    public static class Meta {

        public int code;
        public String message;
    }
}
