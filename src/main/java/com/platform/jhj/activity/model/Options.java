/*
 * Holds one enabled flag, false unless set. It is created either with the public constructor or
 * through OptionsBuilder, whose setEnabled calls can be chained before build copies the flag.
 */
package com.platform.jhj.activity.model;

public final  class Options {


    public boolean enabled = false;

    public Options(){

    }

    private Options(OptionsBuilder builder) {
        this.enabled = builder.enabled;
    }

    public static OptionsBuilder builder() {
        return new OptionsBuilder();
    }


    public static final class OptionsBuilder {
        private boolean enabled;

        private OptionsBuilder() {

        }

        public  OptionsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }


        public Options build() {
            return new Options(this);
        }

    }

}
