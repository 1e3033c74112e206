/*
 * Builds the ten menu entries for zigzag stairs whose treads sit on the stringer. They cover
 * straight stairs, stairs with a landing, single L and U turns with and without winders, and C and
 * Z double turns. Seven index-aligned read-only lists each supply one MenuItem2 field, and
 * createItems joins them by index.
 */
package app.pattern;

import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzag2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagWithTurnActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.menu.MenuItem2;

/**
 * Список пунктов меню зигзагообразных лестниц со ступенями на косоуре.
 */
public final class ZigzagStairs {
   /**
    * This instance is built before the static block runs, which works only while the constructor
    * reads none of the lists.
    */
   public static final ZigzagStairs instance =new ZigzagStairs();;
   private static final List imageNames;
   private static final List titleKeys;
   private static final List descriptionKeys;
   private static final List variants;
   private static final List activityClasses;
   private static final List stairTypes;
   private static final List sortOrders;

   private ZigzagStairs() {
   }

   static {
      // The index order is the menu order. Indexes 0 and 1 open their own activities, 2 to 5 open
      // the turn activity, and 6 to 9 open the 2x90 activity.
      imageNames =CollectionsKt.listOf("img_stairs_zigzag", "img_stairs_zigzag_landing", "img_stairs_zigzag_90", "img_stairs_zigzag_180", "img_stairs_zigzag_winder_90", "img_stairs_zigzag_winder_180", "img_stairs_zigzag_90c", "img_stairs_zigzag_90z", "img_stairs_zigzag_winder_90c", "img_stairs_zigzag_winder_90s");
      titleKeys =CollectionsKt.listOf("title_zigzag_stair_on", "title_zigzag_landing_stair", "title_zigzag_l_stair", "title_zigzag_u_stair", "title_zigzag_winder_l_stair", "title_zigzag_winder_u_stair", "title_zigzag_c_stair", "title_zigzag_z_stair", "title_zigzag_winder_c_stair", "title_zigzag_winder_z_stair");
      // One description key serves all ten entries.
      descriptionKeys =CollectionsKt.listOf("description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair", "description_tread_on_zigzag_stair");
      // Variant and sort value split the same way here: indexes 0 and 1 get 0 and 8, and the eight
      // turning entries get 2 and 0.
      variants =CollectionsKt.listOf(0, 0, 2, 2, 2, 2, 2, 2, 2, 2);
      activityClasses =CollectionsKt.listOf(StairsZigzagActivity.class, StairsZigzagWithLandingActivity.class, StairsZigzagWithTurnActivity.class, StairsZigzagWithTurnActivity.class, StairsZigzagWithTurnActivity.class, StairsZigzagWithTurnActivity.class, StairsZigzag2x90Activity.class, StairsZigzag2x90Activity.class, StairsZigzag2x90Activity.class, StairsZigzag2x90Activity.class);
      // Index 7 pairs ZIGZAG_Z with the 90z image and title_zigzag_z_stair. The tread-in types do
      // not appear here; ZigzagTreadInStairs lists them.
      stairTypes =CollectionsKt.listOf(StairType.ZIGZAG, StairType.ZIGZAG_LANDING, StairType.ZIGZAG_L, StairType.ZIGZAG_U, StairType.ZIGZAG_WINDER_L, StairType.ZIGZAG_WINDER_U, StairType.ZIGZAG_C, StairType.ZIGZAG_Z, StairType.ZIGZAG_WINDER_C, StairType.ZIGZAG_WINDER_Z);
      sortOrders =CollectionsKt.listOf(8, 8, 0, 0, 0, 0, 0, 0, 0, 0);
   }

   /**
    * Создает список вариантов меню.
    */
   public final List createItems() {
      final ArrayList items =new ArrayList();
      // Все массивы имеют одинаковый размер, поэтому составляем список вариантов.
      final int size =imageNames.size();
      // Each call makes a new list of ten new items. The count comes from imageNames, so a shorter
      // companion list throws IndexOutOfBoundsException.
      for (int i =0; i < size; i++) {
         items.add(new MenuItem2((String) imageNames.get(i), (String) titleKeys.get(i), (String) descriptionKeys.get(i), ((Number) variants.get(i)).intValue(), (Class) activityClasses.get(i), (Enum) stairTypes.get(i), ((Number) sortOrders.get(i)).intValue()));
      }
      return items;
   }
}
