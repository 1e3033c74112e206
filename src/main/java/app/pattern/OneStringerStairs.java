/*
 * Builds the ten menu entries for stairs on a single stringer: straight and landing versions, plus
 * L, U, C and Z turns with and without winders. Seven index-aligned read-only lists each hold one
 * field, and createItems walks them together to make one MenuItem2 per index.
 */
package app.pattern;

import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringer2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerOneTurnActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerWithLandingActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.menu.MenuItem2;

/**
 * Список пунктов меню лестниц на одном косоуре.
 */
public final class OneStringerStairs {
   /**
    * This shared instance exists before the static block fills the lists. That works only because
    * the constructor touches none of them.
    */
   public static final OneStringerStairs instance =new OneStringerStairs();
   private static final List imageNames;
   private static final List titleKeys;
   private static final List descriptionKeys;
   private static final List variants;
   private static final List activityClasses;
   private static final List stairTypes;
   private static final List sortOrders;

   private OneStringerStairs() {
   }

   static {
      // The order here is the menu order, and every list below must follow it. Index 0 is the
      // plain stair and index 1 the landing version. Indexes 2 to 5 open
      // StairsOneStringerOneTurnActivity, and 6 to 9 open StairsOneStringer2x90Activity.
      imageNames =CollectionsKt.listOf("img_stairs_1stringer", "img_stairs_1stringer_double", "img_stairs_1stringer_90", "img_stairs_1stringer_180", "img_stairs_1stringer_winder_90", "img_stairs_1stringer_winder_180", "img_stairs_1stringer_90c", "img_stairs_1stringer_90s", "img_stairs_1stringer_winder_90c", "img_stairs_1stringer_winder_90s");
      titleKeys =CollectionsKt.listOf("title_single_stringer", "title_single_stringer_landing", "title_single_stringer_l", "title_single_stringer_u", "title_winder_single_stringer_l", "title_winder_single_stringer_u", "title_single_stringer_c", "title_single_stringer_z", "title_winder_single_stringer_c", "title_winder_single_stringer_z");
      descriptionKeys =CollectionsKt.listOf("description_spiral_stair", "description_spiral_stair", "description_spiral_stair", "description_spiral_stair", "description_spiral_stair", "description_spiral_stair", "description_spiral_stair", "description_spiral_stair", "description_spiral_stair", "description_spiral_stair");
      // Variant 0 marks the two entries with their own activities; all eight turning entries use
      // 2.
      variants =CollectionsKt.listOf(0, 0, 2, 2, 2, 2, 2, 2, 2, 2);
      // Four layouts share each turn activity, so the activity alone cannot tell them apart. The
      // StairType at the same index in the next list is what differs.
      activityClasses =CollectionsKt.listOf(StairsOneStringerActivity.class, StairsOneStringerWithLandingActivity.class, StairsOneStringerOneTurnActivity.class, StairsOneStringerOneTurnActivity.class, StairsOneStringerOneTurnActivity.class, StairsOneStringerOneTurnActivity.class, StairsOneStringer2x90Activity.class, StairsOneStringer2x90Activity.class, StairsOneStringer2x90Activity.class, StairsOneStringer2x90Activity.class);
      stairTypes =CollectionsKt.listOf(StairType.ONE_STRINGER, StairType.ONE_STRINGER_LANDING, StairType.ONE_STRINGER_L, StairType.ONE_STRINGER_U, StairType.ONE_STRINGER_WINDER_L, StairType.ONE_STRINGER_WINDER_U, StairType.ONE_STRINGER_C, StairType.ONE_STRINGER_Z, StairType.ONE_STRINGER_WINDER_C, StairType.ONE_STRINGER_WINDER_Z);
      // Example: index 1 yields a MenuItem2 with img_stairs_1stringer_double, variant 0,
      // StairsOneStringerWithLandingActivity, ONE_STRINGER_LANDING and sort value 8.
      sortOrders =CollectionsKt.listOf(8, 8, 0, 0, 0, 0, 0, 0, 0, 0);
   }

   /**
    * Создает список вариантов меню.
    */
   public final List createItems() {
      final ArrayList items =new ArrayList();
      // Все массивы имеют одинаковый размер, поэтому составляем список вариантов.
      final int size =imageNames.size();
      // The loop bound is the size of the image list. Adding an entry to one list without the
      // others fails with IndexOutOfBoundsException on the first call.
      for (int i =0; i < size; i++) {
         items.add(new MenuItem2((String) imageNames.get(i), (String) titleKeys.get(i), (String) descriptionKeys.get(i), ((Number) variants.get(i)).intValue(), (Class) activityClasses.get(i), (Enum) stairTypes.get(i), ((Number) sortOrders.get(i)).intValue()));
      }
      return items;
   }
}
