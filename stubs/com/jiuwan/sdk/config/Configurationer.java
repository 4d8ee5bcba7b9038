/*
 * Stand-in for the host SDK's configuration: the channel configuration, read from
 * channel_conf.json among the main code's resources.
 */
package com.jiuwan.sdk.config;

import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class Configurationer {
    private final JSONObject conf;

    private Configurationer(JSONObject conf) {
        this.conf = conf;
    }

    public static Configurationer getChannelConf() throws JSONException {
        Scanner in = new Scanner(Configurationer.class.getResourceAsStream("/channel_conf.json"), "UTF-8");
        return new Configurationer(new JSONObject(in.useDelimiter("\\A").next()));
    }

    /** Throws JSONException for a key that the configuration lacks. */
    public Object getValue(String key) throws JSONException {
        return conf.get(key);
    }
}
