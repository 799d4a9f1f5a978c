/*
 * Holds three connection strings (HOST, CONTEXT, port) with getters, setters and a toString. A
 * shared instance comes from getInstance, but the public constructors can also build separate
 * objects, and values set on one of those do not appear on the shared one.
 */
package com.platform.jhj.bean;

public class Config {
    /**
     * Built once when the class loads; all three fields stay null until the setters are called.
     */
    private static final Config INSTANCE = new Config();

    public static final Config getInstance() {
        return INSTANCE;
    }

    private String HOST;

    private String CONTEXT;

    private String port;

    public Config() {
    }

    public Config(String HOST, String CONTEXT, String port) {
        this.HOST = HOST;
        this.CONTEXT = CONTEXT;
        this.port = port;
    }

    public String getHOST() {
        return HOST;
    }

    public void setHOST(String HOST) {
        this.HOST = HOST;
    }

    public String getCONTEXT() {
        return CONTEXT;
    }

    public void setCONTEXT(String CONTEXT) {
        this.CONTEXT = CONTEXT;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @Override
    public String toString() {
        // Fields that are null print as the text null inside the quotes.
        return "Config{" +
                "HOST='" + HOST + '\'' +
                ", CONTEXT='" + CONTEXT + '\'' +
                ", port='" + port + '\'' +
                '}';
    }
}
