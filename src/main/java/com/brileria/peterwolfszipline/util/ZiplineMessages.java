/*
 * Both helpers wrap the text in a packet object and pass it to the player's field_13987. chat
 * builds a class_7439 with false as its second argument, and actionBar builds a class_5894.
 */
package com.brileria.peterwolfszipline.util;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5894;
import net.minecraft.class_7439;

public final class ZiplineMessages {
    private ZiplineMessages() {
    }

    public static void chat(class_3222 player, class_2561 message) {
        player.field_13987.method_14364(new class_7439(message, false));
    }

    public static void actionBar(class_3222 player, class_2561 message) {
        player.field_13987.method_14364(new class_5894(message));
    }
}
