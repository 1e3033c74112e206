/*
 * Builds the eleven menu entries for stairs on two stringers. They cover straight stairs, stairs
 * with a landing, L and U turns, winder turns including an angled U, and Z or C shaped double
 * turns. Seven read-only lists each hold one field, aligned by index, and createItems combines
 * them into one MenuItem2 per index.
 */
package app.pattern;

import com.brivetor.stairscalculator.activities.stairs.activity.StairsOnStringerWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsOnStringersActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsStringer2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsStringerOneTurnActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.menu.MenuItem2;

/**
 * Список пунктов меню лестниц на косоурах.
 */
public final class StringerStairs {
   /**
    * This instance exists before the lists are assigned, so the constructor must keep reading none
    * of them.
    */
   public static final StringerStairs instance =new StringerStairs();
   private static final List imageNames;
   private static final List titleKeys;
   private static final List descriptionKeys;
   private static final List variants;
   private static final List activityClasses;
   private static final List stairTypes;
   private static final List sortOrders;

   private StringerStairs() {
   }

   static {
      // The order of this list is the menu order. Indexes 7 and 9 hold the S-named images, which
      // the stair type list pairs with STRINGER_Z and STRINGER_WINDER_Z.
      imageNames =CollectionsKt.listOf("img_stairs_stringer", "img_stairs_stringer_landing", "img_stairs_stringer_90", "img_stairs_stringer_180", "img_stairs_stringer_winder_90", "img_stairs_stringer_winder_180", "img_stairs_stringer_winder_angled_180", "img_stairs_stringer_90s", "img_stairs_stringer_90c", "img_stairs_stringer_winder_90s", "img_stairs_stringer_winder_90c");
      titleKeys =CollectionsKt.listOf("title_stringer_stair", "title_stringer_landing_stair", "title_lturn_stair", "title_uturn_stair", "title_winder_l_stair", "title_winder_u_stair", "title_winder_angled_u_stair", "title_s_turn_stair", "title_c_turn_stair", "title_winder_s_stair", "title_winder_c_stair");
      descriptionKeys =CollectionsKt.listOf(
              "description_stringer_stair",
              "description_stringer_landing_stair",
              "description_lturn_stair",
              "description_uturn_stair",
              "description_winder_l_stair",
              "description_winder_u_stair",
              "description_winder_l_stair",
              "description_winder_l_stair",
              "description_winder_l_stair",
              "description_winder_l_stair",
              "description_winder_u_stair"
      );
      // Unlike the other family menus, variant 0 here also covers the single-turn L and U entries
      // at indexes 2 and 3. Only the winder and double-turn entries get 2.
      variants =CollectionsKt.listOf(0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2);
      // Five entries share StairsStringerOneTurnActivity and four share
      // StairsStringer2x90Activity. The StairType at the same index is what tells them apart.
      activityClasses =CollectionsKt.listOf(StairsOnStringersActivity.class, StairsOnStringerWithLandingActivity.class, StairsStringerOneTurnActivity.class, StairsStringerOneTurnActivity.class, StairsStringerOneTurnActivity.class, StairsStringerOneTurnActivity.class, StairsStringerOneTurnActivity.class, StairsStringer2x90Activity.class, StairsStringer2x90Activity.class, StairsStringer2x90Activity.class, StairsStringer2x90Activity.class);
      stairTypes =CollectionsKt.listOf(StairType.STRINGER, StairType.STRINGER_LANDING, StairType.STRINGER_L, StairType.STRINGER_U, StairType.STRINGER_WINDER_L, StairType.STRINGER_WINDER_U, StairType.STRINGER_WINDER_ANGLED_U, StairType.STRINGER_Z, StairType.STRINGER_C, StairType.STRINGER_WINDER_Z, StairType.STRINGER_WINDER_C);
      // Sort value 8 goes to indexes 0 to 3, matching where variant is 0; indexes 4 to 10 get 0.
      sortOrders =CollectionsKt.listOf(8, 8, 8, 8, 0, 0, 0, 0, 0, 0, 0);
   }

   /**
    * Создает список вариантов меню.
    */
   public final List createItems() {
      final ArrayList items =new ArrayList();
      // Все массивы имеют одинаковый размер, поэтому составляем список вариантов.
      final int size =imageNames.size();
      // The bound is taken from imageNames, so every other list needs at least eleven entries or
      // get(i) throws IndexOutOfBoundsException. Extra entries would be left out without any
      // error.
      for (int i =0; i < size; i++) {
         items.add(new MenuItem2((String) imageNames.get(i), (String) titleKeys.get(i), (String) descriptionKeys.get(i), ((Number) variants.get(i)).intValue(), (Class) activityClasses.get(i), (Enum) stairTypes.get(i), ((Number) sortOrders.get(i)).intValue()));
      }
      return items;
   }
}
