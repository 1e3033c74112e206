/*
 * Builds the top-level stair menu of nine entries. The first five stand for families of stairs:
 * they carry a StairType.StairGroup, variant 1 and ListOfStairsActivity. The last four carry a
 * concrete StairType and open that stair's own calculator activity with variant 0. As in the
 * family menus, createItems zips seven index-aligned lists into MenuItem2 objects.
 */
package app.pattern;

import com.brivetor.stairscalculator.activities.listsOfStairs.ListOfStairsActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsHelicalActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsOnSpiralActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSemicircularActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSimpleActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.menu.MenuItem2;

/**
 * Каталог основных видов лестниц.
 */
public final class StairsCatalog {
   /**
    * This instance is built before the static block runs; the empty constructor keeps that order
    * harmless.
    */
   public static final StairsCatalog instance =new StairsCatalog();
   private static final List imageNames;
   private static final List titleKeys;
   private static final List descriptionKeys;
   private static final List variants;
   private static final List activityClasses;
   private static final List stairTypes;
   private static final List sortOrders;

   private StairsCatalog() {
   }

   static {
      imageNames =CollectionsKt.listOf("img_stairs_stringer", "img_stairs_bowstring", "img_stairs_zigzag", "img_stairs_zigzag_tread_in", "img_stairs_1stringer", "img_stairs_simple",
              "img_stairs_semicircular", "img_stairs_spiral", "img_stairs_helical"
      );
      titleKeys =CollectionsKt.listOf("title_stringer_stair", "title_bowstring_stair", "title_zigzag_stair_on", "title_zigzag_stair_in", "title_single_stringer", "title_simple_stair",
              "title_semicircular_stair", "title_spiral_stair", "title_helical_stair"
      );
      // The group entries use list_ description keys, and the two zigzag entries share one key.
      descriptionKeys =CollectionsKt.listOf("list_stringer_stairs", "list_bowstring_stairs", "list_zigzag_stairs", "list_zigzag_stairs", "list_stringer_stairs", "description_simple_stair",
              "description_semicircular_stair", "description_spiral_stair", "description_helical_stair"
      );
      variants =CollectionsKt.listOf(1, 1, 1, 1, 1, 0, 0, 0, 0);
      activityClasses =CollectionsKt.listOf(ListOfStairsActivity.class, ListOfStairsActivity.class, ListOfStairsActivity.class, ListOfStairsActivity.class, ListOfStairsActivity.class, StairsSimpleActivity.class, StairsSemicircularActivity.class, StairsOnSpiralActivity.class, StairsHelicalActivity.class
      );
      // This list mixes two enum types, which is why createItems casts to Enum rather than
      // StairType. A group entry's value is a StairGroup constant, not a layout.
      stairTypes =CollectionsKt.listOf(
              StairType.StairGroup.STRINGER,
              StairType.StairGroup.BOWSTRING,
              StairType.StairGroup.ZIGZAG_ON,
              StairType.StairGroup.ZIGZAG_IN,
              StairType.StairGroup.ONE_STRINGER,
              StairType.SIMPLE,
              StairType.SEMICIRCULAR,
              StairType.SPIRAL,
              StairType.HELICAL
      );
      // All nine entries share sort value 8, unlike the family menus, where turning layouts get 0.
      sortOrders =CollectionsKt.listOf(8, 8, 8, 8, 8, 8, 8, 8, 8);
   }

   /**
    * Создает список вариантов меню.
    */
   public final List createItems() {
      final ArrayList items =new ArrayList();
      // Все массивы имеют одинаковый размер, поэтому составляем список вариантов.
      final int size =imageNames.size();
      // Example: index 5 gives img_stairs_simple, title_simple_stair, description_simple_stair,
      // variant 0, StairsSimpleActivity, SIMPLE and sort value 8.
      for (int i =0; i < size; i++) {
         items.add(new MenuItem2((String) imageNames.get(i), (String) titleKeys.get(i), (String) descriptionKeys.get(i), ((Number) variants.get(i)).intValue(), (Class) activityClasses.get(i), (Enum) stairTypes.get(i), ((Number) sortOrders.get(i)).intValue()));
      }
      return items;
   }
}
