/*
 * Builds the three menu entries for bowstring stairs: straight, L-turn and U-turn. Seven read-only
 * lists each hold one field and are aligned by index. createItems zips them into MenuItem2
 * objects, so position i in every list describes the same entry.
 */
package app.pattern;

import com.brivetor.stairscalculator.activities.stairs.activity.StairsBowstringWithTurnActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsOnBowstringsActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.menu.MenuItem2;

/**
 * Список пунктов меню лестниц на тетивах.
 */
public final class BowstringStairs {
   /**
    * This instance is created before the static block assigns the lists. That works only because
    * the constructor reads none of them.
    */
   public static final BowstringStairs instance =new BowstringStairs();
   private static final List imageNames;
   private static final List titleKeys;
   private static final List descriptionKeys;
   private static final List variants;
   private static final List activityClasses;
   private static final List stairTypes;
   private static final List sortOrders;

   private BowstringStairs() {
   }

   static {
      imageNames =CollectionsKt.listOf("img_stairs_bowstring", "img_stairs_bowstring_90", "img_stairs_bowstring_180");
      titleKeys =CollectionsKt.listOf("title_bowstring_stair", "title_bowstring_lturn_stair", "title_bowstring_uturn_stair");
      descriptionKeys =CollectionsKt.listOf("description_bowstring_stair", "description_bowstring_lturn_stair", "description_bowstring_lturn_stair");
      variants =CollectionsKt.listOf(0, 2, 2);
      activityClasses =CollectionsKt.listOf(StairsOnBowstringsActivity.class, StairsBowstringWithTurnActivity.class, StairsBowstringWithTurnActivity.class);
      stairTypes =CollectionsKt.listOf(StairType.BOWSTRING, StairType.BOWSTRING_L, StairType.BOWSTRING_U);
      // Only the straight entry gets 8. The two turning entries, which share one activity class
      // and variant 2, get 0.
      sortOrders =CollectionsKt.listOf(8, 0, 0);
   }

   /**
    * Создает список вариантов меню.
    */
   public final List createItems() {
      final ArrayList items =new ArrayList();
      // Все массивы имеют одинаковый размер, поэтому составляем список вариантов.
      final int size =imageNames.size();
      // The bound comes from imageNames alone. A shorter list throws IndexOutOfBoundsException
      // here, and a longer one has its extra entries dropped. Each call returns a new mutable
      // list.
      for (int i =0; i < size; i++) {
         items.add(new MenuItem2((String) imageNames.get(i), (String) titleKeys.get(i), (String) descriptionKeys.get(i), ((Number) variants.get(i)).intValue(), (Class) activityClasses.get(i), (Enum) stairTypes.get(i), ((Number) sortOrders.get(i)).intValue()));
      }
      return items;
   }
}
