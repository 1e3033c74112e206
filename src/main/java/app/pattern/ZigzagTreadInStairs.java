/*
 * Builds the four menu entries for zigzag stairs with treads set inside the stringer: straight,
 * with a landing, and with L and U turns. Seven read-only lists aligned by index feed createItems,
 * which makes one MenuItem2 per index.
 */
package app.pattern;

import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagWithTurnActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.menu.MenuItem2;

/**
 * Список пунктов меню зигзагообразных лестниц со ступенями внутри косоура.
 */
public final class ZigzagTreadInStairs {
   /**
    * This instance is created before the lists exist; the empty constructor keeps that harmless.
    */
   public static final ZigzagTreadInStairs instance =new ZigzagTreadInStairs();
   private static final List imageNames;
   private static final List titleKeys;
   private static final List descriptionKeys;
   private static final List variants;
   private static final List activityClasses;
   private static final List stairTypes;
   private static final List sortOrders;

   private ZigzagTreadInStairs() {
   }

   static {
      imageNames =CollectionsKt.listOf("img_stairs_zigzag_tread_in", "img_stairs_zigzag_landing_tread_in", "img_stairs_zigzag_tread_in_90", "img_stairs_zigzag_tread_in_180");
      // Every title after index 0 reuses a key from ZigzagStairs, so the image and the TREAD_IN
      // stair type are what set these entries apart.
      titleKeys =CollectionsKt.listOf("title_zigzag_stair_in", "title_zigzag_landing_stair", "title_zigzag_l_stair", "title_zigzag_u_stair");
      descriptionKeys =CollectionsKt.listOf("description_tread_inside_zigzag_stair", "description_tread_inside_zigzag_stair", "description_tread_inside_zigzag_stair", "description_tread_inside_zigzag_stair");
      variants =CollectionsKt.listOf(0, 0, 2, 2);
      // Reuses the zigzag activities from ZigzagStairs. No 2x90 activity appears because this menu
      // has no double-turn entries.
      activityClasses =CollectionsKt.listOf(StairsZigzagActivity.class, StairsZigzagWithLandingActivity.class, StairsZigzagWithTurnActivity.class, StairsZigzagWithTurnActivity.class);
      stairTypes =CollectionsKt.listOf(StairType.ZIGZAG_TREAD_IN, StairType.ZIGZAG_LANDING_TREAD_IN, StairType.ZIGZAG_L_TREAD_IN, StairType.ZIGZAG_U_TREAD_IN);
      sortOrders =CollectionsKt.listOf(8, 8, 0, 0);
   }

   /**
    * Создает список вариантов меню.
    */
   public final List createItems() {
      final ArrayList items =new ArrayList();
      // Все массивы имеют одинаковый размер, поэтому составляем список вариантов.
      final int size =imageNames.size();
      // Example: index 2 gives img_stairs_zigzag_tread_in_90, title_zigzag_l_stair, variant 2,
      // StairsZigzagWithTurnActivity, ZIGZAG_L_TREAD_IN and sort value 0.
      for (int i =0; i < size; i++) {
         items.add(new MenuItem2((String) imageNames.get(i), (String) titleKeys.get(i), (String) descriptionKeys.get(i), ((Number) variants.get(i)).intValue(), (Class) activityClasses.get(i), (Enum) stairTypes.get(i), ((Number) sortOrders.get(i)).intValue()));
      }
      return items;
   }
}
