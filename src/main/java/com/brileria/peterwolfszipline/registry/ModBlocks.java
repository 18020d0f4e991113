/*
 * Registers one zipline station block under the mod's namespace, then an item for it under the
 * same path, and adds that item to an item group through Fabric's item group event. The block is
 * registered while the static field initializes, so the first call to register() triggers that
 * before it registers the item that wraps the block.
 */
package com.brileria.peterwolfszipline.registry;

import com.brileria.peterwolfszipline.PeterwolfsZiplineMod;
import com.brileria.peterwolfszipline.block.ZiplineStationBlock;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {
	/**
	 * Runs at class load, so the block is already registered when register() reads this field.
	 */
	public static final class_2248 ZIPLINE_STATION = registerBlock(
		"zipline_station",
		settings -> new ZiplineStationBlock(settings.method_9629(2.8F, 6.0F)
			.method_9626(class_2498.field_11544)
			.method_29292())
	);

	private ModBlocks() {
	}

	public static void register() {
		registerBlockItem("zipline_station", ZIPLINE_STATION);
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
			.register(entries -> entries.method_45421(ZIPLINE_STATION.method_8389()));
	}

	private static class_2248 registerBlock(String path, Function<class_4970.class_2251, class_2248> factory) {
		class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, PeterwolfsZiplineMod.id(path));
		// The key goes onto the settings before the factory runs, so the block is built carrying
		// its registry key.
		class_2248 block = factory.apply(class_4970.class_2251.method_9637().method_63500(key));
		return class_2378.method_39197(class_7923.field_41175, key, block);
	}

	private static class_1792 registerBlockItem(String path, class_2248 block) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, PeterwolfsZiplineMod.id(path));
		// The item reuses the block's path, so block and item share one id.
		class_1792 item = new class_1747(block, new class_1792.class_1793().method_63686(key).method_63685());
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
