/*
 * Holds six font asset paths given to the constructor and stored unchanged in public fields.
 */
package com.valmetia.kidsbirthdaycard;

public class MS_SubFormat_model {
    public String font1, font4, font5, font6, font7, font8;

    public MS_SubFormat_model(String font1, String font4, String font5, String font6, String font7, String font8) {
        this.font1 = font1;
        this.font4 = font4;
        this.font5 = font5;
        this.font6 = font6;
        this.font7 = font7;
        this.font8 = font8;
    }
}
