/*
 * Builds a list of 20 font formats when constructed and publishes it through the static models
 * field. Format i, counting from 0, uses "font/font_NN.ttf" with NN = i + 1 for all six of its
 * font slots. So models.get(0) holds font_01 throughout and models.get(19) holds font_20. models
 * stays null until the first construction. Each later construction builds a new list and swaps the
 * reference, so code that still holds the old list keeps those entries.
 */
package com.valmetia.kidsbirthdaycard;

import java.util.ArrayList;

public class MS_TextDimention {
    public static ArrayList<MS_SubFormat_model> models;

    public MS_TextDimention() {
        // A new list is created rather than appended to, so building the class twice still gives
        // 20 entries, not 40.
        models = new ArrayList<>();
        // All six arguments are the same path, so whichever slot a caller reads, it gets the same
        // font for a given format.
        models.add(new MS_SubFormat_model("font/font_01.ttf", "font/font_01.ttf", "font/font_01.ttf", "font/font_01.ttf", "font/font_01.ttf", "font/font_01.ttf"));
        models.add(new MS_SubFormat_model("font/font_02.ttf", "font/font_02.ttf", "font/font_02.ttf", "font/font_02.ttf", "font/font_02.ttf", "font/font_02.ttf"));
        models.add(new MS_SubFormat_model("font/font_03.ttf", "font/font_03.ttf", "font/font_03.ttf", "font/font_03.ttf", "font/font_03.ttf", "font/font_03.ttf"));
        models.add(new MS_SubFormat_model("font/font_04.ttf", "font/font_04.ttf", "font/font_04.ttf", "font/font_04.ttf", "font/font_04.ttf", "font/font_04.ttf"));
        models.add(new MS_SubFormat_model("font/font_05.ttf", "font/font_05.ttf", "font/font_05.ttf", "font/font_05.ttf", "font/font_05.ttf", "font/font_05.ttf"));
        models.add(new MS_SubFormat_model("font/font_06.ttf", "font/font_06.ttf", "font/font_06.ttf", "font/font_06.ttf", "font/font_06.ttf", "font/font_06.ttf"));
        models.add(new MS_SubFormat_model("font/font_07.ttf", "font/font_07.ttf", "font/font_07.ttf", "font/font_07.ttf", "font/font_07.ttf", "font/font_07.ttf"));
        models.add(new MS_SubFormat_model("font/font_08.ttf", "font/font_08.ttf", "font/font_08.ttf", "font/font_08.ttf", "font/font_08.ttf", "font/font_08.ttf"));
        models.add(new MS_SubFormat_model("font/font_09.ttf", "font/font_09.ttf", "font/font_09.ttf", "font/font_09.ttf", "font/font_09.ttf", "font/font_09.ttf"));
        models.add(new MS_SubFormat_model("font/font_10.ttf", "font/font_10.ttf", "font/font_10.ttf", "font/font_10.ttf", "font/font_10.ttf", "font/font_10.ttf"));
        models.add(new MS_SubFormat_model("font/font_11.ttf", "font/font_11.ttf", "font/font_11.ttf", "font/font_11.ttf", "font/font_11.ttf", "font/font_11.ttf"));
        models.add(new MS_SubFormat_model("font/font_12.ttf", "font/font_12.ttf", "font/font_12.ttf", "font/font_12.ttf", "font/font_12.ttf", "font/font_12.ttf"));
        models.add(new MS_SubFormat_model("font/font_13.ttf", "font/font_13.ttf", "font/font_13.ttf", "font/font_13.ttf", "font/font_13.ttf", "font/font_13.ttf"));
        models.add(new MS_SubFormat_model("font/font_14.ttf", "font/font_14.ttf", "font/font_14.ttf", "font/font_14.ttf", "font/font_14.ttf", "font/font_14.ttf"));
        models.add(new MS_SubFormat_model("font/font_15.ttf", "font/font_15.ttf", "font/font_15.ttf", "font/font_15.ttf", "font/font_15.ttf", "font/font_15.ttf"));
        models.add(new MS_SubFormat_model("font/font_16.ttf", "font/font_16.ttf", "font/font_16.ttf", "font/font_16.ttf", "font/font_16.ttf", "font/font_16.ttf"));
        models.add(new MS_SubFormat_model("font/font_17.ttf", "font/font_17.ttf", "font/font_17.ttf", "font/font_17.ttf", "font/font_17.ttf", "font/font_17.ttf"));
        models.add(new MS_SubFormat_model("font/font_18.ttf", "font/font_18.ttf", "font/font_18.ttf", "font/font_18.ttf", "font/font_18.ttf", "font/font_18.ttf"));
        models.add(new MS_SubFormat_model("font/font_19.ttf", "font/font_19.ttf", "font/font_19.ttf", "font/font_19.ttf", "font/font_19.ttf", "font/font_19.ttf"));
        models.add(new MS_SubFormat_model("font/font_20.ttf", "font/font_20.ttf", "font/font_20.ttf", "font/font_20.ttf", "font/font_20.ttf", "font/font_20.ttf"));
    }

}
