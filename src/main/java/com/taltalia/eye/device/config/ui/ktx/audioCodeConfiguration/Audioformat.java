/*
 * Holds audio settings as a mutable bean: an encoding group, an input group, two volume groups and
 * a noise-reduce string. Every value, including ranges and supported lists, is kept as a raw
 * String, with no parsing or checks. Callers fill it through the setters or the all-fields
 * constructor and read it through the getters.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration;

public class Audioformat {

    private Encode encode;
    private Input input;
    private Volume volume;
    private String noisereduce;
    private Newoutvolume newoutvolume;

    /**
     * Leaves every field null until a setter is called.
     */
    public Audioformat() {
    }

    public Encode getEncode() {
        return encode;
    }

    public Input getInput() {
        return input;
    }

    public Newoutvolume getNewoutvolume() {
        return newoutvolume;
    }

    public String getNoisereduce() {
        return noisereduce;
    }

    public Volume getVolume() {
        return volume;
    }

    public void setEncode(Encode encode) {
        this.encode = encode;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    public void setNewoutvolume(Newoutvolume newoutvolume) {
        this.newoutvolume = newoutvolume;
    }

    public void setNoisereduce(String noisereduce) {
        this.noisereduce = noisereduce;
    }

    public void setVolume(Volume volume) {
        this.volume = volume;
    }

    /**
     * Stores each argument as given, so the nested objects are shared with the caller rather than
     * copied.
     */
    public Audioformat(Encode encode, Input input, Volume volume, String noisereduce, Newoutvolume newoutvolume) {
        this.encode = encode;
        this.input = input;
        this.volume = volume;
        this.noisereduce = noisereduce;
        this.newoutvolume = newoutvolume;
    }

    /**
     * Keeps three strings for the encoding: a current value, a supported string and a value. No
     * code here links the value to the supported string.
     */
    public static class Encode {
        private String currvalue;
        private String supported;
        private String value;

        public Encode() {
        }

        public String getCurrvalue() {
            return currvalue;
        }

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setCurrvalue(String currvalue) {
            this.currvalue = currvalue;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Pairs a supported string with a value for the input setting. Both start null until set.
     */
    public static class Input {
        private String supported;
        private String value;

        public Input() {
        }

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Pairs a range string with a value string. Neither is parsed, so nothing here holds the value
     * inside the range.
     */
    public static class Volume {
        private String range;
        private String value;

        public Volume() {
        }

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Has the same shape as Volume but is a separate type, so the two volume groups cannot be
     * swapped for each other.
     */
    public static class Newoutvolume {
        private String range;
        private String value;

        public Newoutvolume() {
        }

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
